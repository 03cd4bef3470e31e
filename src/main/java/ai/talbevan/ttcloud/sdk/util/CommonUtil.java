package ai.talbevan.ttcloud.sdk.util;

import android.content.Context;

/**
 * Keeps the ad ids that came with the feed (app id and native video position id).
 */
public class CommonUtil {

    private static final String FILE_NAME = "tsd_ad";

    public static void setAppId(Context context, String appId) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("appid", appId).apply();
    }

    public static void setNativevideoposid(Context context, String nativevideoposid) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("nativevideoposid", nativevideoposid).apply();
    }
}
