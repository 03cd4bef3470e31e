/*
 * Turns a page about its vertical axis by 90 degrees per unit of position, hinged on the right
 * edge when negative and the left edge otherwise, at mid-height.
 */
package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {
    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        // Rotate the fragment on the left or right edge
        view.setPivotX(position < 0 ? view.getWidth() : 0);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }
}
