// Stand-in for the KSYun short video demo recorder (a camera device, not rebuilt). It "records"
// by writing a small file of its own with an .mp4 name into the app's cache dir and hands it to
// the editor.
package com.ksyun.media.shortvideo.demo;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordActivity {

    private static final String TAG = "KSYRecord";

    public static void startActivity(Context context) {
        File file = new File(context.getCacheDir(), "ksy_record_" + System.currentTimeMillis() + ".mp4");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(("recording " + file.getName()).getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "could not write the recording: " + e);
            return;
        }
        EditActivity.startActivity(context, file.getAbsolutePath());
    }
}
