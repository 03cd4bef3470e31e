/*
 * Builds explicit intents for a target class and starts them from whatever context is given; the
 * H5 variants add the address as an extra, and getStringExtra reads an extra back from an
 * activity's intent.
 */
package ai.talbevan.ttcloud.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens. H5 screens get their address as the "key_url" extra, which WebViewActivity reads
 * back with getStringExtra.
 */
public class OpenActManager {

    private static final String KEY_URL = "key_url";
    private static OpenActManager instance;

    private OpenActManager() {
    }

    /**
     * Created on first call; later calls return the same instance.
     */
    public static OpenActManager get() {
        if (instance == null) {
            instance = new OpenActManager();
        }
        return instance;
    }

    public void goActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void goH5Activity(Context context, Class<?> cls, String url) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(KEY_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Like goH5Activity, then closes the calling activity.
     */
    public void goH5ActivityKill(Context context, Class<?> cls, String url) {
        goH5Activity(context, cls, url);
        // Only an Activity context can be finished; other contexts just start the screen.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public String getStringExtra(Activity activity, String key) {
        Intent intent = activity.getIntent();
        // Null when the activity has no intent or the extra is missing.
        return intent == null ? null : intent.getStringExtra(key);
    }
}
