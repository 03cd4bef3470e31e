/*
 * Image helpers for camera capture and media: scaling a bitmap, grabbing a video frame, choosing
 * capture files and Uris, resolving a content Uri to a path, and preparing a video output
 * directory. The static uri field is shared state. createImageFile sets it on Android R and later
 * when it inserts a MediaStore row, and setUri overwrites it with the Uri it returns, so the last
 * call wins. getPictureDir likewise rewrites the static SDCardRoot for any later reader.
 */
package ai.talbevan.haike.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * function:压缩图片
 */
public class PictureUtil {
    public static Uri uri;
    public static String SDCardRoot = Environment.getExternalStorageDirectory() +File.separator
            + "DCIM" + File.separator + "Camera" + File.separator;
    public static String APP_NAME = "haiwaiwang";

    /**
     * function:简单压缩图片
     */
    public static Bitmap simpleCompress2(Bitmap bitmap) {
        // Scales to exactly 640x640, whatever the original aspect ratio.
        bitmap = Bitmap.createScaledBitmap(bitmap, 640, 640, true);//重新生成对应尺寸的bitmap
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Re-encodes at quality 100, 90, and so on down to 10 while the output exceeds 200 KB. The
        // loop stops after the pass at quality 10 even if the output is still above 200 KB.
        while (((baos.toByteArray().length / 1024 )) > 200) {    //循环判断如果压缩后图片是否大于200kb,大于继续压缩
            baos.reset();           //重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
            options -= 10;
            if (options == 0) break;
        }
        // Returns the scaled bitmap; the encoded bytes in baos are discarded.
        return bitmap;
    }

    /**
     * function:获取视频封面
     */
    public static Bitmap getNetVideoBitmap(String videoUrl, long frameTimeMillis) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl);
            // getFrameAtTime takes microseconds, so 1500 ms becomes 1,500,000. With no option
            // given, it picks a sync frame near that time.
            Bitmap b = retriever.getFrameAtTime(frameTimeMillis * 1000); // 毫秒转微秒
            return b;
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // release declares IOException on recent SDKs, and it is rethrown unchecked.
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    /**
     * 获取自定义拍照或照片裁剪路径
     */
    public static File getAppRootDirPath(Context mContext) {
        // This is the app-specific external files directory, which needs no storage permission.
        return mContext.getExternalFilesDir(null).getAbsoluteFile();
    }

    public static File createImageFile(Context mContext, boolean isCrop) {
        File storageDir = null;
        try {
            // Names look like IMG_yyyyMMdd_HHmmss.jpg, with _CROP before the extension for crops.
            // Two calls within the same second produce the same name.
            final String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            final String fileName;
            if (isCrop) {
                fileName = "IMG_" + date + "_CROP.jpg";
            } else {
                fileName = "IMG_" + date + ".jpg";
            }
            storageDir = new File(getAppRootDirPath(mContext) + File.separator + "capture");
            if(! storageDir.exists()) {
                storageDir.mkdirs();
            }
            File image = null;
            // On Android R and later, the returned File points into the public Pictures directory
            // and a matching MediaStore row is inserted, with its Uri kept in the static uri.
            // Earlier versions return a file under the app's capture folder and leave uri
            // untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 相机生成文件保存到Pictures公共目录
                image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + fileName);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
                // 设置文件名称
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                // 设置文件类型
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // 保存到公用目录
                uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                image = new File(  storageDir.getAbsolutePath() + File.separator + fileName);
            }
            return image;
        } catch (Exception e) {
            // Any exception is printed and null is returned, so callers get a null file.
            e.printStackTrace();
            return null;
        }
    }

    public static Uri setUri(Context mContext, File imgFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The authority string must match a declared FileProvider, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(mContext, "ai.talbevan.haike.FileProvider", imgFile);//通过FileProvider创建一个content类型的Uri
        } else {
            uri = Uri.fromFile(imgFile);
        }
        return uri;
    }

    public static File getCropFile(Context mContext, Uri mUri) {
        File corpFile = null;
        final String[] projection = {MediaStore.Images.Media.DATA};
        // Reads the DATA column (the absolute path) of the first row. It returns null when the
        // query gives no cursor or no rows, and closes the cursor once it is obtained.
        Cursor cursor = mContext.getContentResolver().query(mUri, projection,
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                final String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                corpFile = new File(path);
            }
        } finally {
            cursor.close();
        }
        return corpFile;
    }

    /**
     * 获取截屏、视频录制等图片路径
     */
    public static String getPictureDir(Context mContext) {
        String fileDir;
        // Android Q and later use the app's external files directory, earlier versions the storage
        // root. Either way the result ends in Video/ plus APP_NAME, and the directory is created
        // if missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PictureUtil.SDCardRoot = mContext.getExternalFilesDir("") + java.io.File.separator
                    + "Video" + java.io.File.separator;
        } else {
            PictureUtil.SDCardRoot = Environment.getExternalStorageDirectory() + File.separator
                    + "Video" + File.separator;
        }
        fileDir = PictureUtil.SDCardRoot + PictureUtil.APP_NAME + File.separator;
        File file = new File(fileDir);
        if (!file.exists()){
            file.mkdirs();
        }
        return fileDir;
    }
}
