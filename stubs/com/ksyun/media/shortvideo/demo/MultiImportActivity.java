// Stand-in for the KSYun short video demo multi clip import (a renderer, not rebuilt): the clips
// are not joined; the first one goes on to the editor.
package com.ksyun.media.shortvideo.demo;

import android.content.Context;

import java.util.ArrayList;

public class MultiImportActivity {

    public static void startActivity(Context context, ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        EditActivity.startActivity(context, paths.get(0));
    }
}
