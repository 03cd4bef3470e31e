/*
 * Squeezes a page horizontally by its distance from zero; position -0.25 pins x=0 and gives scaleX
 * 0.75.
 */
package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

public class AccordionTransformer  extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
