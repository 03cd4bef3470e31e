/*
 * Copies an image file into the shared Pictures/Haike album through MediaStore once
 * WRITE_EXTERNAL_STORAGE is granted via PermissionUtil. On Android 10 and above the location goes
 * in RELATIVE_PATH; below that an absolute DATA path is set and the folder is created. The insert
 * makes the entry, the file bytes are streamed into it, and the same values are applied again with
 * update. The call must come from the main thread with a top activity; otherwise, or on refusal,
 * nothing is saved and the caller is not told.
 */
package ai.talbevan.haike.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object PhotoUtils {

    /**
     * DIRECTORY_PICTURES is "Pictures", so this is the relative folder Pictures/Haike.
     */
    private val Haike_Path = Environment.DIRECTORY_PICTURES + "/Haike"

    fun getHaikePath() = Haike_Path

    fun saveImage(context: Context, file: File, mimetype: String) {
        //保存图片到系统相册

        PermissionUtil.reqPermission(object : IRequestPermission() {
            @Throws(IOException::class)
            override fun accept() {
                val fileInputStream = FileInputStream(file)
                try {
                val values = ContentValues()

                Log.d("test", "===saveimg===name===" + file.name + ",===mime===" + mimetype)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //适配Android 10
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Haike_Path)
                } else {
                    // For example, with external storage at /storage/emulated/0 and file a.gif,
                    // DATA becomes /storage/emulated/0/Pictures/Haike/a.gif.
                    values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().absolutePath + File.separator + Haike_Path + File.separator + file.name)
                    val path = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + Haike_Path)
                    if (!path.exists()) path.mkdirs()
                }

                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                values.put(MediaStore.Images.Media.MIME_TYPE, mimetype)

                val resolver = context.applicationContext.contentResolver
                var uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri != null) {
                    val out = resolver.openOutputStream(uri)

                    var len = 0
                    val buf = ByteArray(1024)
                    try {
                    // The lambda stores the read count in len and returns it, so each pass copies
                    // up to 1024 bytes and the loop stops at end of file (-1).
                    while ({ len = fileInputStream.read(buf);len }() != -1) {
                        out?.write(buf, 0, len)
                        out?.flush()
                    }
                    } finally {
                        out?.close()
                    }
                    resolver.update(uri, values, null, null)
                }
                } finally {
                    fileInputStream.close()
                }
            }

        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
