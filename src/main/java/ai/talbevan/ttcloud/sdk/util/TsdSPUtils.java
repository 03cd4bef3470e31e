/*
 * Wraps one private SharedPreferences file: put picks the setter by the value's runtime type and
 * get picks the getter by the default's type, so a key must be read with a default of the type it
 * was stored as, or SharedPreferences throws ClassCastException.
 */
package ai.talbevan.ttcloud.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper of the SDK (file "tsd_sp"). put stores by the value's type; get returns
 * the stored value in the type of the default.
 */
public class TsdSPUtils {

    private static final String FILE_NAME = "tsd_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, including Double and null, is stored as its String.valueOf text, so
            // null becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background; the in-memory value is visible to get at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            // Example: put(ctx, "n", 5) then get(ctx, "n", 0) returns the boxed Integer 5.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A missing key returns the default as text, or null for a null default.
            return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
        }
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
