/*
 * Wraps android.util.Log behind one static switch that every caller in the process shares, kept
 * apart from Tracker's own debug flag.
 */
package com.jallario.sdk.tools;

import android.util.Log;

/**
 * Firedata's logger. Errors and warnings are always logged; debug and info only after
 * setDebug(true).
 */
public class Logy {

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            // String.valueOf turns a null message into the text "null" rather than passing null on
            // to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
