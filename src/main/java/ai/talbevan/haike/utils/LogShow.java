/*
 * Writes debug messages under one tag, turning a null message into the text "null".
 */
package ai.talbevan.haike.utils;

import android.util.Log;

/**
 * 调试日志输出。
 */
public class LogShow {

    private static final String TAG = "haike";

    public static void d(String msg) {
        Log.d(TAG, msg == null ? "null" : msg);
    }
}
