/*
 * Checks that paths registered by AppDriver.routerOnThisApp lead to activity classes and carry
 * their extras. Each TransitIntent call is expected to start one activity, and next() takes the
 * latest started intent from the Application's shadow so its component and extras can be compared.
 */
package ai.talbevan.haike.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.ui.author.PersonActivity;
import ai.talbevan.haike.ui.login.LoginActivity;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The routes the app opens screens by (TransitIntent), registered at start. */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    /**
     * Reads from the Application's shadow because routed screens are started through the
     * Application context.
     */
    private Intent next() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void routedPathsOpenTheirScreensWithTheirExtras() {
        // Must run before any TransitIntent call, or no route would be registered for this app.
        ai.talbevan.haike.AppDriver.routerOnThisApp();
        TransitIntent.intentLogin();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // The media id arrives under the extra key "media_id".
        TransitIntent.intentPersonalActivity("", "1001", "ugc");
        Intent person = next();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("1001", person.getStringExtra("media_id"));
    }
}
