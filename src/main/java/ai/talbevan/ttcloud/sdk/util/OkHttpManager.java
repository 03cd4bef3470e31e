package ai.talbevan.ttcloud.sdk.util;

import android.app.Application;

import com.lzy.okgo.OkGo;

/**
 * Sets up OkGo for the SDK's requests. The SDK shares the host app's OkGo: the client already on
 * it (with the host app's interceptors and timeouts) is kept as it is.
 */
public class OkHttpManager {

    public static void initOkGo(Application application) {
        OkGo.getInstance().init(application);
    }
}
