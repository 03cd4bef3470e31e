/*
 * Flips a page around its vertical center line by 180 degrees per unit of position and hides it
 * once turned past 90 degrees. onPostTransform runs the base step first, then keeps visible only
 * pages strictly between -0.5 and 0.5.
 */
package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

public class FlipHorizontalTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        float rotation = 180f * position;
        view.setAlpha(rotation > 90f || rotation < -90f ? 0 : 1);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(rotation);
    }

    @Override
    protected void onPostTransform(View page, float position) {
        super.onPostTransform(page,position);
        if (position > -0.5f && position < 0.5f) {
            page.setVisibility(View.VISIBLE);
        } else {
            page.setVisibility(View.INVISIBLE);
        }
    }
}
