/*
 * Fades a non-null view in from fully transparent to opaque over 500 ms and keeps the final
 * opacity applied after the animation ends; a null view is ignored.
 */
package ai.talbevan.haike.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 提示视图的动画。
 */
public class TipAnimate {

    private static final long FADE_DURATION = 500;

    /**
     * Fades the view in from transparent to opaque.
     */
    public static void fadeIn(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_DURATION);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
