package ai.talbevan.haike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/** Drives the app in Robolectric as a user would: waits for the server, taps, reads the screen. */
public final class AppDriver {

    private static ApiServer server;

    private AppDriver() {
    }

    /** The stand-in server, started once per JVM; the app is pointed at it by system properties. */
    public static synchronized ApiServer server() throws Exception {
        if (server == null) server = ApiServer.startForApp();
        return server;
    }

    /**
     * Signs the user in as the app keeps a sign-in: a token pair the server knows (tokens named
     * after the test area, so that areas never share one) and the user's info. The server runs.
     */
    public static void signIn(String area, String mediaId, String name) {
        com.google.gson.JsonObject pair = new com.google.gson.JsonObject();
        pair.addProperty("token", "tk-" + area + "-" + mediaId);
        pair.addProperty("refreshToken", "rt-" + area + "-" + mediaId);
        pair.addProperty("mediaId", mediaId);
        synchronized (server.store) {
            if (server.store.find("tokens", "token", "tk-" + area + "-" + mediaId) == null) server.store.add("tokens", pair);
        }
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("mediaId", mediaId);
        user.addProperty("mediaType", "ugc");
        if (name != null) {
            user.addProperty("name", name);
            user.addProperty("mediaName", name);
        }
        ai.talbevan.haike.ui.my.MyInfoManager.setUserInfo(new com.google.gson.Gson().fromJson(user, ai.talbevan.haike.bean.UserBean.class));
        ai.talbevan.haike.ui.my.MyInfoManager.setNowToken(new com.google.gson.Gson().fromJson(pair, ai.talbevan.haike.bean.TokenBean.class));
    }

    /** The code the stand-in SMS gateway sent last to this number. The server runs. */
    public static String smsCode(String phone) {
        synchronized (server.store) {
            String code = null;
            for (com.google.gson.JsonElement e : server.store.all("smsLog")) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                if (o.get("mobile").getAsString().equals(phone)) code = o.get("code").getAsString();
            }
            return code;
        }
    }

    /** Runs the main looper, letting time pass, until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Lets the app run for the given time of its own clock (network answers included). */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Recreates the screen as the system does after a turn or a restore: state saved, screen destroyed, a new one built from that state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        android.os.Bundle state = new android.os.Bundle();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnSaveInstanceState(screen, state);
        system.callActivityOnDestroy(screen);
        return (T) Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(state).get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        clicksEnabled();
        routerOnThisApp();
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /**
     * ButterKnife ignores clicks until a task it posted re-enables them; a test that ends right
     * after a click drops that task, and the static flag would block clicks in the next test.
     */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ARouter is a JVM-wide singleton that keeps the Application of the first test and starts
     * activities from it; each test has its own Application.
     */
    public static void routerOnThisApp() {
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            java.lang.reflect.Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, androidx.test.core.app.ApplicationProvider.getApplicationContext());
            java.lang.reflect.Field handler = router.getDeclaredField("mHandler");
            handler.setAccessible(true);
            handler.set(null, new android.os.Handler(Looper.getMainLooper()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * EventBus is JVM-wide and Robolectric never destroys an earlier test's screens, so they would
     * still answer this test's events (and, through the app's fast-click guard, drop its requests).
     */
    private static void unregisterEarlierScreens() throws ReflectiveOperationException {
        for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber"}) {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(org.greenrobot.eventbus.EventBus.getDefault())).clear();
        }
    }

    /** The activity the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** From the launcher through the splash countdown to the main screen, showing its consent dialog. */
    public static ai.talbevan.haike.ui.main.MainActivity launchToConsent() throws Exception {
        unregisterEarlierScreens();
        // utilcode's provider hands it the app at start on a device; Robolectric creates no providers
        com.blankj.utilcode.util.Utils.init(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        ai.talbevan.haike.ui.splash.SplashActivity splash = start(ai.talbevan.haike.ui.splash.SplashActivity.class, null);
        waitFor(splash::isFinishing, 30000);
        ai.talbevan.haike.ui.main.MainActivity main = next(splash);
        // the consent dialog shows until the user has agreed once
        if (!new ai.talbevan.haike.utils.PrefManager(main).getFirstProtocol()) {
            // another screen's dialog may come first; this waits for the consent dialog itself
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree) != null, 20000);
        }
        return main;
    }

    /** Opens the main screen's "my" tab (the fourth bottom tab): its page. */
    public static ai.talbevan.haike.ui.my.MineFragment mineTab(ai.talbevan.haike.ui.main.MainActivity main) {
        main.findViewById(R.id.ll_mine).performClick();
        run(1300);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof ai.talbevan.haike.ui.my.MineFragment) return (ai.talbevan.haike.ui.my.MineFragment) c;
        throw new AssertionError("no my tab");
    }

    /**
     * Waits for the next screen the app asks for (one with a component; system prompts are passed
     * over) and starts it; null when none comes.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened() throws Exception {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        return next[0] == null ? null : start((Class<T>) Class.forName(next[0].getComponent().getClassName()), next[0]);
    }

    /** Waits until the screen shows the text. */
    public static boolean shows(Activity screen, String text) {
        return waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text), 20000);
    }

    /**
     * A finger tap on the middle of the view, given to the window it shows in: the view must be
     * on screen and big enough to be hit, and nothing above it may take the touch.
     */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        run(300);
    }

    /** Waits for the dialog fragment with the tag, then lets it show. */
    public static androidx.fragment.app.DialogFragment dialog(androidx.fragment.app.FragmentActivity a, String tag) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null, 20000);
        run(300);
        return (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The texts of the shown text views, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the view into a PNG file. */
    public static void png(View root, File file) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
