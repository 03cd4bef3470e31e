/*
 * Loads pictures into an ImageView through Glide with preset request options: centre crop, circle
 * crop, fit centre, rounded corners, or a default picture. Every load caches both source and
 * transformed data on disk. Each entry point first checks canLoad, then normalises the source with
 * source, so a list becomes its first element and a blank string becomes null. Rounded variants go
 * through roundOptions, which uses the nested GlideRoundTransform when the radius is positive.
 */
package ai.talbevan.haike.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;

/**
 * Glide 4 图片加载。
 * A source may be a url/path String, a Uri, a File, a resource id, or a list of those (the first
 * entry is used). Loads into a destroyed activity are skipped.
 */
public class GlideUtils {

    /**
     * Plain load, cropped to fill the view.
     */
    public static void load(Context context, Object url, ImageView imageView) {
        // Skips a null context or view and a destroyed activity, since Glide.with rejects a
        // destroyed activity.
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context)
                .load(source(url))
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Load cropped to fill the view, with rounded corners of the given radius in dp.
     */
    public static void load(Context context, Object url, ImageView imageView, int radius) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context)
                .load(source(url))
                .apply(roundOptions(radius))
                .into(imageView);
    }

    /**
     * Circle crop (avatars).
     */
    public static void loadRound(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context)
                .load(source(url))
                .apply(new RequestOptions().transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Cover picture (first of a list) with rounded corners of the given radius in dp.
     */
    public static void loadCover(Context context, Object cover, ImageView imageView, int radius) {
        // Same path as the rounded load; a list of covers is reduced to its first entry by source.
        load(context, cover, imageView, radius);
    }

    /**
     * Poster of a home video with rounded corners; shown as soon as decoded (no fade).
     */
    public static void loadHome(Context context, String url, ImageView imageView, int radius) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // dontAnimate drops the default cross-fade, so the poster appears as soon as it is ready.
        Glide.with(context)
                .load(source(url))
                .apply(roundOptions(radius).dontAnimate())
                .into(imageView);
    }

    /**
     * Load with the given picture as placeholder and as fallback when the load fails.
     */
    public static void loadDefalut(Context context, String url, ImageView imageView, int defaultRes) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // defaultRes is shown while loading, when the load fails, and when the source is null,
        // e.g. for a blank url.
        Glide.with(context)
                .load(source(url))
                .apply(new RequestOptions().centerCrop()
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .fallback(defaultRes)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * A single picture, kept whole (fit centre).
     */
    public static void loadOneImg(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context)
                .load(source(url))
                .apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * A single picture with rounded corners of the given radius in dp.
     */
    public static void loadOneImg(Context context, Object url, ImageView imageView, int radius) {
        load(context, url, imageView, radius);
    }

    /**
     * Rounded corners of 4dp (goods pictures).
     */
    public static void setRoundConers(Context context, String url, ImageView imageView) {
        // Fixed 4dp radius through the rounded load.
        load(context, url, imageView, 4);
    }

    private static RequestOptions roundOptions(int radius) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // A radius of 0 or below gives a plain centre crop with square corners.
        if (radius > 0) {
            return options.transform(new GlideRoundTransform(radius));
        }
        return options.transform(new CenterCrop());
    }

    private static Object source(Object url) {
        // An empty list or a blank string becomes null, so Glide treats the model as missing
        // instead of requesting it.
        if (url instanceof List) {
            List<?> list = (List<?>) url;
            return list.isEmpty() ? null : list.get(0);
        }
        if (url instanceof String && ((String) url).trim().isEmpty()) {
            return null;
        }
        return url;
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Only activities are checked for destruction; any other non-null context passes.
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }
        return true;
    }

    /**
     * 圆角变换：居中裁剪后把四个角切成给定半径（dp）的圆角。
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        private static final String ID = "ai.talbevan.haike.utils.GlideUtils.GlideRoundTransform";

        private final float radius;

        public GlideRoundTransform() {
            this(4);
        }

        public GlideRoundTransform(int dp) {
            // Radius is stored in pixels using the system density; e.g. 4dp at density 3 becomes
            // 12px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Centre-crops to the target size first, so the corners are rounded on the area
            // actually shown.
            return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The clamped shader paints the source only inside the rounded rectangle, so the
            // corners outside it are not drawn.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Equality, hash and cache key all use the pixel radius, so instances made from the
            // same dp on one device share cache entries.
            return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + (int) (radius * 100);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
        }
    }
}
