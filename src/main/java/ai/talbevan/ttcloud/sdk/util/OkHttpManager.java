package ai.talbevan.ttcloud.sdk.util;

import android.app.Application;

import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up OkGo for the SDK's requests. The client already on OkGo (with the host app's
 * interceptors, if any) is kept; only its timeouts are set.
 */
public class OkHttpManager {

    private static final long TIMEOUT_SECONDS = 15;

    public static void initOkGo(Application application) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().init(application).setOkHttpClient(client);
    }
}
