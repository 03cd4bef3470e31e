package ai.talbevan.haike.utils;

import android.os.Build;

/**
 * 系统版本判断。
 */
public class SdkVersionUtils {

    /**
     * @return true on Android 10 (Q) and later, where scoped storage applies
     */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
