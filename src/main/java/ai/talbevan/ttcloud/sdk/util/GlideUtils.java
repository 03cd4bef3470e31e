/*
 * Loads images into ImageViews with Glide: each method builds its own RequestOptions with a
 * placeholder and error drawable, then loads the url into the view. The round loaders center-crop
 * and circle-crop with the default circle drawable. The plain and video-cover loaders share the
 * same caching and priority settings and differ only in their placeholder drawable.
 */
package ai.talbevan.ttcloud.sdk.util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import ai.talbevan.ttcloud.sdk.R;

import android.content.Context;
import android.widget.ImageView;

public class GlideUtils {


    /**
     * 设置默认头像
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.tsd_ic_circle_default)
                .error(R.drawable.tsd_ic_circle_default)
                .centerCrop()
                .circleCrop();
        // Glide.with(context) ties the request to that context's lifecycle, so the load is dropped
        // if the context goes away before it finishes.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadRound(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.tsd_ic_circle_default)
                .error(R.drawable.tsd_ic_circle_default)
                .centerCrop()
                .circleCrop();
        // Takes the context from ContextHolder, so this overload only works after
        // ContextHolder.initialContext has been called.
        Glide.with(ContextHolder.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 加载图片，带默认占位图
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void load(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.tsd_all_place)
                .error(R.drawable.tsd_all_place)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .priority(Priority.HIGH);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
    /**
     * 加载视频封面，带视频占位图
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadVideo(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.tsd_shape_video_place)
                .error(R.drawable.tsd_shape_video_place)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .priority(Priority.HIGH);
        // Same options as load except the video placeholder, which is also shown when loading
        // fails.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

}
