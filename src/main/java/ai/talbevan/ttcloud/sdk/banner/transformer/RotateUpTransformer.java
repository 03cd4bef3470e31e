/*
 * Tilts a page around its top-center point by -15 degrees per unit of position, so position 1
 * turns it 15 degrees counterclockwise, with horizontal translation reset to zero on every call.
 */
package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {
    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(0f);
        view.setTranslationX(0f);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}
