/*
 * Creates a MediaStore image entry and returns its content Uri, for a caller to write image bytes
 * into.
 */
package ai.talbevan.haike.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

public class MediaUtils {
    /**
     * Uses external storage when it is mounted, placing the file under DCIM/Camera on Android Q
     * and later. Otherwise it inserts into the internal images table.
     */
    public static Uri createImageUri(final Context ctx, String name , String mimeType) {
        final Context context = ctx.getApplicationContext();
        final Uri[] uris = {null};
        final String state = Environment.getExternalStorageState();
        final String date = ValueOf.toString(System.currentTimeMillis());
        ContentValues values = new ContentValues();
        // An empty name, or one without a dot, gets a generated IMG_ display name.
        if (TextUtils.isEmpty(name)) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, DateUtils.getCreateFileName("IMG_"));
        } else if (name.lastIndexOf(".") == -1) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, DateUtils.getCreateFileName("IMG_"));
        } else {
            // "photo.final.png" becomes "photo.final", since only the text after the last dot is
            // cut.
            name = name.substring(0, name.lastIndexOf("."));
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        }
        // API 29 起写入拍摄时间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // DATE_TAKEN is the epoch time in milliseconds, stored as a string.
            values.put(MediaStore.Images.Media.DATE_TAKEN, date);
        }
        // An empty MIME type, or any starting with video, falls back to image/jpeg, so the row
        // always gets an image type.
        mimeType = TextUtils.isEmpty(mimeType) || mimeType.startsWith("video") ?
                "image/jpeg" : mimeType;
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android Q 起保存到 DCIM/Camera
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
            }
            uris[0] = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uris[0] = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return uris[0];
    }
}
