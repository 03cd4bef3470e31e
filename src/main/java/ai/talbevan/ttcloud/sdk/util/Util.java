/*
 * Converts dp to pixels using the screen density, and builds relative-time labels from Unix
 * timestamps in seconds.
 */
package ai.talbevan.ttcloud.sdk.util;

import android.content.Context;

/**
 * @description: Util
 */

public class Util {
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float px) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (px * getScreenDensity(context) + 0.5);
    }

    public static String timePadding(long timestamp, long timeDiff) {
        long currTime = System.currentTimeMillis() / 1000;
        long timeOffset = currTime - timestamp;
        // Anything older than timeDiff seconds gives null, so callers must handle a null label.
        if (timeOffset > timeDiff) {
            return null;
        }
        if (timeOffset < 60) {
            return "刚刚";
        } else if (timeOffset < 60 * 60) {
            return timeOffset / 60 + "分钟前";
        } else if (timeOffset < 60 * 60 * 24) {
            return timeOffset / 3600 + "小时前";
        } else {
            return timeOffset / 3600 / 24 + "天前";
        }
    }


}
