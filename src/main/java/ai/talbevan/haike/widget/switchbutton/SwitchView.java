/*
 * Draws a pill-shaped two-state switch whose track colour and knob position both follow one
 * progress value between 0 and 1. Touch handling claims every gesture. On an ACTION_UP inside the
 * view it either asks the listener to decide or toggles itself, then calls performClick. setOpened
 * jumps straight to a state, while toggleSwitch animates progress over DURATION ms. Both cancel
 * any running animation first and set opened at once, before the knob has finished moving.
 */
package ai.talbevan.haike.widget.switchbutton;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关按钮（iOS 风格）。A tap asks the OnStateChangedListener to switch on or off (it answers with
 * toggleSwitch); without a listener the switch toggles itself. The click listener is called after.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#44A8FE");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");
    private static final long DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The target state: it changes as soon as setOpened or toggleSwitch is called, even while
     * progress is still animating toward it.
     */
    private boolean opened;
    /**
     * 0 fully off, 1 fully on.
     */
    private float progress;
    /**
     * Kept so a later state change can cancel the running animation rather than having two
     * animators write progress.
     */
    private ValueAnimator animator;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 46 by 28 dp; resolveSize keeps it unless the measure spec is exact or its
        // at-most bound is smaller.
        int width = resolveSize((int) (46 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        paint.setColor(blend(COLOR_OFF, COLOR_ON, progress));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob is inset by 8% of the height, e.g. h = 84 px gives radius 42, inset 6.72 and
        // knob radius 35.28.
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        // The knob centre slides from radius at the left end to w minus radius at the right, e.g.
        // w = 138, h = 84 and progress 0.5 give 42 + 54 * 0.5 = 69, the middle.
        float cx = radius + (w - 2 * radius) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2f, knobRadius, paint);
    }

    /**
     * Interpolates each ARGB channel linearly and truncates it; t = 0 returns from and t = 1
     * returns to.
     */
    private static int blend(int from, int to, float t) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false when disabled leaves the events unconsumed, so no toggle or click
            // happens.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN is what makes the later MOVE and UP events of the gesture
                // reach this view.
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // A release outside the view's bounds ends the gesture with no state change and no
                // click.
                if (x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight()) {
                    boolean target = !opened;
                    // With a listener the view does not change by itself; it changes only if the
                    // listener calls toggleSwitch or setOpened.
                    if (listener != null) {
                        if (target) {
                            listener.toggleToOn(this);
                        } else {
                            listener.toggleToOff(this);
                        }
                    } else {
                        toggleSwitch(target);
                    }
                    // Runs after the state request, so an OnClickListener sees the new opened
                    // value whenever the switch or its listener toggled it during that request.
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Sets the state at once, without animation.
     */
    public void setOpened(boolean opened) {
        if (animator != null) {
            animator.cancel();
        }
        this.opened = opened;
        // Progress snaps to the end value, so the next draw shows the final colour and knob
        // position.
        progress = opened ? 1f : 0f;
        invalidate();
    }

    /**
     * Moves to the state with an animation.
     */
    public void toggleSwitch(boolean open) {
        if (animator != null) {
            animator.cancel();
        }
        this.opened = open;
        // Starts from the current progress, so reversing during an animation moves the knob back
        // from where it is.
        animator = ValueAnimator.ofFloat(progress, open ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
