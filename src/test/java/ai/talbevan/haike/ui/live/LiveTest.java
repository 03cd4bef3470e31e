/*
 * Robolectric tests that drive the app from launch through the home bar's live channel into live
 * rooms. They check what the screens show and what the shared test server's store records. The
 * class-level hook starts one server for all tests. Before each test, frame timing and app state
 * are reset so every test begins signed out, and after each test the video players are released.
 * Most tests reach a room through openLiveChannel and then openRoom, act on views, and wait with
 * AppDriver.waitFor until the UI or a store query (content, messages) reflects the action. Store
 * reads hold the store's lock.
 */
package ai.talbevan.haike.ui.live;

import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.widget.LiveJzvdStd;
import ai.talbevan.haike.widget.customlive.Jzvd;
import ai.talbevan.haike.widget.edittextdialog.EditTextDialog;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lzy.okgo.https.FirstIpManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.ApiServer;

/** J9: the live channel's list by kind, a live room (info, player, like, reminder), its chat, goods and quick comments. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Shared by every test in the class, so a test that changes a stored record must put it back
     * (see the empty-cover test).
     */
    private static ApiServer server;
    /**
     * Set by openLiveChannel; openRoom then passes it to AppDriver.next to get the room started
     * from it.
     */
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class rather than per test, so store contents carry over from one test
        // to the next.
        server = AppDriver.server();
    }

    @Before
    public void signedOut() {
        // Frames come 16 ms apart with the clock, as on a phone (the chat's smooth scroll to its end runs frame by frame).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        // Clearing the user makes each test start as a visitor; tests that need an account call
        // AppDriver.signIn themselves.
        MyInfoManager.setUserInfo(null);
        // A static flag lives for the whole JVM, so it is reset here to keep an earlier test's
        // value from leaking in.
        ai.talbevan.haike.AppManager.shareSuccess = false;
    }

    /** The rooms' players are let go as a closed room would; the player library keeps the last one JVM-wide. */
    @After
    public void releasePlayers() {
        // Static call, so it reaches players from every room opened during the test, not only the
        // last one.
        cn.jzvd.Jzvd.releaseAllVideos();
    }


    @Test
    public void liveChannelListsRecommendedRoomsAndAKindPagesItsRooms() throws Exception {
        View page = openLiveChannel();
        assertTrue(texts(page).containsAll(List.of("Music", "Cooking", "Night market cooking live")));

        GridView kinds = find(page, GridView.class);
        // Item 0 of the kinds grid is expected to turn the pager to page 1, which puts Music one
        // page past the recommended page.
        kinds.performItemClick(kinds.getChildAt(0), 0, 0); // "Music"
        AppDriver.run(1000);
        ViewPager pager = page.findViewById(R.id.live_viewpager);
        assertEquals("the kinds row's pager turns to Music", 1, pager.getCurrentItem());
        Fragment music = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView rooms = music.getView().findViewById(R.id.rv_channel);
        // rows() leaves out the footer, so 10 here is the first page of Music's rooms.
        assertTrue(AppDriver.waitFor(() -> rows(rooms) == 10, 10000));
        assertTrue(texts(music.getView()).contains("Jazz on the pier"));
        assertFalse(texts(music.getView()).contains("Night market cooking live"));

        // Each pass scrolls to the bottom to trigger load-more and waits up to 2 s for 13 rows (10
        // plus 3 from page 2). The loop stops as soon as the count leaves 10, and gives up after 5
        // tries.
        for (int i = 0; i < 5 && rows(rooms) == 10; i++) {
            rooms.scrollBy(0, 100000);
            AppDriver.waitFor(() -> rows(rooms) == 13, 2000);
        }
        assertEquals("page 2 of Music", 13, rows(rooms));
    }

    @Test
    public void aRoomShowsItsInfoIntroductionAndPlaysItsStream() throws Exception {
        // The static surface would otherwise survive from an earlier test's stream and be reused
        // by this player.
        cn.jzvd.JZMediaInterface.SAVED_SURFACE = null; // the player library keeps the last stream's surface
        // A 600000 ms (ten minute) stream with no preparation delay.
        ShadowMediaPlayer.MediaInfo stream = new ShadowMediaPlayer.MediaInfo(600000, 0);
        stream.scheduleInfoAtOffset(100, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0); // the first frame is drawn
        // The shadow player only knows streams registered by exact data source, so this URL must
        // match the one the room plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/media/lr1.m3u8"), stream);
        LiveRoomActivity room = openRoom("Night market cooking live");
        View screen = room.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(List.of("Harbour News", "评论", "直播简介", "20")));
        ViewPager tabs = room.findViewById(R.id.vp_live);
        // Page 1 of the room's tabs holds the introduction text checked next.
        tabs.setCurrentItem(1);
        AppDriver.run(300);
        assertTrue(texts(screen).contains("Street food from the night market, cooked live."));

        LiveJzvdStd player = room.findViewById(R.id.jz_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertNotNull("the stream starts", player.textureView);
        // Robolectric never creates a real surface, so the listener is called by hand with a 320
        // by 180 texture to let playback start.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        assertTrue("plays", AppDriver.waitFor(() -> player.state == Jzvd.STATE_PLAYING, 10000));
        // Both the instance state and the class-wide static state must report playing.
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.state);
    }

    @Test
    public void likeAndReminderStickOnTheServer() throws Exception {
        AppDriver.signIn("live", "1001", "Lin Hai");
        LiveRoomActivity room = openRoom("Night market cooking live");
        // The count is read from the store before the tap, so the test holds whatever value
        // earlier tests left.
        int before = number(content("lr1"), "upCount");
        room.findViewById(R.id.like_lottie).performClick();
        TextView likes = room.findViewById(R.id.tv_up_num);
        assertTrue(AppDriver.waitFor(() -> String.valueOf(before + 1).equals(likes.getText().toString()), 10000));
        // The like must change both the shown number and the stored upCount by exactly one.
        assertEquals(before + 1, number(content("lr1"), "upCount"));
        ViewGroup hearts = room.findViewById(R.id.christmasView);
        assertTrue("the like sends up the run of hearts", AppDriver.waitFor(() -> hearts.getChildCount() >= 6, 5000));
        // A like is also expected to leave a message record of barrageType "4" from user 1001.
        assertTrue(AppDriver.waitFor(() -> !messages("lr1", "4", "1001").isEmpty(), 10000));
        // A second tap toggles the like off, and the stored count returns to its starting value.
        room.findViewById(R.id.like_lottie).performClick();
        assertTrue("the like is taken back", AppDriver.waitFor(() -> number(content("lr1"), "upCount") == before, 10000));
        // Finished before another room is opened so the two rooms' players and timers do not
        // overlap.
        room.finish();

        LiveRoomActivity upcoming = openRoom("Jazz on the pier");
        TextView book = upcoming.findViewById(R.id.tv_appointment);
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.ll_appointment).getVisibility());
        assertEquals("预约", book.getText().toString());
        book.performClick();
        assertTrue(AppDriver.waitFor(() -> "已预约".equals(book.getText().toString()), 10000));
        // A booking is stored as a liveReminders record keyed by the user's mediaId and the room's
        // contentCode.
        assertNotNull(server.store.where("liveReminders", o -> "1001".equals(o.get("mediaId").getAsString())
                && "lr2".equals(o.get("contentCode").getAsString())).stream().findFirst().orElse(null));
        upcoming.finish();
        LiveRoomActivity again = openRoom("Jazz on the pier");
        // The reopened room must read its booked state back from the server, since this is a new
        // activity.
        assertTrue("still booked", AppDriver.waitFor(() -> "已预约".equals(((TextView) again.findViewById(R.id.tv_appointment)).getText().toString()), 10000));
        again.findViewById(R.id.tv_appointment).performClick();
        assertTrue(AppDriver.waitFor(() -> "预约".equals(((TextView) again.findViewById(R.id.tv_appointment)).getText().toString()), 10000));
        // Cancelling removes every lr2 reminder, not only this user's.
        assertTrue(server.store.where("liveReminders", o -> "lr2".equals(o.get("contentCode").getAsString())).isEmpty());
    }

    @Test
    public void chatShowsTheHistoryAndASentMessageInTheListAndOnTheServer() throws Exception {
        AppDriver.signIn("live", "1001", "Lin Hai");
        LiveRoomActivity room = openRoom("Night market cooking live");
        View screen = room.getWindow().getDecorView();
        // Chat lines join the sender name and the text with a full-width colon.
        assertTrue(AppDriver.waitFor(() -> chat(room).contains("Mei Chen：What are you cooking tonight?"), 10000));
        assertTrue("the notice heads the chat", texts(screen).contains("Be kind in the chat"));

        EditTextDialog input = openInput(room);
        input.mInputEt.setText("Two skewers please");
        input.getView().findViewById(R.id.tv_send).performClick();
        assertTrue(AppDriver.waitFor(() -> chat(room).contains("Lin Hai：Two skewers please"), 10000));
        // Typed messages are stored with barrageType "1" under the sender's mediaId.
        assertTrue(AppDriver.waitFor(() -> messages("lr1", "1", "1001").stream()
                .anyMatch(m -> "Two skewers please".equals(m.get("barrageContent").getAsString())), 10000));
    }

    @Test
    public void goodsAndQuickCommentDialogs() throws Exception {
        AppDriver.signIn("live", "1002", "Mei Chen");
        LiveRoomActivity room = openRoom("Night market cooking live");
        assertEquals("the room has goods", View.VISIBLE, room.findViewById(R.id.iv_shop_red_point).getVisibility());
        room.findViewById(R.id.shop_lottie).performClick();
        // The goods list and the quick comments both open under the tag "shop_list", so dialog()
        // serves both.
        DialogFragment shop = dialog(room);
        assertTrue(AppDriver.waitFor(() -> texts(shop.getView()).containsAll(List.of("Harbour mug", "￥ 39.00", "Ferry map poster")), 10000));
        RecyclerView goods = shop.getView().findViewById(R.id.rv_shop);
        // Adapter position 1 is the second good, and the activity it starts must carry skuNo
        // "sku2".
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals("sku2", opened.getStringExtra("skuNo"));

        room.findViewById(R.id.iv_flash_comment).performClick();
        DialogFragment flash = dialog(room);
        assertTrue(AppDriver.waitFor(() -> texts(flash.getView()).containsAll(List.of("Looks delicious!", "Encore!")), 10000));
        RecyclerView quick = flash.getView().findViewById(R.id.rv_flash);
        // The tap goes to the tv_splash view inside the row rather than to the row itself.
        quick.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_splash).performClick();
        assertTrue(AppDriver.waitFor(() -> chat(room).contains("Mei Chen：Encore!"), 10000));
        // Quick comments are stored with barrageType "2".
        assertTrue(AppDriver.waitFor(() -> messages("lr1", "2", "1002").stream()
                .anyMatch(m -> "Encore!".equals(m.get("barrageContent").getAsString())), 10000));
    }

    @Test
    public void aRoomWithAnEmptyCoverListShowsAndOpensItsQuickComments() throws Exception {
        AppDriver.signIn("live", "1002", "Mei Chen");
        com.google.gson.JsonElement cover;
        // The original cover is swapped for an empty array under the store's lock; the finally
        // block puts it back because the server and its store outlive this test.
        synchronized (server.store) {
            cover = content("lr1").get("cover");
            content("lr1").add("cover", new com.google.gson.JsonArray());
        }
        try {
            LiveRoomActivity room = openRoom("Night market cooking live");
            assertTrue(texts(room.getWindow().getDecorView()).contains("Harbour News"));
            room.findViewById(R.id.iv_flash_comment).performClick();
            DialogFragment flash = dialog(room);
            assertTrue(AppDriver.waitFor(() -> texts(flash.getView()).contains("Encore!"), 10000));
        } finally {
            synchronized (server.store) {
                content("lr1").add("cover", cover);
            }
        }
    }

    @Test
    public void anEmptyMessageCannotBeSentAndTheServerRefusesOne() throws Exception {
        AppDriver.signIn("live", "1002", "Mei Chen");
        LiveRoomActivity room = openRoom("Night market cooking live");
        EditTextDialog input = openInput(room);
        View send = input.getView().findViewById(R.id.tv_send);
        // Send starts disabled and follows the text: enabled for "hi", disabled again once the
        // text is cleared.
        assertFalse("nothing typed", send.isEnabled());
        input.mInputEt.setText("hi");
        assertTrue(send.isEnabled());
        input.mInputEt.setText("");
        assertFalse(send.isEnabled());

        // The count is taken before a raw HTTP post whose barrageContent is a single space. It
        // shows the server itself refuses blank content, whatever the app's button does, and
        // stores nothing.
        int before = server.store.all("liveMessages").size();
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "video/webcast/barrage/every/send")
                .header("access_token", "tk-live-1002")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), "{\"liveId\":\"lr1\",\"barrageType\":\"1\",\"barrageContent\":\" \"}")).build()).execute();
        assertTrue(r.body().string().contains("消息内容不能为空"));
        assertEquals(before, server.store.all("liveMessages").size());
    }

    @Test
    public void aVisitorIsSentToSignInToLikeOrComment() throws Exception {
        LiveRoomActivity room = openRoom("Night market cooking live");
        int before = number(content("lr1"), "upCount");
        assertNull(MyInfoManager.getUserInfo());
        // Drains the intents already started so the next calls report only screens opened by the
        // taps below.
        started(room);
        AppDriver.clicksEnabled();
        room.findViewById(R.id.like_lottie).performClick();
        AppDriver.run(300);
        // A visitor's like opens the login screen instead of liking.
        assertEquals(LoginActivity.class.getName(), started(room));
        room.findViewById(R.id.tv_send_comment).performClick();
        AppDriver.run(300);
        assertEquals(LoginActivity.class.getName(), started(room));
        AppDriver.run(500);
        // After more clock time, the stored count is still unchanged, so no like reached the
        // server.
        assertEquals(before, number(content("lr1"), "upCount"));
    }

    @Test
    public void aRoomThatIsGoneClosesAndAReplayShowsAsOne() throws Exception {
        Intent gone = new Intent(ApplicationProvider.getApplicationContext(), LiveRoomActivity.class);
        // A contentCode the server does not know; the room must finish itself and show a toast.
        gone.putExtra("contentCode", "no-such-live");
        gone.putExtra("contentType", "CT017");
        LiveRoomActivity room = AppDriver.start(LiveRoomActivity.class, gone);
        assertTrue(AppDriver.waitFor(room::isFinishing, 10000));
        assertEquals("该直播已不存在", ShadowToast.getTextOfLatestToast());

        Intent replay = new Intent(ApplicationProvider.getApplicationContext(), LiveRoomActivity.class);
        // lr3 is a replay: it opens, shows the replay label, and hides the quick-comment button.
        replay.putExtra("contentCode", "lr3");
        replay.putExtra("contentType", "CT017");
        LiveRoomActivity noodles = AppDriver.start(LiveRoomActivity.class, replay);
        View screen = noodles.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> texts(screen).contains("Noodle class replay"), 10000));
        assertTrue(texts(screen).contains("回放"));
        assertEquals("no quick comments for this room", View.GONE, noodles.findViewById(R.id.iv_flash_comment).getVisibility());
    }

    /** A closed room's floating hearts stay stopped: no timed batch rises over it afterwards. */
    @Test
    public void theHeartsOfAClosedRoomStayStopped() throws Exception {
        LiveRoomActivity room = openRoom("Night market cooking live");
        ViewGroup hearts = room.findViewById(R.id.christmasView);
        // Destroys the activity directly through instrumentation, without finish().
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(room);
        // Real time passes first, then 10 s of the room's clock, so either kind of timer has had
        // its chance to fire.
        Thread.sleep(600);
        AppDriver.run(10000); // longer than the hearts' 9.5 s heartbeat, by the room's clock
        // waitFor is expected to time out here; a batch of hearts appearing would make it return
        // true.
        assertFalse("no batch within the 10 s timer's next turn", AppDriver.waitFor(() -> hearts.getChildCount() > 0, 10500));
    }

    // --- helpers ---

    /** From the app's start to the home channel bar's live channel; its page once the rooms are in. */
    private View openLiveChannel() throws Exception {
        // The consent dialog may or may not be showing, so agree is tapped only if that button is
        // found.
        main = AppDriver.launchToConsent();
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.findViewById(R.id.tv_secret_agree) != null) consent.findViewById(R.id.tv_secret_agree).performClick();
        View screen = main.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> texts(screen).contains("Live"), 10000));
        View tab = findText(main.findViewById(R.id.stl_home), "Live");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        AppDriver.run(500);
        ViewPager pager = main.findViewById(R.id.vp_home);
        // The shown page is the fragment at the pager's current item, read after the tab switch
        // has had 500 ms to settle.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertTrue(AppDriver.waitFor(() -> texts(page).contains("Night market cooking live"), 10000));
        return page;
    }

    /** Taps the recommended room's cover on the live channel; the room once its info is shown. */
    private LiveRoomActivity openRoom(String title) throws Exception {
        View page = openLiveChannel();
        RecyclerView list = page.findViewById(R.id.rv_top);
        View cover = null;
        // Each position is scrolled into view first, because a holder is only found for rows that
        // are laid out. The loop stops at the first row whose texts contain the title.
        for (int i = 0; cover == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.run(200);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(title)) cover = h.itemView.findViewById(R.id.round_cover);
        }
        assertNotNull(title, cover);
        cover.performClick();
        // The activity started from main, taken as the room that the cover's tap opened.
        LiveRoomActivity room = AppDriver.next(main);
        View screen = room.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> texts(screen).contains(title), 10000));
        return room;
    }

    /** The screen the activity started last (earlier ones are passed over). */
    private static String started(android.app.Activity a) {
        String last = null;
        // Reads the queue until it is empty and keeps the last intent that names a component;
        // returns null when none was started.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) last = i.getComponent().getClassName();
        }
        return last;
    }

    /** The chat's lines as its rows show them. */
    private static List<String> chat(LiveRoomActivity room) {
        android.widget.ListView list = room.findViewById(R.id.listview);
        List<String> out = new java.util.ArrayList<>();
        // Starts after the header views, so the notice row is left out. Each row is built fresh
        // through getView with no recycled view.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_live_message)).getText().toString());
        }
        return out;
    }

    private static EditTextDialog openInput(LiveRoomActivity room) {
        room.findViewById(R.id.tv_send_comment).performClick();
        AppDriver.run(300);
        // The input dialog is found by the tag "custom"; the assert fails the test if the tap did
        // not open it.
        EditTextDialog input = (EditTextDialog) room.getSupportFragmentManager().findFragmentByTag("custom");
        assertNotNull(input);
        return input;
    }

    private static DialogFragment dialog(LiveRoomActivity room) {
        // Gives the click 300 ms of clock to show the dialog before looking it up.
        AppDriver.run(300);
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("shop_list");
        assertNotNull(d);
        return d;
    }

    /** Rows of a live list (its adapter less the load-more footer). */
    private static int rows(RecyclerView list) {
        // Subtracts the load-more footer; an empty adapter would give -1.
        return list.getAdapter().getItemCount() - 1;
    }

    private static JsonObject content(String id) {
        synchronized (server.store) {
            // Locked so the lookup does not race the server thread writing the same store.
            return server.store.find("contents", "id", id);
        }
    }

    private static int number(JsonObject o, String key) {
        // getAsString lets the field be stored as either a JSON number or a string; parseInt
        // throws if it is not a whole number.
        return Integer.parseInt(o.get(key).getAsString());
    }

    private static List<JsonObject> messages(String live, String type, String mediaId) {
        synchronized (server.store) {
            // Records without a mediaId are skipped by the has() check before their mediaId is
            // read.
            return server.store.where("liveMessages", m -> live.equals(m.get("liveId").getAsString())
                    && type.equals(m.get("barrageType").getAsString()) && m.has("mediaId") && mediaId.equals(m.get("mediaId").getAsString()));
        }
    }

    private static TextView findText(View v, String text) {
        // Depth-first in child order: returns the first TextView whose whole text equals the
        // argument, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Same depth-first walk, returning the first view of the requested class, which may be v
        // itself.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}
