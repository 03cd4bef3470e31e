/*
 * Posts runnables to a Handler bound to the main looper, so they run on the UI thread from any
 * caller; each method returns Handler's result, false if the looper is quitting.
 */
package ai.talbevan.ttcloud.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts runnables to the main thread.
 */
public class WeakHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable runnable) {
        return mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }
}
