// Stand-in for the Aliyun short video common utils: copies a local file into the shared media
// store (Videos for video files, Pictures otherwise) so the gallery shows it.
package com.aliyun.svideo.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {

    private static final String TAG = "UriUtils";

    public static void saveImgToMediaStore(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String name = file.getName();
        String ext = MimeTypeMap.getFileExtensionFromUrl(name);
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        if (mime == null) {
            mime = name.toLowerCase().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        }
        boolean video = mime.startsWith("video/");

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        } else {
            values.put(MediaStore.MediaColumns.DATA, path);
        }
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        try {
            Uri uri = resolver.insert(collection, values);
            if (uri == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return;
            }
            OutputStream out = resolver.openOutputStream(uri);
            if (out == null) {
                return;
            }
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            Log.e(TAG, "saveImgToMediaStore failed: " + e);
        }
    }
}
