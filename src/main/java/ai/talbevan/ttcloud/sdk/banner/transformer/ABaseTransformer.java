/*
 * Base PageTransformer: transformPage calls onPreTransform, the subclass's onTransform and then
 * onPostTransform, in that order. The pre step clears the rotation, scale, pivot and vertical
 * shift left by earlier frames. Unless isPagingEnabled, it also moves each page to the same
 * on-screen spot for the subclass to animate. With hideOffscreenPages it makes any page at
 * position -1 or below, or 1 or above, transparent.
 */
package ai.talbevan.ttcloud.sdk.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the banner page transformers: resets each page before onTransform, and hides pages that
 * are off screen unless the transformer pages them itself.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
        onPostTransform(page, position);
    }

    protected boolean hideOffscreenPages() {
        return true;
    }

    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View page, float position) {
        final float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Cancels the pager's own horizontal offset, e.g. width 1080 and position 0.5 give a
        // translationX of -540.
        page.setTranslationX(isPagingEnabled() ? 0f : -width * position);
        if (hideOffscreenPages()) {
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            page.setAlpha(1f);
        }
    }

    protected void onPostTransform(View page, float position) {
    }
}
