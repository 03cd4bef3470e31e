// Stand-in for the KSYun short video demo editor (a renderer, not rebuilt): it takes the video to
// edit and keeps it as the last one opened.
package com.ksyun.media.shortvideo.demo;

import android.content.Context;
import android.util.Log;

public class EditActivity {

    private static final String TAG = "KSYEdit";

    private static String lastPath;

    public static void startActivity(Context context, String path) {
        lastPath = path;
        Log.i(TAG, "editing " + path);
    }
}
