/*
 * Keeps pages at non-positive positions unscaled and in place, while pages in (0, 1] shrink, fade
 * and slide back; positions above 1 are left as they were.
 */
package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

public class DepthPageTransformer extends ABaseTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        if (position <= 0f) {
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1f) {
            // Scale falls linearly from 1 at position 0 to MIN_SCALE at 1, so position 0.5 gives
            // 0.875.
            final float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setAlpha(1 - position);
            view.setPivotY(0.5f * view.getHeight());
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

}
