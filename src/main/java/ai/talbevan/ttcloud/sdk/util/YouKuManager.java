/*
 * Forwards configuration calls to YoukuPlayerConfig and catches NoClassDefFoundError, so each call
 * silently does nothing when the Youku player classes are not present at run time.
 */
package ai.talbevan.ttcloud.sdk.util;

import android.app.Application;

import com.youku.cloud.player.YoukuPlayerConfig;

/**
 * 优酷播放器SDK的封装，SDK未引入时忽略调用
 */

public class YouKuManager {

    public static void setLog(boolean isLog) {
        try {
            YoukuPlayerConfig.setLog(isLog);
        } catch (NoClassDefFoundError definition) {
        }
    }

    public static void setClientIdAndSecret(String appId, String appSecret) {
        try {
            YoukuPlayerConfig.setClientIdAndSecret(appId, appSecret);
        } catch (NoClassDefFoundError definition) {
        }
    }

    public static void onInitial(Application application) {
        try {
            YoukuPlayerConfig.onInitial(application);
        } catch (NoClassDefFoundError definition) {

        }
    }

}
