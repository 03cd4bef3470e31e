/*
 * Draws a filled bar centred across the view that widens from nothing to the full width while
 * fading from opaque to clear. A repeating linear animator writes progress and invalidates on
 * every tick. updateAnimation runs on attach and on every visibility change of this view or an
 * ancestor: it starts the animator only while the view is attached and shown, and stops it
 * otherwise. Detaching stops it directly.
 */
package ai.talbevan.haike.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 视频加载中的进度线：a line that grows from the centre to both sides and fades, repeated while
 * the view is visible and attached.
 */
public class LoadingView extends View {

    /**
     * Length in ms of one sweep from zero width to full width.
     */
    private static final long DURATION = 700;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float half = width / 2f * progress;
        paint.setAlpha((int) (255 * (1 - progress)));
        // With width 400 and progress 0.25: half = 50, the bar spans x 150..250, and alpha is
        // (int)(255·0.75) = 191.
        canvas.drawRect(width / 2f - half, 0, width / 2f + half, height, paint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void updateAnimation() {
        // isShown is false if this view or any ancestor is not visible, so hiding a parent also
        // stops the animation.
        if (isAttachedToWindow() && isShown()) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        // A running animator is kept, so repeated visibility events do not restart the sweep.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stop() {
        // progress keeps its last value; the next start overwrites it on its first update.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
