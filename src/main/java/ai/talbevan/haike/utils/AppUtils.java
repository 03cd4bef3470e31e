/*
 * Reads this app's version name and code and the screen width from the given context. Also builds
 * a device identifier: it tries the phone IMEI, then ANDROID_ID, then a random id kept in private
 * preferences, so the same value comes back once that id is stored. isLaunchedActivity answers
 * from the ActivitiesManager stack, not from the system task list.
 */
package ai.talbevan.haike.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.UUID;

/**
 * 应用信息工具类：版本、屏幕宽度、设备标识。
 */
public class AppUtils {

    /**
     * Preferences file and key that hold the random fallback id; renaming either makes the next
     * call create a new id.
     */
    private static final String DEVICE_PREFS = "device_info";
    private static final String DEVICE_ID = "device_id";

    /**
     * @return versionName of this app, or "" when it cannot be read
     */
    public static String getAppVersionName(Context context) {
        // Any failure, including a missing package, gives "" here and 0 in getAppVersionCode
        // instead of throwing.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return versionCode of this app, or 0 when it cannot be read
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Device identifier: the IMEI where the system still gives it (older releases with the phone
     * permission), else ANDROID_ID, else a random id made once and kept in preferences.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        String id = null;
        // The IMEI is tried only below Android 10 and only with READ_PHONE_STATE granted; any
        // exception from the telephony call is swallowed so the next source is tried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
        }
        // Last resort: reuse the stored id, or make a 32-character hex id (a UUID with its dashes
        // removed) and save it with apply so later calls return the same value.
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
            id = sp.getString(DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(DEVICE_ID, id).apply();
            }
        }
        return id;
    }

    /**
     * @return screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 判断某个界面是否已经启动（仍在本应用的activity栈中）。
     */
    public static boolean isLaunchedActivity(Context context, Class<?> clazz) {
        // Only activities registered with ActivitiesManager are seen; the context argument is not
        // used.
        return ActivitiesManager.isActivityExist(clazz);
    }
}
