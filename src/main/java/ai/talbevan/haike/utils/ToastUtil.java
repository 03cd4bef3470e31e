/*
 * Shows short toasts from any thread. Each public method drops null or empty messages and resolves
 * an application context, using AppManager's when the one given is null. It then hands the toast
 * to runOnMain, which runs it at once on the main thread or posts it there through the shared
 * main-looper handler. showToastTime also uses that handler to cancel its toast after a delay.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.AppManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 提示。May be called from any thread; an empty message shows nothing.
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so posted toasts and delayed cancels always run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        show(AppManager.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Shows the toast and cancels it after the given number of milliseconds.
     */
    public static void showToastTime(Context context, String msg, int millis) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        final Context ctx = appContext(context);
        if (ctx == null) {
            return;
        }
        runOnMain(() -> {
            final Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
            toast.show();
            // The toast is made with the short length, so the delayed cancel can only end it
            // sooner; with millis 1000 it is cancelled after one second.
            mainHandler.postDelayed(toast::cancel, millis);
        });
    }

    private static void show(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        final Context ctx = appContext(context);
        if (ctx == null) {
            return;
        }
        runOnMain(() -> Toast.makeText(ctx, msg, duration).show());
    }

    private static Context appContext(Context context) {
        Context ctx = context != null ? context : AppManager.getContext();
        return ctx == null ? null : ctx.getApplicationContext();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
