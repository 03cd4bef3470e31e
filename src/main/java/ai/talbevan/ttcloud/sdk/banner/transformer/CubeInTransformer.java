package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {
    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        // Rotate the fragment on the left or right edge
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        // Pivot at the top edge.
        view.setPivotY(0);
        // Position 0.5 gives -45 degrees; a page one slot away is edge-on.
        view.setRotationY(-90f * position);
    }
}
