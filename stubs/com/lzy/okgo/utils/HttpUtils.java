// Stand-in for OkGo 3.x (com.lzy.okgo): file helper.
package com.lzy.okgo.utils;

import android.text.TextUtils;

import java.io.File;

public class HttpUtils {

    /** Deletes a plain file; true when it is gone (or never existed), false for a directory. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return true;
        File file = new File(path);
        if (!file.exists()) return true;
        if (file.isFile()) return file.delete();
        return false;
    }
}
