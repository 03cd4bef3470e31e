/*
 * Keeps one boolean flag per permission key in a private preferences file, recording whether that
 * permission is being asked about for the first time.
 */
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {

    private static final String SHAREDPRE_FILE = "videocommon";

    /**
     * 获取首次启动信息
     *
     * @param ctx
     * @return
     */
    public static  boolean isFirstPermission(Context ctx,String permission) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                SHAREDPRE_FILE, Context.MODE_PRIVATE);
        // Defaults to true, so a key that was never written reads as a first request until
        // setFirstPermission stores false.
        boolean isFirstRun = sharedPreferences.getBoolean(permission, true);
        return isFirstRun;
    }

    /**
     * 首次启动命名
     *
     * @param ctx
     * @param data
     */
    public static void setFirstPermission(Context ctx, String permission, boolean data) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                SHAREDPRE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(permission,data);
        // commit writes synchronously, so a later isFirstPermission call reads the stored value.
        editor.commit();
    }

}
