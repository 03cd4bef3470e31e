/*
 * Converts dp to pixels and reads the screen height, both from the display metrics of the context
 * held by AppManager.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.AppManager;

import android.util.DisplayMetrics;

/**
 * 设备尺寸工具类，基于应用的显示参数。
 */
public class DeviceUtil {

    public static int dip2px(float dpValue) {
        float scale = metrics().density;
        // Adding 0.5 before the cast rounds to nearest; e.g. 10dp at density 2.75 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @return screen height in pixels
     */
    public static int getHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return AppManager.getContext().getResources().getDisplayMetrics();
    }
}
