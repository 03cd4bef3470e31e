package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

public class ZoomOutSlideTransformer extends ABaseTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    protected void onTransform(View view, float position) {
        if (position >= -1.0f && position <= 1.0f) {
            // Modify the default slide transition to shrink the page as well
            final float height = view.getHeight();
            final float width = view.getWidth();
            // The floor is MIN_SCALE: position 0.1 gives 0.9, and 0.5 gives 0.85. The fade below
            // then maps scale 0.85 to 1 onto alpha 0.5 to 1, so 0.9 gives about 0.67.
            final float scale = Math.max(MIN_SCALE, 1.0f - Math.abs(position));

            // Scale the page down (between MIN_SCALE and 1)
            final float vertMargin = height * (1.0f - scale) / 2.0f;
            // With width 400, height 200 and scale 0.85: horzMargin 30, vertMargin 15.
            final float horzMargin = width * (1.0f - scale) / 2.0f;
            view.setPivotY(0.5f * height);
            view.setPivotX(0.5f * width);
            if (position < 0.0f) {
                // Continuing that example, the offset is 30 - 7.5 = 22.5, pulling the page back
                // toward center.
                view.setTranslationX(horzMargin - vertMargin / 2.0f);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2.0f);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scale);
            view.setScaleY(scale);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA +
                    (scale - MIN_SCALE) /
                            (1.0f - MIN_SCALE) * (1.0f - MIN_ALPHA));
        }
    }
}
