/*
 * Holds process-wide SDK settings in static fields, filled by init: the app id from the manifest's
 * TTC_APPID meta-data, the log and debug flags and listeners from an optional TtcClient, and a
 * session id. init must run before any getter is useful; the getters only read these statics, and
 * the fragment factories build NewsFragment directly.
 */
package ai.talbevan.ttcloud.api;

import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.FireDataManager;
import ai.talbevan.ttcloud.sdk.util.OkHttpManager;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.util.TsdSPUtils;
import ai.talbevan.ttcloud.sdk.view.fragment.NewsFragment;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class TtCloudManager {
    private static String appId;
    private static String sid = "";
    public static boolean LOG;
    public static boolean DEBUG;
    private static TtcClient mClient;


    public static void init(Application application, TtcClient ttcClient) {
        try {
            ApplicationInfo appInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);
            appId = appInfo.metaData.getString("TTC_APPID");
            if (TextUtils.isEmpty(appId)) {
                // This exception is not caught by the catch below, so init stops here and none of
                // the later setup, including ContextHolder, runs.
                throw new IllegalArgumentException("--请在配置清单文件中添加 TTC_APPID-----");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, appId keeps its previous value and setup continues.
            e.printStackTrace();
        }

        // Without a client, LOG and DEBUG keep their current values, false unless an earlier init
        // set them, and the theme below is left unset.
        if (ttcClient != null) {
            mClient = ttcClient;
            LOG = mClient.isShowLog();
            DEBUG = mClient.isDebug();
        }
        ContextHolder.initialContext(application);
        OkHttpManager.initOkGo(application);
        // A new session id on every init; before the first init getSid returns an empty string.
        sid = TimeUtil.getTimestamp();
        FireDataManager.init(application, appId, "");
        if (ttcClient != null) {
            ContextHolder.setTheme(ttcClient.getSdkStyle());
        }
    }

    public static void init(Application application) {
        init(application, null);
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSid() {
        return sid;
    }

    public static void setAppId(String appId) {
        TtCloudManager.appId = appId;
    }

    public static NewsFragment getVideoFragment() {
        return NewsFragment.newInstance();
    }

    public static NewsFragment getNewsFragment() {
        return NewsFragment.newInstance();
    }

    public static NewsFragment getDefaultFragment() {
        return new NewsFragment();
    }

    /**
     * 获取当前主题状态
     */
    public static int getCurrentTheme() {
        // Theme stored under pre_theme, 0 when nothing has been saved.
        return (int) TsdSPUtils.get(ContextHolder.getContext(), "pre_theme", 0);
    }


    public static OnMultiPurposeListener getOnMultiPurposeListener() {
        if (mClient != null)
            return mClient.getMultiPurposeListener();
        else {
            return null;
        }
    }

    /**
     * The read-news screen's hooks set on the TtcClient; null in the same cases as above.
     */
    public static ReadNewsActivityListener getReadNewsActivityListener() {
        if (mClient != null)
            return mClient.getReadNewsActivityListener();
        else {
            return null;
        }
    }
}
