package ai.talbevan.ttcloud.sdk.util;

import android.app.Application;

import com.jallario.sdk.Firedata;

/**
 * Starts the Firedata analytics client and hands out its device guid. Firedata takes its app key
 * from the manifest meta-data "firedata_appkey" (and "firedata_channel" when no channel is given);
 * the SDK's own app id (TTC_APPID) is not the Firedata key.
 */
public class FireDataManager {

    private static boolean sStarted;

    public static void init(Application application, String appId, String channel) {
        try {
            Firedata.init(application, null, channel);
            sStarted = true;
        } catch (RuntimeException e) {
            // No firedata_appkey in the manifest: the SDK runs without analytics and without a guid.
            e.printStackTrace();
            sStarted = false;
        }
    }

    /**
     * Null until init succeeded.
     */
    public static String getGuid() {
        return sStarted ? Firedata.getGuid() : null;
    }
}
