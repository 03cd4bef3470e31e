/*
 * Drives the app's follow features under Robolectric against the ApiServer that AppDriver
 * provides. Each test signs in a fresh user, taps through screens, then checks both what the
 * screens show and the follows, blacklist, messages and contact books in the server's store.
 * signedInAsANewUser puts the same id and token into the store and into MyInfoManager, so the
 * app's requests are answered for that user. Helpers find rows in lists by their text, seed store
 * records and pick up the activity the app started last, so a test can carry on there. Every read
 * or write of the store here is done while holding its lock.
 */
package ai.talbevan.haike.ui.attention;

import static ai.talbevan.haike.AppDriver.shows;
import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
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

import ai.talbevan.haike.ui.author.PersonActivity;
import ai.talbevan.haike.ui.fans.FansActivity;
import ai.talbevan.haike.ui.friends.ContacsActivity;
import ai.talbevan.haike.ui.friends.FindFriendsActivity;
import ai.talbevan.haike.ui.im.ConversationActivity;
import ai.talbevan.haike.ui.my.MineFragment;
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

/** J11, J12: the follow feed, finding people by id or from the contacts, my follows and fans, someone's profile, private chat. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * Counts the users set up so far by this class; being static it outlives the per-test
     * instances JUnit makes, so each test's id starts with a different number.
     */
    private static int users;
    /**
     * The server from AppDriver; its store holds the records the app reads and the tests check.
     */
    private ApiServer server;
    /**
     * The signed-in user's media id, used as the from or to side of every seeded record.
     */
    private String me;

    /**
     * Prepares what the app reads when mainScreen launches it: the store gets the user and its
     * token, and MyInfoManager gets the same id and token, so the app starts signed in as that
     * user.
     */
    @Before
    public void signedInAsANewUser() throws Exception {
        // the "my" tab's and a profile's no-video hint bounce forever; frames then come only as the clock moves
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // the device creates utilcode's provider at each start (Robolectric does not): it hands this app to utilcode
        org.robolectric.Robolectric.buildContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class).create(ApplicationProvider.getApplicationContext()
                .getPackageManager().resolveContentProvider("ai.talbevan.haike.utilcode.fileprovider", android.content.pm.PackageManager.GET_META_DATA));
        server = AppDriver.server();
        // ButterKnife's debounced listeners share one static switch that goes off on a click and
        // back on from a posted task; a test that ended before that task ran would leave clicks
        // off, so it is switched on here.
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
        // the app drops a jump to a profile within a second of the last one; the test clock
        // starts again with each test, so the last jump of an earlier test is forgotten
        java.lang.reflect.Field last = ai.talbevan.haike.utils.JumpUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -100000L);
        // Example: the third test to set up (users is 2), at a nanoTime ending in 045, gets "31" +
        // "2" + "45", that is "31245"; the remainder drops leading zeros, so ids vary in length.
        me = "31" + (users++) + System.nanoTime() % 1000;
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        synchronized (server.store) {
            server.store.add("users", new Gson().fromJson("{\"mediaId\":\"" + me + "\",\"mediaType\":\"ugc\",\"mediaName\":\"Tester " + me
                    + "\",\"name\":\"Tester " + me + "\",\"followCount\":\"0\",\"beFollowedCount\":\"0\"}", JsonObject.class));
            // Same token and refresh token strings as the ones given to MyInfoManager below, tying
            // them to this user in the store.
            server.store.add("tokens", new Gson().fromJson("{\"token\":\"tk-f" + me + "\",\"refreshToken\":\"rt-f" + me + "\",\"mediaId\":\"" + me + "\"}", JsonObject.class));
        }
        MyInfoManager.setUserInfo(new Gson().fromJson("{\"mediaId\":\"" + me + "\",\"mediaType\":\"ugc\"}", UserBean.class));
        MyInfoManager.setNowToken(new Gson().fromJson("{\"token\":\"tk-f" + me + "\",\"refreshToken\":\"rt-f" + me + "\"}", TokenBean.class));
    }

    @After
    public void settle() {
        // Runs the app for 200 ms so tasks the test left posted, such as ButterKnife's re-enable,
        // run before the next test.
        AppDriver.run(200);
    }

    /**
     * Launches up to the consent dialog, accepts it only when one is showing, then runs 500 ms so
     * the first pages can load.
     */
    private static MainActivity mainScreen() throws Exception {
        MainActivity main = AppDriver.launchToConsent();
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(500);
        return main;
    }


    /** The first shown view with the id in the row of the list that shows the text. */
    private static View inRow(View list, String text, int id) {
        // Only rows that are laid out count, since it walks the RecyclerView's children and not
        // the adapter's items; callers chain performClick on the result, so a row not on screen
        // fails the test with a NullPointerException.
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (texts(row).contains(text)) return row.findViewById(id);
        }
        return null;
    }

    /**
     * True when at least one follows record has exactly this from and to; a record in the other
     * direction does not count.
     */
    private boolean follows(String from, String to) {
        synchronized (server.store) {
            return !server.store.where("follows", f -> from.equals(f.get("from").getAsString()) && to.equals(f.get("to").getAsString())).isEmpty();
        }
    }

    private void add(String collection, String from, String to) {
        // Blacklist records use other keys: add("blacklist", me, "1001") stores mediaId me and
        // blackMediaId 1001, me having blocked 1001, while follows store from and to.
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
        // A one-slot array because the lambda below assigns it, and lambdas only capture
        // effectively final locals.
        android.content.Intent[] i = new android.content.Intent[1];
        // system prompts (no component the package manager knows) are skipped
        AppDriver.waitFor(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null && app.getPackageManager().resolveActivity(i[0], 0) != null, 5000);
        // Each poll of getNextStartedActivity takes one intent off the queue, so an unresolvable
        // one is dropped and the next poll sees the following one; after 5 s with nothing
        // resolvable this returns null, which aBlockedPersonsProfileDoesNotOpen relies on.
        if (i[0] == null) return null;
        android.content.pm.ActivityInfo a = app.getPackageManager().resolveActivity(i[0], 0).activityInfo;
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(a.name);
        return AppDriver.start(type, i[0]);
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
        // Unlike inRow, a missing row fails with its text in the message.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void followFeedRecommendsPeopleThenShowsTheFollowedPosts() throws Exception {
        MainActivity main = followPage();
        assertTrue("recommended people", shows(main, "Mei Chen"));
        // Mei Chen's row is user 1002, as the follows check below shows; the server record is
        // awaited before the toast.
        inRow(main.findViewById(R.id.rlv_attention), "Mei Chen", R.id.iv_follow_relation).performClick();
        assertTrue("follow kept", AppDriver.waitFor(() -> follows(me, "1002"), 10000));
        assertTrue("the follow's answer shown", AppDriver.waitFor(() -> "关注成功".equals(toast()), 10000));

        // Moving to page 1 and back to 0 shows page 0 again, which then lists the followed
        // author's posts instead of people to follow.
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertTrue("the followed author's posts", shows(main, "Harbour at dawn"));
        // Checked only inside frameLayout, so text elsewhere on the screen does not count.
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
        // Waits up to 10 s for iv_person_more to exist and be shown before tapping it.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.iv_person_more) != null && main.findViewById(R.id.iv_person_more).isShown(), 10000));
        main.findViewById(R.id.iv_person_more).performClick();
        MyFollowActivity list = opened();
        assertTrue(shows(list, "Lin Hai"));
        assertTrue(shows(list, "Harbour News"));
        // Unfollowing asks first: the tap opens a dialog fragment tagged my_follow, looked up
        // after 500 ms and confirmed with its right button.
        inRow(list.findViewById(R.id.rv_follow), "Lin Hai", R.id.iv_follow_relation).performClick();
        AppDriver.run(500);
        DialogFragment ask = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("my_follow");
        ask.getDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertTrue("unfollow kept", AppDriver.waitFor(() -> !follows(me, "1001"), 10000));
        // The other follow is still there, so only the confirmed row was removed.
        assertTrue(follows(me, "2001"));
    }

    @Test
    public void aBlockedPersonsProfileDoesNotOpen() throws Exception {
        // Only me has blocked 1001 here; a tap on the row must give the toast asserted below and
        // open no screen, which opened() shows by returning null after its 5 s wait.
        add("blacklist", me, "1001");
        MainActivity main = followPage();
        assertTrue(shows(main, "Lin Hai"));
        tapRow(main.findViewById(R.id.rlv_attention), "Lin Hai");
        assertTrue(AppDriver.waitFor(() -> "黑名单用户无法操作".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(opened());
    }

    @Test
    public void aFollowIsRefusedWhenEitherHasBlockedTheOther() throws Exception {
        add("blacklist", me, "1001");
        // Blocks in both directions: me has blocked 1001, and 1002 has blocked me; each follow tap
        // must fail.
        add("blacklist", "1002", me);
        MainActivity main = followPage();
        assertTrue(shows(main, "Mei Chen"));
        for (String name : new String[]{"Mei Chen", "Lin Hai"}) {
            // The latest toast is cleared first, so the previous name's toast cannot satisfy the
            // next wait.
            org.robolectric.shadows.ShadowToast.reset();
            inRow(main.findViewById(R.id.rlv_attention), name, R.id.iv_follow_relation).performClick();
            assertTrue(name, AppDriver.waitFor(() -> "关注失败".equals(toast()), 10000));
        }
        assertFalse(follows(me, "1002") || follows(me, "1001"));
    }

    private static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** A person's profile, opened from the people to follow on page 0. */
    private PersonActivity profile(String name) throws Exception {
        // Needs the person to be listed among page 0's people, and fails the test when their name
        // is not on the opened profile.
        MainActivity main = followPage();
        assertTrue(shows(main, name));
        tapRow(main.findViewById(R.id.rlv_attention), name);
        PersonActivity person = opened();
        assertTrue("profile of " + name, shows(person, name));
        return person;
    }

    private static void confirm(androidx.fragment.app.FragmentManager fm, String tag) {
        // Runs 500 ms first so the dialog fragment is committed and its dialog created before it
        // is looked up by tag.
        AppDriver.run(500);
        ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().findViewById(R.id.tv_dialog_right).performClick();
    }

    @Test
    public void someonesProfileShowsTheirInfoVideosAndGoodsAndFollowsThem() throws Exception {
        PersonActivity person = profile("Harbour News");
        // The profile's content is the fragment in fragment_container; its child fragment manager
        // holds the video list and the follow dialog.
        androidx.fragment.app.Fragment page = person.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        java.util.List<ai.talbevan.haike.bean.BaseSearchBean> videos = new java.util.ArrayList<>();
        RecyclerView[] grid = new RecyclerView[1];
        // Polls the child fragments until a PersonalVideoFragment with a view has data; grid keeps
        // that fragment's RecyclerView for the layout checks below.
        boolean listed = AppDriver.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments())
                if (f instanceof ai.talbevan.haike.ui.author.video.PersonalVideoFragment && f.getView() != null)
                    videos.addAll(((com.chad.library.adapter.base.BaseQuickAdapter<ai.talbevan.haike.bean.BaseSearchBean, ?>) (grid[0] = f.getView().findViewById(R.id.recycler)).getAdapter()).getData());
            return !videos.isEmpty();
        }, 10000);
        assertTrue("their videos", listed);
        assertTrue(videos.stream().anyMatch(v -> "Clip: Salt flats".equals(v.getTitle())));
        // Every listed video must belong to 2001, the id the follow below is checked against.
        assertTrue("no one else's", videos.stream().allMatch(v -> "2001".equals(v.getMediaId())));
        // the first of them shows, with a height, under the tab strip and on the screen
        View tabs = person.findViewById(R.id.tabLayout);
        int[] row = new int[2];
        int[] under = new int[2];
        assertTrue("a video in their list", AppDriver.waitFor(() -> grid[0].getChildCount() > 0, 5000));
        grid[0].getChildAt(0).getLocationInWindow(row);
        tabs.getLocationInWindow(under);
        // row and under hold window coordinates, index 1 being y: the first cell's top must be at
        // or below the tab strip's bottom and above the window's bottom edge.
        assertTrue("their first video shows", grid[0].getChildAt(0).isShown() && grid[0].getChildAt(0).getHeight() > 0
                && row[1] >= under[1] + tabs.getHeight() && row[1] < person.getWindow().getDecorView().getHeight());
        assertEquals("its cover as wide as its cell", grid[0].getChildAt(0).getWidth(), grid[0].getChildAt(0).findViewById(R.id.iv_my_video_cover).getWidth());
        // The goods tab title carries the count 2, with two spaces before it.
        assertTrue(shows(person, "商品  2"));
        View goodsTab = person.findViewById(R.id.tabLayout);
        ((android.view.ViewGroup) ((android.view.ViewGroup) goodsTab).getChildAt(0)).getChildAt(1).performClick();
        assertTrue("their goods on sale", shows(person, "Harbour mug"));
        assertFalse(texts(person.getWindow().getDecorView()).contains("Old tote bag"));

        // The same button follows and unfollows: the first tap follows at once, the second opens
        // the my_follow dialog in the page's child fragment manager.
        person.findViewById(R.id.rl_attation).performClick();
        assertTrue("follow kept", AppDriver.waitFor(() -> follows(me, "2001"), 10000));
        assertTrue(shows(person, "已关注"));
        person.findViewById(R.id.rl_attation).performClick();
        confirm(page.getChildFragmentManager(), "my_follow");
        assertTrue("unfollow kept", AppDriver.waitFor(() -> !follows(me, "2001"), 10000));
        assertTrue(shows(person, "关注"));
    }

    @Test
    public void aFollowCountsOnTheFollowersAndTheFollowedPersonsPage() throws Exception {
        MainActivity main = followPage();
        assertTrue(shows(main, "Mei Chen"));
        inRow(main.findViewById(R.id.rlv_attention), "Mei Chen", R.id.iv_follow_relation).performClick();
        assertTrue("follow kept", AppDriver.waitFor(() -> follows(me, "1002"), 10000));
        assertTrue("the follow's answer shown", AppDriver.waitFor(() -> "关注成功".equals(toast()), 10000));
        // The mine tab's follow count is read from its view while page 0 is showing.
        View count = AppDriver.mineTab(main).requireView().findViewById(R.id.tv_attention_count);
        assertTrue("I follow one", AppDriver.waitFor(() -> "1".equals(((android.widget.TextView) count).getText().toString()), 10000));
        count.performClick();
        MyFollowActivity list = opened();
        int fans;
        // The expected label comes from the store, counting every follow record to 1002, so it
        // includes the one just made and any left there by other tests.
        synchronized (server.store) {
            fans = server.store.where("follows", f -> "1002".equals(f.get("to").getAsString())).size();
        }
        assertTrue("their fans, me among them", shows(list, "粉丝 " + fans));
    }

    @Test
    public void blockingSomeoneEndsTheFollowsBothWays() throws Exception {
        PersonActivity person = profile("Lin Hai");
        // Added after the profile has opened, so these follows exist only in the store when the
        // block is confirmed.
        add("follows", me, "1001");
        add("follows", "1001", me);
        View share = person.findViewById(R.id.iv_share);
        assertTrue(AppDriver.waitFor(share::isShown, 10000));
        share.performClick();
        AppDriver.run(500);
        androidx.fragment.app.Fragment page = person.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("author_share")).getDialog().findViewById(R.id.tv_black).performClick();
        AppDriver.run(500);
        ((DialogFragment) person.getSupportFragmentManager().findFragmentByTag("send_blackname")).getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue("no follow left either way", AppDriver.waitFor(() -> !follows(me, "1001") && !follows("1001", me), 10000));
    }

    @Test
    public void myFansListFollowBackAndUnfollow() throws Exception {
        add("follows", "1001", me);
        add("follows", "2001", me);
        MineFragment mine = AppDriver.mineTab(mainScreen());
        mine.requireView().findViewById(R.id.tv_fans_count).performClick();
        FansActivity fans = opened();
        assertTrue(shows(fans, "Lin Hai"));
        assertTrue(shows(fans, "Harbour News"));
        // Mei Chen has no follow to me, so she is not among the fans.
        assertFalse(texts(fans.findViewById(R.id.rv_fans)).contains("Mei Chen"));
        inRow(fans.findViewById(R.id.rv_fans), "Lin Hai", R.id.iv_follow_relation).performClick();
        assertTrue("followed back", AppDriver.waitFor(() -> follows(me, "1001"), 10000));
        // After the follow back the row shows the relation text asserted here.
        assertTrue(shows(fans, "互相关注"));
        inRow(fans.findViewById(R.id.rv_fans), "Lin Hai", R.id.iv_follow_relation).performClick();
        confirm(fans.getSupportFragmentManager(), "my_follow");
        assertTrue("unfollowed", AppDriver.waitFor(() -> !follows(me, "1001"), 10000));
    }

    @Test
    public void privateChatFromTheProfileOnlyWhenFollowingAndThreeMessagesUntilFollowedBack() throws Exception {
        PersonActivity person = profile("Mei Chen");
        person.findViewById(R.id.rl_IM).performClick();
        // The toast comes from the tap itself, so it is checked at once without waiting.
        assertEquals("只有关注对方，才能发起私信", toast());
        AppDriver.run(200); // ButterKnife takes one click at a time
        person.findViewById(R.id.rl_attation).performClick();
        assertTrue(AppDriver.waitFor(() -> follows(me, "1002"), 10000));
        assertTrue(shows(person, "已关注"));
        AppDriver.run(500);
        person.findViewById(R.id.rl_IM).performClick();
        ConversationActivity chat = opened();
        assertTrue(shows(chat, "Mei Chen"));
        EditText text = chat.findViewById(R.id.rc_edit_text);
        // Four messages are sent with Enter, 1 s apart; while 1002 does not follow back, only
        // three reach the store and the screen.
        for (int i = 1; i <= 4; i++) {
            text.setText("Hello " + i);
            text.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            AppDriver.run(1000);
        }
        assertTrue(shows(chat, "Hello 3"));
        assertFalse("the fourth waits for a follow back", texts(chat.getWindow().getDecorView()).contains("Hello 4"));
        synchronized (server.store) {
            assertEquals(3, server.store.where("imMessages", m -> me.equals(m.get("from").getAsString()) && "1002".equals(m.get("to").getAsString())).size());
        }
    }

    /** The device's address book: name and number of each phone entry. */
    public static class AddressBook extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            for (String[] p : new String[][]{{"Wu Fang", "139-0000 1111"}, {"Aunt Li", "137 0000 2222"}})
                c.addRow(columns[0].equals(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER) ? new Object[]{p[1], p[0]} : p);
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsAreUploadedAndThePeopleAmongThemFollowed() throws Exception {
        // Wu Fang's id derives from me, so each test's member is new; the stored mobile is the
        // first entry's number with its dash and space removed.
        String wu = "33" + me;
        synchronized (server.store) {
            server.store.add("users", new Gson().fromJson("{\"mediaId\":\"" + wu + "\",\"mediaType\":\"ugc\",\"mediaName\":\"Wu Fang\",\"name\":\"Wu Fang\",\"mobile\":\"13900001111\"}", JsonObject.class));
        }
        // Registers AddressBook under the contacts authority so the app's contacts queries reach
        // it; READ_CONTACTS is granted so the app's permission check passes.
        org.robolectric.Robolectric.buildContentProvider(AddressBook.class).create(android.provider.ContactsContract.AUTHORITY);
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        MainActivity main = followPage();
        main.findViewById(R.id.iv_add).performClick();
        FindFriendsActivity find = opened();
        assertTrue(AppDriver.waitFor(() -> find.findViewById(R.id.rl_jump_contacs) != null, 10000));
        find.findViewById(R.id.rl_jump_contacs).performClick();
        ContacsActivity contacts = opened();
        assertTrue("a member among the contacts", shows(contacts, "Wu Fang"));
        synchronized (server.store) {
            // Both address-book entries are uploaded, member and non-member alike.
            assertEquals(2, server.store.find("contactBooks", "mediaId", me).getAsJsonArray("contacts").size());
        }
        inRow(contacts.findViewById(R.id.rv_contacs), "Wu Fang", R.id.iv_follow_relation).performClick();
        assertTrue("follow kept", AppDriver.waitFor(() -> follows(me, wu), 10000));
        // Lets ButterKnife's debounce turn clicks back on before the invite tap.
        AppDriver.run(200);
        inRow(contacts.findViewById(R.id.rv_contacs), "Aunt Li", R.id.tv_invit).performClick();
        android.content.Intent sms = shadowOf(contacts).getNextStartedActivity();
        // The SMS address has the spaces removed: "137 0000 2222" becomes 13700002222.
        assertEquals("smsto:13700002222", sms.getDataString());
        assertEquals("Join me on Haike: http://127.0.0.1/invite", sms.getStringExtra("sms_body"));
    }
}
