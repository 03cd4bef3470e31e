// Stand-in for RongCloud IM (io.rong.common.RLog): the SDK's log helper, written to Android's log.
package io.rong.common;

import android.util.Log;

public class RLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
