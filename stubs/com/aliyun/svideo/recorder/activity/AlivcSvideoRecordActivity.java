// Stand-in for the Aliyun short video recorder and editor (a camera device and a renderer, not
// rebuilt). startRecord "records" by writing a small file of its own with an .mp4 name into the
// app's cache dir, then opens the app's cover selector with that path, as the editor does when
// the user finishes editing.
package com.aliyun.svideo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlivcSvideoRecordActivity {

    private static final String TAG = "AlivcSvideoRecord";

    /**
     * Screen that takes the edited video: it reads "path", "duration", "width", "height" and
     * "type" (4 for a video recorded here).
     */
    private static final String NEXT_SCREEN = "ai.talbevan.haike.ui.publish.cover.CoverSelectorActivity";

    private static final int[] WIDTHS = {360, 480, 540, 720};

    public static void startRecord(Context context, AlivcRecordInputParam param) {
        if (context == null || param == null) {
            return;
        }
        int resolution = param.getResolutionMode();
        int width = WIDTHS[resolution >= 0 && resolution < WIDTHS.length ? resolution : WIDTHS.length - 1];
        int height;
        switch (param.getRatioMode()) {
            case 0:
                height = width * 4 / 3;
                break;
            case 1:
                height = width;
                break;
            default:
                height = width * 16 / 9;
                break;
        }
        long duration = Math.max(param.getMinDuration(), Math.min(param.getMaxDuration(), 15 * 1000));

        File file = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(("recording " + width + "x" + height + " " + duration + "ms").getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "could not write the recording: " + e);
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context, NEXT_SCREEN);
        intent.putExtra("type", 4);
        intent.putExtra("path", file.getAbsolutePath());
        intent.putExtra("duration", duration);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
