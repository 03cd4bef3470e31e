/*
 * Intercepts a leftward horizontal drag on its content child once that child cannot scroll further
 * right, and turns it into a rubber-band pull: pulled, a negative pixel offset, moves the content
 * and the extra view together. onInterceptTouchEvent decides when a pull starts, onTouchEvent
 * updates pulled and notifies the listener, and animateBack returns pulled to 0. After a release
 * past the trigger distance, the views stay pulled until completeToUpload is called.
 */
package ai.talbevan.haike.widget.newrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左拉查看更多：when its scrolling child (the first child) cannot scroll further right, dragging
 * left pulls the child and the "more" view (setMoveViews) left. Past the trigger distance the
 * listener hears onCanUpload once; letting go there calls onReleaseFingerToUpload, otherwise the
 * views slide back (onAnEnd). completeToUpload slides them back.
 */
public class PulToLeftViewGroupl extends FrameLayout {

    private View moveView;
    private int moveViewWidth;
    private int triggerDistance;
    private OnPullToLeftListener listener;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Current horizontal offset in pixels, always 0 or below; it is not reset when a new pull
     * begins, so a pull continues from where the views are.
     */
    private float pulled;
    private boolean pulling;
    private boolean canUploadNotified;
    private final int touchSlop;

    public PulToLeftViewGroupl(Context context) {
        this(context, null);
    }

    public PulToLeftViewGroupl(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @param moveView       the "more" view that follows the pull
     * @param moveViewWidth  its width in dp
     * @param triggerDistance pull distance in dp past which a release triggers
     */
    public void setMoveViews(View moveView, int moveViewWidth, int triggerDistance) {
        float density = getResources().getDisplayMetrics().density;
        this.moveView = moveView;
        this.moveViewWidth = (int) (moveViewWidth * density);
        this.triggerDistance = (int) (triggerDistance * density);
        if (moveView != null) {
            // Starts the extra view shifted right by its own width, the resting place apply uses
            // when pulled is 0.
            moveView.setTranslationX(this.moveViewWidth);
        }
    }

    public void setOnPullToLeftListener(OnPullToLeftListener listener) {
        this.listener = listener;
    }

    /**
     * Slides the pulled views back to rest.
     */
    public void completeToUpload() {
        animateBack();
    }

    private View content() {
        // Returns the first child that is not the extra view, or null when there is none.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != moveView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                View content = content();
                // Needs a left move past the touch slop, more horizontal than vertical, and
                // content that cannot scroll right; for example, slop 16 px with dx −20 and dy 5
                // starts a pull.
                if (dx < -touchSlop && Math.abs(dx) > Math.abs(dy) && content != null && !content.canScrollHorizontally(1)) {
                    pulling = true;
                    canUploadNotified = false;
                    // Measuring from here rather than from downX keeps the slop distance out of
                    // the pull.
                    lastX = ev.getX();
                    if (listener != null) {
                        listener.onStartToUpload();
                    }
                    // Returning true takes the rest of the gesture from the child, so later events
                    // go to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float delta = event.getX() - lastX;
                lastX = event.getX();
                // Half the finger travel is applied and the offset is clamped at 0, so dragging
                // back right cannot push the views past rest. Example: a 40 px move left lowers
                // pulled by 20.
                pulled = Math.min(0, pulled + delta / 2);
                apply();
                // canUploadNotified limits onCanUpload to once per pull, even if the finger goes
                // back below the trigger and past it again.
                if (-pulled >= triggerDistance && !canUploadNotified) {
                    canUploadNotified = true;
                    if (listener != null) {
                        listener.onCanUpload();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // With no listener, a pull past the trigger also slides back.
                if (-pulled >= triggerDistance && listener != null) {
                    listener.onReleaseFingerToUpload();
                } else {
                    animateBack();
                }
                return true;
            default:
                return true;
        }
    }

    private void apply() {
        View content = content();
        if (content != null) {
            content.setTranslationX(pulled);
        }
        if (moveView != null) {
            // Example: width 60 dp at density 2 is 120 px; pulled −50 gives the extra view a
            // translation of 70, and at −120 it sits at its layout position.
            moveView.setTranslationX(moveViewWidth + pulled);
        }
    }

    private void animateBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(pulled, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            pulled = (float) animation.getAnimatedValue();
            apply();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (listener != null) {
                    listener.onAnEnd();
                }
            }
        });
        animator.start();
    }

    public interface OnPullToLeftListener {
        void onStartToUpload();

        void onCanUpload();

        void onReleaseFingerToUpload();

        void onAnEnd();
    }
}
