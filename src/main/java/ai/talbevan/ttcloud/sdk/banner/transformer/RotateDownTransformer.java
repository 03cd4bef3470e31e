/*
 * Tilts a page around its bottom-center point by -15 × position × -1.25 degrees, so position 1
 * rotates it 18.75 degrees clockwise.
 */
package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {
    private static final float ROT_MOD = -15f;
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        float width = view.getWidth();
        float height = view.getHeight();
        float rotation = ROT_MOD * position * -1.25f;

        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        view.setRotation(rotation);
    }
}
