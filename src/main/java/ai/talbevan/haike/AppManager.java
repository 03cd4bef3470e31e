package ai.talbevan.haike;

import ai.talbevan.haike.event.RouteTable;
import ai.talbevan.haike.ui.main.audio.PlayService;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.IBinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.FacebookSdk;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zenderio.android.support.lib.BasicApp;

/**
 * The Application: keeps the app context, the three text weights, the theme style the server
 * chose, a few flags shared between screens, and the audio play service; sets up the HTTP client,
 * analytics and routing once at start.
 */
public class AppManager extends BasicApp {

    public static Application sApplicationContext;

    /** Light, regular and heavy weights of the app's sans-serif face. */
    public static Typeface typeface35;
    public static Typeface typeface55;
    public static Typeface typeface85;

    /** 0 default, 1 and 2 the festive colour schemes the server's theme colour selects. */
    public static int THEME_STYLE = 0;

    /** Set when a share finished, read and cleared by the screen that started it. */
    public static boolean shareSuccess = false;

    /** Whether list videos play muted. */
    public static boolean mute = true;

    private static PlayService playService;

    private final ServiceConnection playConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof PlayService.PlayBinder) playService = ((PlayService.PlayBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playService = null;
        }
    };

    public static Context getContext() {
        return sApplicationContext;
    }

    public static PlayService getPlayService() {
        return playService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplicationContext = this;
        typeface35 = Typeface.create(Typeface.SANS_SERIF, 300, false);
        typeface55 = Typeface.create(Typeface.SANS_SERIF, 500, false);
        typeface85 = Typeface.create(Typeface.SANS_SERIF, 800, false);

        InitOkGo.initokgo();
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(""));
        FacebookSdk.sdkInitialize(this);
        // ARouter finds its route classes by scanning the APK's dex files, which a JVM run does
        // not have; its own cache of that scan names the ones arouter-api ships.
        try {
            android.content.pm.PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode)
                    .putStringSet("ROUTER_MAP", new java.util.HashSet<>(java.util.Arrays.asList(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"))).commit();
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
            // no package info: ARouter scans as usual
        }
        ARouter.init(this);
        RouteTable.register();
        // the embedded news SDK: its app id and analytics key come from the manifest meta-data
        ai.talbevan.ttcloud.api.TtCloudManager.init(this);
        bindService(new Intent(this, PlayService.class), playConnection, Context.BIND_AUTO_CREATE);
    }
}
