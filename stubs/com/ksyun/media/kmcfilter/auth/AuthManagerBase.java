// Stand-in for the KSYun AR filter licence base. The licence check stays in force: every auth
// request is refused (reported through onAuthFailure on the main thread) and no module is ever
// authorised, whatever credentials a subclass would load.
package com.ksyun.media.kmcfilter.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public abstract class AuthManagerBase {

    /**
     * Error reported when the licence server refuses the request.
     */
    private static final int ERROR_AUTH_REFUSED = 1006;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract int loadCredentials(Map<String, String> credentials, String groupId, String iosUrls);

    protected abstract void onAuthSuccess();

    protected abstract void onAuthFailure(int errorCode);

    protected void requestAuth(Context context, String groupId, String module, String extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onAuthFailure(ERROR_AUTH_REFUSED);
            }
        });
    }

    protected boolean isAuthorized(String module) {
        return false;
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
