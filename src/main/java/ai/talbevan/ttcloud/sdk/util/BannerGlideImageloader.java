/*
 * The banner library calls createImageView for each slide, then displayImage with that view and
 * the slide's path; Glide loads any path type it accepts.
 */
package ai.talbevan.ttcloud.sdk.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Banner slides: a center-cropped ImageView loaded with Glide.
 */
public class BannerGlideImageloader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Fills the slide, cutting edges rather than leaving bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
