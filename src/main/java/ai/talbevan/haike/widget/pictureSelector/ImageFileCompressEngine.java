/*
 * Implements the picture selector's CompressFileEngine. onStartCompress walks the picked URIs in
 * order and reports each one to the callback as its URI string paired with the path of a
 * compressed file, or with null when compression failed. compress reads the image twice through
 * the content resolver, first for its bounds only and then decoded with a power-of-two sample
 * size. It scales the result so the longer side is at most MAX_SIDE and writes a JPEG into a
 * compress folder under the app cache.
 */
package ai.talbevan.haike.widget.pictureSelector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片选择器的压缩引擎：each picked picture is scaled down so its longer side is at most 1280 px
 * and saved as JPEG (quality 80) in the app cache. A picture that cannot be read is passed on
 * uncompressed (null compressed path).
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            String src = uri.toString();
            String compressed = compress(context, uri);
            // With a null callback every picture is still compressed and written, but the results
            // go nowhere.
            if (call != null) {
                call.onCallback(src, compressed);
            }
        }
    }

    private static String compress(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Reads only the header, so no pixels are allocated; outWidth and outHeight stay
            // non-positive when the stream cannot be decoded, which the next check turns into
            // null.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // Doubles the sample while halving again still leaves the longer side at or above
            // 1280, using integer division. For a 4000 px side, 4000/2 = 2000 gives 2, then 4000/4
            // = 1000 stops, so it decodes at about 2000 px.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Exact scaling after the coarse sampling, e.g. 2000 by 1500 gives scale 0.64 and 1280
            // by 960; a bitmap already at or under 1280 is kept as decoded.
            if (longer > MAX_SIDE) {
                float scale = MAX_SIDE / (float) longer;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                // createScaledBitmap can return the same object, so the source is recycled only
                // when a new bitmap replaced it.
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            File dir = new File(context.getCacheDir(), "compress");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // The current time and the absolute URI hash together keep names of pictures from one
            // batch apart.
            File out = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
