/*
 * Static entry point for an analytics tracker. init stores the Context, takes appKey and channel
 * from the arguments or from manifest meta-data, and passes them to the Tracker singleton. Most
 * other public methods forward to that singleton. User id and user variables are kept in Tracker;
 * the methods here read them, change them and write them back. Crash and exception reports are
 * logged synchronously under the "/error" category.
 */
package com.jallario.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jallario.sdk.tools.Logy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class Firedata {
    public final static String TAG = "com.jallario.sdk";
    /**
     * Set by init and read by getMetaData. Until init runs it is null, so getMetaData falls into
     * its catch and returns null.
     */
    private static Context context;

    /**
     * Init
     * @param context
     */
    public static void init(Context context) {
        // Passing null for both values makes init fall back to the manifest meta-data for appKey
        // and channel.
        init(context, null, null);
    }

    public static void init(Context context, String appKey, String channel) {

        if (context == null) {
            Logy.e(TAG, "Argument context cannot be null in initialize()");
            throw new NullPointerException("Argument context cannot be null");

        }

        // Stored before the meta-data lookups below, because getMetaData reads this field.
        Firedata.context = context;

        // An explicit appKey wins. A null or empty one falls back to the manifest value, and if
        // that is missing too, the call throws.
        if (TextUtils.isEmpty(appKey))
            appKey = getMetaData("firedata_appkey");
        if (TextUtils.isEmpty(appKey))
            throw new NullPointerException("appKey不能为空, 传入appKey, 或者在Manifest中设置：firedata_appkey");

        // A missing channel is not an error; it stays null if the manifest has none either.
        if (TextUtils.isEmpty(channel))
            channel = getMetaData("firedata_channel");

        Tracker.getInstance().init(context, appKey, channel);
    }

    public static void onLogin(String userId, Map<String, Object> userVars) {
        // The user id and variables are set before the login event is logged, with the id also
        // passed as an event property.
        Tracker.getInstance().setUserId(userId).setUserVars(userVars);
        Tracker.getInstance().logEvent("/user", "login", Props.eventProps("userId", userId));
    }

    public static void onLogout() {
        // The id is read before it is cleared below, so the logout event still names the user. A
        // null id is sent as an empty string.
        String userId = Tracker.getInstance().getUserId();
        if (userId == null) {
            userId = "";
        }
        Tracker.getInstance().logEvent("/user", "logout", Props.eventProps("userId", userId));
        Tracker.getInstance().setUserId("").setUserVars(null);
    }

    public static void setUserInfo(String key, Object value) {
        // Changes the map obtained from Tracker and then passes it back through the setter, so the
        // change is stored either way.
        Map<String, Object> userVars = Tracker.getInstance().getUserVars();
        userVars.put(key, value);
        Tracker.getInstance().setUserVars(userVars);
    }

    public static void setABTest(String abTest) {
        Tracker.getInstance().setABTest(abTest);
    }

    public static void removeUserInfo(String key) {
        Map<String, Object> userVars = Tracker.getInstance().getUserVars();
        userVars.remove(key);
        Tracker.getInstance().setUserVars(userVars);
    }

    public static String getUserId() {
        return Tracker.getInstance().getUserId();
    }

    public static String getGuid() {
        return Tracker.getInstance().getGuid();
    }

    public static Object getConfigParam(String key, Object def) {
        return Tracker.getInstance().getConfigParam(key, def);
    }

    /**
     * Switches the tracker's debug flag and Logy output together.
     */
    public static void setDebug(boolean enable) {
        Tracker.getInstance().setDebug(enable);
        Logy.setDebug(enable);
    }

    /**
     * 开启前后台切换跟踪
     *
     * @param application
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void enableForegroundTracking(Application application) {
        Tracker.getInstance().enableForegroundTracking(application);
    }

    public static void pageViewStart(String category) {
        Firedata.pageViewStart(category, null);
    }

    public static void pageViewStart(String category, Props props) {
        Tracker.getInstance().pageViewStart (category, props);
    }

    public static void pageViewEnd(String category) {
        Tracker.getInstance().pageViewEnd(category);
    }

    public static void event(String category, String action) {
        Tracker.getInstance().logEvent(category, action);
    }

    public static void event(String category, String action, Props props) {
        Tracker.getInstance().logEvent(category, action, props);
    }

    public static void event(String category, String action, Map<String, Object> values) {
        Tracker.getInstance().logEvent(category, action, Props.eventProps(values));
    }

    /**
     * 捕捉未被catch的Exception，记录后交给原有的处理器
     */
    synchronized public static void enableCrashReporting() {
        // Captured before it is replaced, so the new handler can pass the exception on to it.
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.UncaughtExceptionHandler newHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {

                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));

                // Logged synchronously and then uploaded straight away, because the process may
                // end once the chained handler runs.
                Tracker.getInstance().logEventSync(
                        "/error",
                        "crash",
                        Props.eventProps("stack", sw.toString())
                );

                Tracker.getInstance().uploadEvents();

                // Hands the exception on to the handler that was installed before, when there was
                // one.
                if (oldHandler != null)
                    oldHandler.uncaughtException(thread, ex);
            }
        };
        // Each call wraps whatever handler is current, so calling this twice nests two of these
        // handlers, and each uncaught exception is reported twice.
        Thread.setDefaultUncaughtExceptionHandler(newHandler);
    }

    /**
     * 自行捕捉Exception，并发送日志
     * @param e
     * @param message
     */
    public static void exception(Throwable e, String message) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));

        // The event carries the full stack trace, the exception class name and the caller's
        // message.
        Props props = Props.eventProps("stack", sw.toString())
                .event("class", e.getClass().getName())
                .event("msg", message);

        Tracker.getInstance().logEventSync("/error", "exception", props);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void bindWebview(WebView webview, String categoryPrefix, Props extraProps) {
        // Before API 17 nothing is bound and only a warning is logged.
        if (Build.VERSION.SDK_INT >= 17) {
            FiredataJsInterface jsInterface = new FiredataJsInterface(Tracker.getInstance(), categoryPrefix);
            if (extraProps != null)
                jsInterface.setExtraProps(extraProps);

            webview.getSettings().setJavaScriptEnabled(true);
            // Pages reach this bridge through the global JavaScript name "FiredataAPP".
            webview.addJavascriptInterface(jsInterface, "FiredataAPP");
        } else {
            Logy.w(TAG, "Android 4.2 以上版本有效， API >= 17");
        }
    }

    /**
     * Get the meta data defined in Manifest.xml
     * @param key
     * @return
     */
    static String getMetaData(String key) {

        ApplicationInfo appInfo;
        String value;

        try {
            // Reads the meta-data block from this app's own manifest.
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            // With no meta-data block, no key has a value.
            if (appInfo.metaData == null) {
                return null;
            }

            // Bundle.getString returns null when the key is absent or its value is not a string.
            value = appInfo.metaData.getString(key);

        } catch (Exception e) {
            // Any failure, including a null context before init, is logged and treated as an
            // absent value.
            Logy.e(TAG, e.toString());
            value = null;
        }

        return value;
    }

    /**
     * Important `obj` must be key/value pairs
     *
     * @param obj
     * @return
     */
    public static Map<String,Object> toMap (String ... obj) {
        HashMap<String,Object> map = new HashMap<String, Object>();
        // Keys at even indexes are paired with the value after them; for example,
        // toMap("a","1","b","2") gives {a=1, b=2}. With an odd count, the last key has no value
        // and the loop throws ArrayIndexOutOfBoundsException. A repeated key keeps its later
        // value.
        for (int i=0; i<obj.length; i+=2) {
            map.put(obj[i], obj[i+1]);
        }
        return map;
    }
}
