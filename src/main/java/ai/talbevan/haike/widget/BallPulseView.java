/*
 * Draws three balls side by side whose radii pulse in turn. One repeating linear animator writes a
 * shared phase that runs from 0 to 1 and redraws the view on every tick. startAnim builds that
 * animator only when none exists. stopAnim cancels it and puts phase back to 0. Detaching from the
 * window calls stopAnim, so no animator outlives the view.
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
 * 加载动画：three balls pulsing one after another, between startAnim and stopAnim.
 */
public class BallPulseView extends View {

    /**
     * Length in ms of one phase cycle from 0 to 1; each ball makes one full pulse per cycle.
     */
    private static final long DURATION = 750;
    private static final int COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public BallPulseView(Context context) {
        this(context, null);
    }

    public BallPulseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    public void startAnim() {
        // Ignoring a second start keeps a single animator, so phase never gets two writers.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The view then redraws the still pose for phase 0, in which the three balls have
        // different sizes.
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float space = getWidth() / (float) COUNT;
        // Each ball gets a third of the width, and its largest radius is 80% of half the smaller
        // of slot width and view height. For a 300x60 view: space 100, maxRadius min(100,60)/2*0.8
        // = 24.
        float maxRadius = Math.min(space, getHeight()) / 2f * 0.8f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < COUNT; i++) {
            // Each ball is a third of a cycle behind the one before it.
            float t = (phase + (COUNT - i) / (float) COUNT) % 1f;
            // The scale goes from 0.4 at t=0 up to 1.0 at t=0.5 and back. With phase 0.25 and i=1,
            // t = (0.25+0.667)%1 = 0.917 and sin(π·0.917) ≈ 0.259, so the scale is ≈ 0.555.
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * t));
            float cx = space * i + space / 2f;
            canvas.drawCircle(cx, cy, maxRadius * scale, paint);
        }
    }
}
