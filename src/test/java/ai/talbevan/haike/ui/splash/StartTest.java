/*
 * Drives the app's launch from SplashActivity to MainActivity under Robolectric, against the
 * server that AppDriver.server() brings up once for the class. A first launch must show the
 * consent dialog, record agreement in PrefManager and then show a channel from the server. A later
 * launch must get past the splash without asking again, and the skip button must start the main
 * screen exactly once.
 */
package ai.talbevan.haike.ui.splash;

import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.utils.PrefManager;

import android.app.Dialog;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1: the launch, from the splash through the consent dialog to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Test
    public void firstLaunchAsksConsentThenShowsTheMainScreenWithTheServersChannels() throws Exception {
        MainActivity main = AppDriver.launchToConsent();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("consent dialog", consent);
        assertTrue(consent.isShowing());
        // The dialog's text is gathered from its whole window, so the phrase may sit in any view
        // inside it.
        assertTrue(texts(consent.getWindow().getDecorView()).toString().contains("user agreement"));

        consent.findViewById(R.id.tv_secret_agree).performClick();
        View screen = main.getWindow().getDecorView();
        assertTrue("channel from the server on screen",
                AppDriver.waitFor(() -> texts(screen).contains("Travel"), 10000));
        assertTrue(new PrefManager(main).getFirstProtocol());
    }

    @Test
    public void consentIsAskedOnlyOnce() throws Exception {
        MainActivity main = AppDriver.launchToConsent();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(1000);
        assertTrue(new PrefManager(main).getFirstProtocol());

        // Clears the dialogs Robolectric remembers, so the consent dialog from the first launch
        // cannot pass as the latest dialog below.
        ShadowDialog.reset();
        SplashActivity splash = AppDriver.start(SplashActivity.class, null);
        AppDriver.waitFor(() -> splash.isFinishing(), 10000);
        MainActivity again = AppDriver.next(splash);
        AppDriver.run(1000);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes when no dialog was shown, when the last one is closed, or when it lacks the agree
        // button; any of these means consent was not asked again.
        assertFalse(shown != null && shown.isShowing() && shown.findViewById(R.id.tv_secret_agree) != null);
        assertNotNull(again);
    }

    @Test
    public void skipLeavesTheSplashAtOnceAndOnlyOnce() throws Exception {
        SplashActivity splash = AppDriver.start(SplashActivity.class, null);
        splash.findViewById(R.id.tv_jump).performClick();
        assertEquals(MainActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Runs 5 more seconds after the skip; the next check fails if the splash starts another
        // activity in that time, such as a second main screen.
        AppDriver.run(5000);
        assertEquals(null, org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
    }
}
