/*
 * Checks that a view link given to URLReceiveActivity starts the screen its categoryType names and
 * passes that screen the id from the query. Each case inspects only the intent the receiver
 * started next.
 */
package ai.talbevan.haike.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.ui.author.PersonActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A link from outside (URLReceiveActivity) opens the profile, topic or live room it names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static Intent open(String query) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("link://open?" + query));
        return shadowOf(AppDriver.start(URLReceiveActivity.class, link)).getNextStartedActivity();
    }

    @Test
    public void aLinkOpensTheScreenItNames() throws Exception {
        AppDriver.server();
        Intent person = open("categoryType=userInfo&mediaId=1001&mediaType=ugc");
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("1001", person.getStringExtra("media_id"));
        // The id changes type on the way: topicId=42 arrives as the long 42 under "topic_info",
        // while mediaId and mid stay strings.
        Intent topic = open("categoryType=topic&topicId=42");
        assertEquals(TopicInfoActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(42L, topic.getLongExtra("topic_info", 0));
        Intent live = open("categoryType=liveInfo&mid=live-7&contentType=2");
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("live-7", live.getStringExtra("contentCode"));
    }
}
