package ai.talbevan.ttcloud.sdk.util;

import android.util.Log;

import ai.talbevan.ttcloud.api.TtCloudManager;

/**
 * Logs only when the SDK was set up with logging on (TtcClient.Builder.setLogEnable).
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        if (TtCloudManager.LOG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (TtCloudManager.LOG) {
            Log.e("ttcloud", String.valueOf(msg));
        }
    }
}
