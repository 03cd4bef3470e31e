package ai.talbevan.haike.ui.attention;

import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.TokenBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;

import android.app.Activity;
import android.view.View;

import ai.talbevan.haike.ui.friends.FindFriendsActivity;
import ai.talbevan.haike.ui.myfollow.MyFollowActivity;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.https.FirstIpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** J11, J12: the follow feed, finding people by id, my follows list, a blocked person's profile. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    private static int users;
    private ApiServer server;
    private String me;

    @Before
    public void signedInAsANewUser() throws Exception {
        server = AppDriver.server();
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
        // the app drops a jump to a profile within a second of the last one; the test clock
        // starts again with each test, so the last jump of an earlier test is forgotten
        java.lang.reflect.Field last = ai.talbevan.haike.utils.JumpUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -100000L);
        me = "31" + (users++) + System.nanoTime() % 1000;
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        synchronized (server.store) {
            server.store.add("users", new Gson().fromJson("{\"mediaId\":\"" + me + "\",\"mediaType\":\"ugc\",\"mediaName\":\"Tester " + me
                    + "\",\"name\":\"Tester " + me + "\",\"followCount\":\"0\",\"beFollowedCount\":\"0\"}", JsonObject.class));
            server.store.add("tokens", new Gson().fromJson("{\"token\":\"tk-f" + me + "\",\"refreshToken\":\"rt-f" + me + "\",\"mediaId\":\"" + me + "\"}", JsonObject.class));
        }
        MyInfoManager.setUserInfo(new Gson().fromJson("{\"mediaId\":\"" + me + "\",\"mediaType\":\"ugc\"}", UserBean.class));
        MyInfoManager.setNowToken(new Gson().fromJson("{\"token\":\"tk-f" + me + "\",\"refreshToken\":\"rt-f" + me + "\"}", TokenBean.class));
    }

    @After
    public void settle() {
        AppDriver.run(200);
    }

    private static MainActivity mainScreen() throws Exception {
        MainActivity main = AppDriver.launchToConsent();
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(500);
        return main;
    }

    private static boolean shows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        return AppDriver.waitFor(() -> texts(root).contains(text), 10000);
    }

    /** The first shown view with the id in the row of the list that shows the text. */
    private static View inRow(View list, String text, int id) {
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (texts(row).contains(text)) return row.findViewById(id);
        }
        return null;
    }

    private boolean follows(String from, String to) {
        synchronized (server.store) {
            return !server.store.where("follows", f -> from.equals(f.get("from").getAsString()) && to.equals(f.get("to").getAsString())).isEmpty();
        }
    }

    private void add(String collection, String from, String to) {
        boolean black = collection.equals("blacklist");
        JsonObject o = new JsonObject();
        o.addProperty(black ? "mediaId" : "from", from);
        o.addProperty(black ? "blackMediaId" : "to", to);
        synchronized (server.store) {
            server.store.add(collection, o);
        }
    }

    /** The screen the app opened last (system prompts skipped), created and resumed. */
    private static <T extends Activity> T opened() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        android.content.Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (i.getComponent() == null && i.getData() != null && "rong".equals(i.getData().getScheme())) {
                i.setClass(app, ai.talbevan.haike.ui.im.ConversationActivity.class);
            }
            if (i.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<T> type = (Class<T>) Class.forName(i.getComponent().getClassName());
                return AppDriver.start(type, i);
            }
        }
        return null;
    }

    /** Page 0 of the main screen: the follow feed, or people to follow. */
    private MainActivity followPage() throws Exception {
        MainActivity main = mainScreen();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0);
        return main;
    }

    private static void tapRow(View list, String text) throws InterruptedException {
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void followFeedRecommendsPeopleThenShowsTheFollowedPosts() throws Exception {
        MainActivity main = followPage();
        assertTrue("recommended people", shows(main, "Mei Chen"));
        inRow(main.findViewById(R.id.rlv_attention), "Mei Chen", R.id.iv_follow_relation).performClick();
        assertTrue("follow kept", AppDriver.waitFor(() -> follows(me, "1002"), 10000));

        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertTrue("the followed author's posts", shows(main, "Harbour at dawn"));
        assertFalse("no posts of others", texts(main.findViewById(R.id.frameLayout)).contains("Clip: Salt flats"));
    }

    @Test
    public void findFriendsByIdAndFollowThem() throws Exception {
        MainActivity main = followPage();
        main.findViewById(R.id.iv_add).performClick();
        FindFriendsActivity find = opened();
        assertTrue("people to follow first", shows(find, "Lin Hai"));
        ((EditText) find.findViewById(R.id.et_search)).setText("2001");
        assertTrue(shows(find, "Harbour News"));
        inRow(find.findViewById(R.id.rv_follow), "Harbour News", R.id.iv_follow_relation).performClick();
        assertTrue("follow kept", AppDriver.waitFor(() -> follows(me, "2001"), 10000));
    }

    @Test
    public void myFollowsListAndUnfollowFromIt() throws Exception {
        add("follows", me, "1001");
        add("follows", me, "2001");
        MainActivity main = followPage();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.iv_person_more) != null && main.findViewById(R.id.iv_person_more).isShown(), 10000));
        main.findViewById(R.id.iv_person_more).performClick();
        MyFollowActivity list = opened();
        assertTrue(shows(list, "Lin Hai"));
        assertTrue(shows(list, "Harbour News"));
        inRow(list.findViewById(R.id.rv_follow), "Lin Hai", R.id.iv_follow_relation).performClick();
        AppDriver.run(500);
        DialogFragment ask = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("my_follow");
        ask.getDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertTrue("unfollow kept", AppDriver.waitFor(() -> !follows(me, "1001"), 10000));
        assertTrue(follows(me, "2001"));
    }

    @Test
    public void aBlockedPersonsProfileDoesNotOpen() throws Exception {
        add("blacklist", me, "1001");
        MainActivity main = followPage();
        assertTrue(shows(main, "Lin Hai"));
        tapRow(main.findViewById(R.id.rlv_attention), "Lin Hai");
        assertTrue(AppDriver.waitFor(() -> "黑名单用户无法操作".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(opened());
    }
}
