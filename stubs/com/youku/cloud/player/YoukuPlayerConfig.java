// Stand-in for the Youku cloud player (com.youku.cloud.player.YoukuPlayerConfig): keeps the
// player settings; there is no Youku player to start.
package com.youku.cloud.player;

import android.app.Application;

public class YoukuPlayerConfig {

    private static boolean log;
    private static String clientId;
    private static String clientSecret;
    private static Application application;

    public static void setLog(boolean isLog) {
        log = isLog;
    }

    public static void setClientIdAndSecret(String id, String secret) {
        clientId = id;
        clientSecret = secret;
    }

    public static void onInitial(Application app) {
        application = app;
    }
}
