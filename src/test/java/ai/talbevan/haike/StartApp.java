package ai.talbevan.haike;

import ai.talbevan.haike.ui.main.MainActivity;

import android.app.Activity;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start runner (README): starts the stand-in server, launches the app from its launcher
 * activity, accepts the consent dialog, prints what the main screen shows and draws it to
 * target/start-screen.png. With -Dhaike.start=<activity class> it starts that screen instead.
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + AppDriver.server().baseUrl());
        String start = System.getProperty("haike.start");
        View screen = start == null ? mainScreen() : screen(Class.forName(start).asSubclass(Activity.class));
        System.out.println("server calls: " + AppDriver.server().log);
        File png = new File("target/start-screen.png");
        AppDriver.png(screen, png);
        System.out.println("screen drawn to " + png.getAbsolutePath());
    }

    private static View mainScreen() throws Exception {
        MainActivity main = AppDriver.launchToConsent();
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("consent dialog: " + AppDriver.texts(consent));
        consent.findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(3000);
        View screen = main.getWindow().getDecorView();
        System.out.println("main screen: " + AppDriver.texts(screen));
        return screen;
    }

    private static View screen(Class<? extends Activity> type) {
        View screen = AppDriver.start(type, null).getWindow().getDecorView();
        AppDriver.run(5000);
        System.out.println(type.getSimpleName() + ": " + AppDriver.texts(screen));
        return screen;
    }
}
