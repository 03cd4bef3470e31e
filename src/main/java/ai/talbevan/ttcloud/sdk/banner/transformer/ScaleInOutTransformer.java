/*
 * Shrinks a page evenly toward its outer edge at mid-height; position 0.4 pins the right edge and
 * scales both axes to 0.6.
 */
package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

public class ScaleInOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setPivotY(page.getHeight() / 2f);
        final float scale = position < 0 ? 1f + position : 1f - position;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

}
