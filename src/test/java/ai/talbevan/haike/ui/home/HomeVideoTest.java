/*
 * Robolectric tests that drive the main screen into the channel tab's full-screen video feed and
 * check each action on screen and against the server's store and request log. One server is
 * started for the whole class. Before each test the signed-in user, the share-award flag and the
 * intro_slider preferences are reset, and openFeed then reaches the feed, tapping the consent
 * dialog's agree button when it shows. Helpers search the fragment trees recursively for the
 * HomeFragment and for dialogs by tag. Most store and log access is synchronized on those objects,
 * and the label and campaign tests undo their store changes in finally blocks.
 */
package ai.talbevan.haike.ui.home;

import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.https.FirstIpManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** J5, J20: the full-screen video feed — like, collect, comments and replies, not interested, report, block. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoTest {

    /**
     * Shared by every test in the class. Records one test adds or changes stay for the later tests
     * unless that test removes them.
     */
    private static ApiServer server;
    /**
     * Set by openFeed, or directly by the channel-menu test. page(), dialog() and started() read
     * it, so they need a launched main screen first.
     */
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        server = AppDriver.server();
    }

    /** Each test starts signed out, before consent (a signed-in user kept by an earlier test is cleared). */
    @Before
    public void signedOut() {
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        new FirstIpManager(ctx).saveFirstProtocol();
        // With no stored user, each signed-in test depends on its own signIn call.
        MyInfoManager.setUserInfo(null);
        ai.talbevan.haike.AppManager.shareSuccess = false; // a share's award step, left by an earlier test
        // Clearing these preferences makes every launch start from the same first-run state.
        ctx.getSharedPreferences("intro_slider", 0).edit().clear().commit();
    }

    /**
     * The source is always "video", and each test passes its own mediaId. That lets the follows,
     * collects, reports and blacklist records it creates be matched to that test.
     */
    private static void signIn(String mediaId, String name) {
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        AppDriver.signIn("video", mediaId, name);
    }

    /** From the start to the feed in list mode, and a tap on the first row's title, which opens its detail screen. */
    private void tapTheFirstTitleInListMode() throws Exception {
        openFeed();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        // iv_change switches the HomeFragment from the full-screen pager to the list RecyclerView.
        home.requireView().findViewById(R.id.iv_change).performClick();
        RecyclerView list = home.requireView().findViewById(R.id.list_recycler_view);
        // The list must be visible and hold at least one row before its first title is tapped.
        assertTrue("list mode", AppDriver.waitFor(() -> list.isShown() && list.getChildCount() > 0, 5000));
        list.getChildAt(0).findViewById(R.id.tv_title).performClick();
    }

    /** From the start to the channel tab's full-screen feed; the page on screen. */
    private View openFeed() throws Exception {
        main = AppDriver.launchToConsent();
        // The consent dialog may not show. When it does, its agree button must be tapped before
        // the channel tab is used.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(500);
        main.findViewById(R.id.lin_channel).performClick();
        // More than three texts on the first row is taken to mean the row has been bound with a
        // video's title, author and counts.
        assertTrue("feed", AppDriver.waitFor(() -> page() != null && texts(page()).size() > 3, 10000));
        return page();
    }

    /**
     * Returns the feed's first child, or null while the HomeFragment has no view or the feed has
     * no rows, so callers poll it.
     */
    private View page() {
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        if (home == null) return null;
        RecyclerView feed = home.requireView().findViewById(R.id.recycler_view);
        return feed.getChildCount() == 0 ? null : feed.getChildAt(0);
    }

    /**
     * Depth-first search over a manager's fragments and then the child managers of added
     * fragments. Only a fragment that currently has a view matches, so one whose view is gone is
     * passed over.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Returns the decor view of the dialog with this tag anywhere under the main screen. It
     * returns null while that fragment is absent, is not a DialogFragment, or has no dialog yet.
     */
    private View dialog(String tag) {
        Fragment f = findTag(main.getSupportFragmentManager(), tag);
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null ? ((DialogFragment) f).getDialog().getWindow().getDecorView() : null;
    }

    /**
     * At each level the manager's own tag lookup comes first, then the child managers of added
     * fragments in order, so a match nearer the top wins.
     */
    private static Fragment findTag(FragmentManager fm, String tag) {
        Fragment hit = fm.findFragmentByTag(tag);
        if (hit != null) return hit;
        for (Fragment f : fm.getFragments()) {
            Fragment inner = f.isAdded() ? findTag(f.getChildFragmentManager(), tag) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static String title(View page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Finds the server record whose title equals the given title, or null when none matches;
     * theOwnerDeletesTheirOwnVideo relies on that null. Rows on screen are mapped back to records
     * this way, so seed titles must be unique.
     */
    private JsonObject video(String title) {
        synchronized (server.store) {
            return server.store.find("videos", "title", title);
        }
    }

    private void share(View page) {
        // The share entry is the first child of the vp_share view group; tapping it must bring up
        // the video_share dialog.
        View banner = ((android.view.ViewGroup) page.findViewById(R.id.vp_share)).getChildAt(0);
        banner.performClick();
        assertTrue("share sheet", AppDriver.waitFor(() -> dialog("video_share") != null, 5000));
    }

    @Test
    public void theFeedPagesThroughTheServersVideosWithTitleAuthorAndCounts() throws Exception {
        View page = openFeed();
        JsonObject first = video(title(page));
        assertNotNull(first);
        // The author shows as @ followed by the record's mediaName.
        assertTrue(texts(page).contains("@" + first.get("mediaName").getAsString()));
        assertEquals(first.get("upCount").getAsString(), ((TextView) page.findViewById(R.id.tv_like_num)).getText().toString());
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        RecyclerView feed = home.requireView().findViewById(R.id.recycler_view);
        // The first page holds 10 videos; the paging tests below scroll toward position 7 of these
        // 10 and compare counts with 10.
        assertEquals(10, feed.getAdapter().getItemCount());
    }

    /** A video played to its end starts again, and the screen is kept on for it. */
    @Test
    public void aVideoAtItsEndPlaysAgainAndKeepsTheScreenOn() throws Exception {
        cn.jzvd.JZMediaInterface.SAVED_SURFACE = null; // the player library keeps the last stream's surface
        // Every data source gets a 3000 ms clip, with no preparation delay, that reports its first
        // frame at 100 ms. So the player can reach the playing state and, about three seconds
        // later, the end of the clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo clip = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0);
            clip.scheduleInfoAtOffset(100, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0); // the first frame is drawn
            return clip;
        });
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED)); // on Wi-Fi the feed plays at once
        ai.talbevan.haike.ui.homevideo.HomeJzvdstd player = openFeed().findViewById(R.id.jzvdstd);
        java.util.Set<View> shown = new java.util.HashSet<>(); // each new texture view gets its surface once, as on a phone
        // On each poll, any new TextureView gets a SurfaceTexture once, at an arbitrary 320 by
        // 180; the poll then reports whether the player is playing.
        java.util.function.BooleanSupplier plays = () -> {
            if (player.textureView != null && shown.add(player.textureView))
                player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 320, 180);
            return player.state == cn.jzvd.Jzvd.STATE_PLAYING;
        };
        assertTrue("plays", AppDriver.waitFor(plays, 10000));
        // A new texture view together with the playing state again shows that the player restarted
        // after the clip's end.
        android.view.TextureView first = player.textureView;
        assertTrue("starts again at its end", AppDriver.waitFor(() -> player.textureView != first && plays.getAsBoolean(), 10000));
        assertTrue("the screen stays on", (main.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Releases the players so no video is still playing when the next test starts.
        cn.jzvd.Jzvd.releaseAllVideos();
    }

    @Test
    public void swipingOnThroughTheFeedBringsItsNextPage() throws Exception {
        openFeed();
        RecyclerView feed = find(main.getSupportFragmentManager(), HomeFragment.class).requireView().findViewById(R.id.recycler_view);
        // Scrolling toward position 7 of 10 must make the feed ask for its next page, so the item
        // count rises above 10.
        feed.smoothScrollToPosition(7);
        assertTrue("the next page", AppDriver.waitFor(() -> feed.getAdapter().getItemCount() > 10, 10000));
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        // The last row must be the oldest seed video. Seeing it there shows that the next page was
        // appended, not page 1 repeated.
        assertTrue("the oldest video ends it, not page 1 again", AppDriver.waitFor(() -> texts(feed).contains("Night market in the old town"), 5000));
    }

    @Test
    public void aRefreshAfterTheFeedsEndStartsItAgainFromItsFirstPage() throws Exception {
        String newest = title(openFeed());
        RecyclerView feed = find(main.getSupportFragmentManager(), HomeFragment.class).requireView().findViewById(R.id.recycler_view);
        feed.smoothScrollToPosition(7);
        assertTrue("the last page", AppDriver.waitFor(() -> feed.getAdapter().getItemCount() > 10, 10000));
        main.findViewById(R.id.lin_channel).performClick(); // the video tab, tapped again
        // Exactly 10 items again means the list was replaced by page 1, not appended to.
        assertTrue("the first page again", AppDriver.waitFor(() -> feed.getAdapter().getItemCount() == 10, 10000));
        assertEquals(newest, title(page()));
    }

    /** Recreated after the video tab was opened (turned, or restored after the app was killed), the main screen shows the feed again. */
    @Test
    public void theFeedShowsAgainAfterTheMainScreenIsRecreated() throws Exception {
        openFeed();
        // A controller builds a fresh MainActivity from the same intent so the test can drive its
        // lifecycle; main is repointed at it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        main = c.get();
        AppDriver.run(500);
        main.findViewById(R.id.lin_channel).performClick();
        assertTrue(AppDriver.waitFor(() -> page() != null, 10000));
        Bundle state = new Bundle();
        // Pause, stop, save state and destroy, then a new activity set up with the saved Bundle,
        // stand for a configuration change or a restore after the process was killed.
        c.pause().stop().saveInstanceState(state).destroy();
        main = Robolectric.buildActivity(MainActivity.class, c.getIntent()).setup(state).get();
        assertTrue(AppDriver.waitFor(() -> page() != null && texts(page()).size() > 3, 10000));
    }

    @Test
    public void theDetailScreenOpenedFromTheListBringsTheFeedsNextPageNotItsFirstAgain() throws Exception {
        signIn("5111", "Scroller");
        tapTheFirstTitleInListMode();
        VideoDetailsActivity details = AppDriver.next(main);
        RecyclerView pager = details.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> pager.getChildCount() > 0, 5000));
        String first = title(pager.getChildAt(0));
        // With 10 items on the first page, position 10 is the first item of the second page.
        pager.smoothScrollToPosition(7);
        assertTrue("the next page", AppDriver.waitFor(() -> pager.getAdapter().getItemCount() > 10, 10000));
        pager.scrollToPosition(10);
        assertTrue(AppDriver.waitFor(() -> pager.getLayoutManager().findViewByPosition(10) != null, 5000));
        // A title that differs from the first row shows that the detail pager asked for the next
        // page and did not repeat page 1.
        assertFalse("not page 1 again", first.equals(title(pager.getLayoutManager().findViewByPosition(10))));
    }

    @Test
    public void listModeListsTheFeedAndATapOpensTheDetailScreenWithTitleAuthorAndCounts() throws Exception {
        JsonObject first = video(title(openFeed()));
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        home.requireView().findViewById(R.id.iv_change).performClick();
        RecyclerView list = home.requireView().findViewById(R.id.list_recycler_view);
        String name = first.get("title").getAsString();
        assertTrue("list mode", AppDriver.waitFor(() -> list.isShown() && list.getChildCount() > 0 && texts(list).contains(name), 5000));
        // Taps the title of the row whose texts contain the chosen video's title.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(name)) list.getChildAt(i).findViewById(R.id.tv_title).performClick();
        VideoDetailsActivity details = AppDriver.next(main);
        RecyclerView pager = details.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> pager.getChildCount() > 0, 5000));
        View shown = pager.getChildAt(0);
        assertEquals(name, title(shown));
        assertTrue(texts(shown).contains("@" + first.get("mediaName").getAsString()));
        assertEquals(first.get("upCount").getAsString(), ((TextView) shown.findViewById(R.id.tv_like_num)).getText().toString());
    }

    @Test
    public void theTitleSheetOpensTheLabelsVideosAndTheVideosNearby() throws Exception {
        // Both added videos carry this same label record.
        String label = "{\"id\":\"lb-noodles\",\"title\":\"Noodles\"}";
        JsonObject[] added = new JsonObject[2];
        synchronized (server.store) {
            // vl01 has a later publish time than the seed data and a city, so it leads the feed,
            // as asserted below. vl02 shares the label but has no city.
            added[0] = server.store.add("videos", new Gson().fromJson("{\"id\":\"vl01\",\"contentType\":\"CT002\",\"title\":\"Night noodles\",\"mediaId\":\"1001\",\"mediaType\":\"ugc\",\"mediaName\":\"Lin Hai\","
                    + "\"upCount\":\"0\",\"publishTime\":\"2026-12-30 10:00:00\",\"city\":\"Harbour City\",\"cityCode\":\"hc01\",\"category\":[" + label + "],\"video\":[{\"url\":\"http://127.0.0.1/media/n.mp4\"}]}", JsonObject.class));
            added[1] = server.store.add("videos", new Gson().fromJson("{\"id\":\"vl02\",\"contentType\":\"CT008\",\"title\":\"Hand-pulled noodles\",\"mediaId\":\"1002\",\"mediaType\":\"ugc\",\"mediaName\":\"Mei Chen\","
                    + "\"upCount\":\"0\",\"publishTime\":\"2020-01-01 10:00:00\",\"category\":[" + label + "],\"video\":[{\"url\":\"http://127.0.0.1/media/h.mp4\"}]}", JsonObject.class));
        }
        try {
            View page = openFeed();
            assertEquals("Night noodles", title(page));
            page.findViewById(R.id.tv_title).performClick();
            assertTrue(AppDriver.waitFor(() -> dialog("video_detail") != null && texts(dialog("video_detail")).contains("# Noodles"), 5000));
            assertTrue(clickText(dialog("video_detail"), "# Noodles"));
            ai.talbevan.haike.ui.label.LabelArticleActivity labelPage = AppDriver.next(main);
            View labelRoot = labelPage.getWindow().getDecorView();
            assertTrue("the label's videos", AppDriver.waitFor(() -> texts(labelRoot).contains("Hand-pulled noodles"), 5000));
            assertTrue(texts(labelRoot).contains("#Noodles#"));
            // A seed video without this label must not appear on the label page.
            assertFalse(texts(labelRoot).contains("Clip: Salt flats"));

            // Only requests logged after this size count, so requests from opening the feed cannot
            // satisfy the check.
            int asked = server.log.size();
            dialog("video_detail").findViewById(R.id.cl_location).performClick();
            ai.talbevan.haike.ui.nearby.NearByActivity near = AppDriver.next(main);
            assertTrue(texts(near.getWindow().getDecorView()).contains("#Harbour City#"));
            assertTrue("the city's videos asked for", AppDriver.waitFor(() -> {
                synchronized (server.log) {
                    return server.log.subList(asked, server.log.size()).contains("POST /video/content/v2/HKBBTVSSK/video/find");
                }
            }, 5000));
            assertTrue("the city's video", AppDriver.waitFor(() -> texts(near.getWindow().getDecorView()).contains("Night noodles"), 5000));
            // vl02 has no city, so it must not appear in the city's list.
            assertFalse("not made there", texts(near.getWindow().getDecorView()).contains("Hand-pulled noodles"));
        } finally {
            synchronized (server.store) {
                // Removes both records so later tests see only the seed videos.
                server.store.all("videos").remove(added[0]);
                server.store.all("videos").remove(added[1]);
            }
        }
    }

    @Test
    public void signedOutLikeSendsTheUserToLogIn() throws Exception {
        View page = openFeed();
        page.findViewById(R.id.like_lottie).performClick();
        // Signed out, the like tap must start LoginActivity instead of liking.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void likeAndUnlikeChangeTheCountOnScreenAndOnTheServer() throws Exception {
        signIn("5101", "Liker");
        View page = openFeed();
        JsonObject v = video(title(page));
        // upCount is stored as a string and parsed for the arithmetic.
        int before = Integer.parseInt(v.get("upCount").getAsString());
        TextView count = page.findViewById(R.id.tv_like_num);

        page.findViewById(R.id.like_lottie).performClick();
        assertTrue(AppDriver.waitFor(() -> count.getText().toString().equals(String.valueOf(before + 1)), 5000));
        // v is the record object found in the store, so its upCount already shows the server's
        // change.
        assertEquals(String.valueOf(before + 1), v.get("upCount").getAsString());

        page.findViewById(R.id.like_lottie).performClick();
        assertTrue(AppDriver.waitFor(() -> count.getText().toString().equals(String.valueOf(before)), 5000));
        assertEquals(String.valueOf(before), v.get("upCount").getAsString());
    }

    @Test
    public void followTheAuthorFromTheFeedThenEndItFromTheTitleSheet() throws Exception {
        signIn("5112", "Fan");
        View page = openFeed();
        String author = video(title(page)).get("mediaId").getAsString();
        java.util.function.BooleanSupplier follows = () -> {
            synchronized (server.store) {
                // A follow counts when a follows record runs from mediaId 5112 to the video's
                // author.
                return !server.store.where("follows", f -> "5112".equals(f.get("from").getAsString()) && author.equals(f.get("to").getAsString())).isEmpty();
            }
        };
        page.findViewById(R.id.iv_attention).performClick();
        assertTrue("the follow is stored", AppDriver.waitFor(follows, 5000));
        AppDriver.run(1500); // the feed's item takes the new relation a second later
        page().findViewById(R.id.tv_title).performClick();
        // The title sheet must show the followed label once the item holds the new relation.
        assertTrue(AppDriver.waitFor(() -> dialog("video_detail") != null && texts(dialog("video_detail")).contains("已关注"), 5000));
        dialog("video_detail").findViewById(R.id.tv_attention).performClick();
        // A second tap on the sheet's follow button must remove the stored follow record.
        assertTrue("a second tap ends it", AppDriver.waitFor(() -> !follows.getAsBoolean(), 5000));
    }

    /** A video's own page (VideoFragment): after a follow from it, the item holds the relation the server answers. */
    @Test
    public void aFollowFromAVideoPageKeepsTheNewRelation() throws Exception {
        signIn("5113", "Page fan");
        View page = openFeed();
        // The fragment gets a bean built from the server record, so its fields match what the feed
        // would pass.
        ai.talbevan.haike.bean.BaseSearchBean item = new Gson().fromJson(video(title(page)), ai.talbevan.haike.bean.BaseSearchBean.class);
        item.setFollowType("0"); // as the feed hands it over: not following the author yet
        ai.talbevan.haike.ui.homevideo.VideoFragment videoPage = ai.talbevan.haike.ui.homevideo.VideoFragment.newInstance(main, false, item, 0);
        // commitNow adds the fragment synchronously, so requireView works on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videoPage).commitNow();
        videoPage.requireView().findViewById(R.id.iv_attention).performClick();
        // The test holds the same bean it passed in, so the fragment must write the server's
        // answer into that object, turning followType from 0 to 1.
        assertTrue("following: " + item.getFollowType(), AppDriver.waitFor(() -> "1".equals(item.getFollowType()), 5000));
    }

    @Test
    public void collectAndUncollectFromTheShareSheet() throws Exception {
        signIn("5102", "Collector");
        View page = openFeed();
        String id = video(title(page)).get("id").getAsString();
        share(page);
        dialog("video_share").findViewById(R.id.tv_collect).performClick();
        assertTrue(AppDriver.waitFor(() -> collected("5102", id), 5000));
        // Gives the first collect time to settle before a fresh sheet is opened; that sheet's
        // collect must then remove the record.
        AppDriver.run(1000);
        share(page);
        dialog("video_share").findViewById(R.id.tv_collect).performClick();
        assertTrue(AppDriver.waitFor(() -> !collected("5102", id), 5000));
    }

    /**
     * True when the collects store has a record for this user and this video id.
     */
    private boolean collected(String me, String id) {
        synchronized (server.store) {
            return !server.store.where("collects", c -> c.get("mediaId").getAsString().equals(me) && c.get("relatedId").getAsString().equals(id)).isEmpty();
        }
    }

    @Test
    public void postACommentAndAReplyTheyShowInTheListAndOnTheServer() throws Exception {
        signIn("5103", "Commenter");
        View page = openFeed();
        String id = video(title(page)).get("id").getAsString();
        page.findViewById(R.id.iv_comment).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog("msg_comment") != null, 5000));
        // as a user does, write once the list has come (a list that comes later replaces the rows)
        assertTrue(AppDriver.waitFor(() -> ((RecyclerView) dialog("msg_comment").findViewById(R.id.rv_comment)).getChildCount() > 0, 5000));

        send(dialog("msg_comment").findViewById(R.id.tv_comment), "Lovely market");
        assertTrue(AppDriver.waitFor(() -> texts(dialog("msg_comment")).contains("Lovely market"), 5000));

        RecyclerView list = dialog("msg_comment").findViewById(R.id.rv_comment);
        // The first row is now the new comment, so this posts a reply to it.
        send(list.getChildAt(0).findViewById(R.id.tv_comment_reply_tag), "Thanks!");
        assertTrue(AppDriver.waitFor(() -> texts(dialog("msg_comment")).contains("Thanks!"), 5000));

        synchronized (server.store) {
            JsonObject comment = server.store.find("comments", "content", "Lovely market");
            JsonObject reply = server.store.find("comments", "content", "Thanks!");
            assertEquals(id, comment.get("relatedId").getAsString());
            // The reply is linked to the comment by commentId and copies the comment's text into
            // toContent.
            assertEquals(comment.get("id").getAsString(), reply.get("commentId").getAsString());
            assertEquals("Lovely market", reply.get("toContent").getAsString());
        }
    }

    /** Recreated with the comments open (turned, or restored after the app was killed), they show again and still post. */
    @Test
    public void theCommentsComeBackAfterTheDetailScreenIsRecreated() throws Exception {
        signIn("5106", "Turner");
        tapTheFirstTitleInListMode();
        // The detail activity is built from the intent the list tap started, through a controller
        // so it can be recreated.
        ActivityController<VideoDetailsActivity> c = Robolectric.buildActivity(VideoDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView pager = c.get().findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> pager.getChildCount() > 0, 5000));
        String id = video(title(pager.getChildAt(0))).get("id").getAsString();
        synchronized (server.store) {
            // A CT010 comment added straight to the store for this video; seeing it after
            // recreation shows the restored sheet reloads from the server.
            server.store.add("comments", new Gson().fromJson("{\"id\":\"cT" + id + "\",\"contentType\":\"CT010\",\"relatedId\":\"" + id
                    + "\",\"content\":\"Before the turn\",\"mediaName\":\"Ann\",\"mediaIdentificationType\":0,\"createTimeStamp\":\"1765000000000\"}", JsonObject.class));
        }
        pager.getChildAt(0).findViewById(R.id.iv_comment).performClick();
        assertTrue(AppDriver.waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag("msg_comment") != null, 5000));

        Bundle state = new Bundle();
        c.pause().stop().saveInstanceState(state).destroy();
        VideoDetailsActivity again = Robolectric.buildActivity(VideoDetailsActivity.class, c.getIntent()).setup(state).get();
        // The msg_comment DialogFragment is restored from the saved state, so it is found by tag
        // without another tap.
        DialogFragment comments = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("msg_comment");
        assertTrue(AppDriver.waitFor(() -> texts(comments.getDialog().getWindow().getDecorView()).contains("Before the turn"), 10000));
        comments.getDialog().findViewById(R.id.tv_comment).performClick();
        AppDriver.run(300);
        // The input is a soft_keyboard fragment in the comments dialog's child manager.
        View input = ((DialogFragment) comments.getChildFragmentManager().findFragmentByTag("soft_keyboard")).getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.edit_text)).setText("After the turn");
        input.findViewById(R.id.tv_send).performClick();
        assertTrue(AppDriver.waitFor(() -> texts(comments.getDialog().getWindow().getDecorView()).contains("After the turn"), 5000));
        synchronized (server.store) {
            assertEquals(id, server.store.find("comments", "content", "After the turn").get("relatedId").getAsString());
        }
    }

    /** Taps the button that opens the input, types and sends. */
    private void send(View opener, String text) {
        // The opener decides whether the text is sent as a new comment or as a reply.
        opener.performClick();
        assertTrue(AppDriver.waitFor(() -> dialog("soft_keyboard") != null, 5000));
        View input = dialog("soft_keyboard");
        ((EditText) input.findViewById(R.id.edit_text)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
        // Lets the post complete before the caller checks the list.
        AppDriver.run(500);
    }

    @Test
    public void anEmptyCommentIsRefusedByTheApp() throws Exception {
        signIn("5104", "Quiet");
        View page = openFeed();
        page.findViewById(R.id.iv_comment).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog("msg_comment") != null, 5000));
        int before;
        synchronized (server.store) {
            before = server.store.all("comments").size();
        }
        // Three spaces count as empty: the app must show its refusal toast, and the store's
        // comment count must not change.
        send(dialog("msg_comment").findViewById(R.id.tv_comment), "   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertEquals(before, server.store.all("comments").size());
        }
    }

    @Test
    public void notInterestedRemovesTheVideoFromTheFeed() throws Exception {
        signIn("5105", "Picky");
        View page = openFeed();
        String gone = title(page);
        share(page);
        dialog("video_share").findViewById(R.id.tv_un_interest).performClick();
        // The first row must change to another video once this one is dropped.
        assertTrue(AppDriver.waitFor(() -> page() != null && !gone.equals(title(page())), 5000));
        synchronized (server.store) {
            assertFalse(server.store.where("uninterested", u -> u.get("mediaId").getAsString().equals("5105")).isEmpty());
        }
        // the server leaves it out of this user's feed from now on
        main.findViewById(R.id.lin_channel).performClick();
        AppDriver.run(2000);
        // The reloaded feed must not bring the dropped video back to the first row.
        assertFalse(gone.equals(title(page())));
    }

    @Test
    public void reportWithAReasonFromTheServersList() throws Exception {
        signIn("5106", "Reporter");
        View page = openFeed();
        String id = video(title(page)).get("id").getAsString();
        share(page);
        dialog("video_share").findViewById(R.id.tv_report).performClick();
        // The reasons come from the server, so the dialog counts as ready only once one of them is
        // shown.
        assertTrue(AppDriver.waitFor(() -> dialog("article_report") != null && texts(dialog("article_report")).contains("False information"), 5000));
        RecyclerView reasons = dialog("article_report").findViewById(R.id.rv_report);
        // The third row, index 2, is the reason the report record must then carry.
        reasons.getChildAt(2).performClick();
        dialog("article_report").findViewById(R.id.tv_report_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        synchronized (server.store) {
            JsonObject report = server.store.find("reports", "mediaId", "5106");
            assertEquals(id, report.get("contentId").getAsString());
            assertEquals("False information", report.get("reportReason").getAsString());
        }
    }

    @Test
    public void theOwnerDeletesTheirOwnVideo() throws Exception {
        signIn("5107", "Owner");
        synchronized (server.store) {
            // A video owned by the signed-in mediaId 5107 with the latest publish time leads the
            // feed, and as the owner's video its sheet offers delete.
            server.store.add("videos", new Gson().fromJson("{\"id\":\"vd5107\",\"contentType\":\"CT002\",\"title\":\"My own clip\",\"mediaId\":\"5107\",\"mediaType\":\"ugc\",\"mediaName\":\"Owner\","
                    + "\"upCount\":\"0\",\"status\":\"1\",\"publishTime\":\"2026-12-31 10:00:00\",\"video\":[{\"url\":\"http://127.0.0.1/media/own.mp4\"}]}", JsonObject.class));
        }
        View page = openFeed();
        assertEquals("My own clip", title(page));
        share(page);
        dialog("video_share").findViewById(R.id.tv_delete).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog("my_video") != null, 5000));
        // The confirm button in the my_video dialog is found by its text.
        assertTrue(clickText(dialog("my_video"), "确认"));
        assertTrue(AppDriver.waitFor(() -> page() != null && !"My own clip".equals(title(page())), 5000));
        // video() returns null once the server has removed the record.
        assertEquals(null, video("My own clip"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; null
     * when none does.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View hit = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void aChannelRowsMoreMenuLikesTheItem() throws Exception {
        signIn("5110", "Menu");
        main = AppDriver.launchToConsent();
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        assertTrue(AppDriver.waitFor(() -> withText(main.findViewById(R.id.stl_home), "Outdoors") != null, 10000));
        // The label may sit in a view with no listener of its own, so parents are climbed until
        // one can be clicked.
        View tab = withText(main.findViewById(R.id.stl_home), "Outdoors");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        AppDriver.run(500);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.vp_home);
        // Reads the channel's view from the adapter's item at the pager's current position.
        View channel = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView rows = channel.findViewById(R.id.rv_channel);
        assertTrue(AppDriver.waitFor(() -> texts(rows).contains("Notes: Cliff path"), 10000));
        rows.scrollToPosition(3); // the clip's row
        assertTrue(AppDriver.waitFor(() -> texts(rows).contains("Clip: Salt flats"), 5000));
        // Opens the more menu of the row that shows the clip.
        for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains("Clip: Salt flats")) rows.getChildAt(i).findViewById(R.id.iv_article_more).performClick();
        assertTrue("the more menu", AppDriver.waitFor(() -> dialog("more") != null, 5000));
        AppDriver.run(1000);
        dialog("more").findViewById(R.id.tv_like).performClick();
        assertTrue("liked on the server", AppDriver.waitFor(() -> {
            synchronized (server.store) {
                // The like record must link mediaId 5110 to os4, the liked row's id.
                return !server.store.where("likes", l -> "5110".equals(l.get("mediaId").getAsString()) && "os4".equals(l.get("relatedId").getAsString())).isEmpty();
            }
        }, 5000));
    }

    /**
     * Clicks the first TextView, depth-first, whose text equals the given text. It returns
     * performClick's result, or false when none matches, so callers assert on it.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void repliesAreListedUnderTheCommentTheyAnswer() throws Exception {
        View page = openFeed();
        String id = video(title(page)).get("id").getAsString();
        synchronized (server.store) {
            // Two top-level comments (CT010) and one reply (CT013) to cA. Each id has the video id
            // appended, and the reply's commentId points at cA's full id.
            for (String[] c : new String[][]{{"cA", "CT010", "", "First!"}, {"cB", "CT010", "", "Second"}, {"cC", "CT013", "cA", "Reply to first"}}) {
                server.store.add("comments", new Gson().fromJson("{\"id\":\"" + c[0] + id + "\",\"contentType\":\"" + c[1] + "\",\"relatedId\":\"" + id
                        + "\",\"commentId\":\"" + (c[2].isEmpty() ? "" : c[2] + id) + "\",\"content\":\"" + c[3] + "\",\"mediaName\":\"Ann\",\"toMediaName\":\"Ann\",\"toContent\":\"First!\","
                        + "\"mediaIdentificationType\":0,\"toMediaIdentificationType\":0,\"createTimeStamp\":\"1765000000000\"}", JsonObject.class));
            }
        }
        page.findViewById(R.id.iv_comment).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog("msg_comment") != null && texts(dialog("msg_comment")).contains("First!"), 5000));
        RecyclerView list = dialog("msg_comment").findViewById(R.id.rv_comment);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (Object c : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) shown.add(((ai.talbevan.haike.bean.CommentBean) c).getContent());
        // With equal timestamps the list must show the later-added top-level comment first, then
        // the other, then the reply right after the comment it answers.
        assertEquals(java.util.Arrays.asList("Second", "First!", "Reply to first"), shown.subList(0, 3));
    }

    @Test
    public void blockTheAuthorFromTheirPageThenTheFeedNoLongerOpensIt() throws Exception {
        signIn("5108", "Blocker");
        View page = openFeed();
        String author = video(title(page)).get("mediaId").getAsString();
        page.findViewById(R.id.iv_attention_avatar).performClick();
        android.content.Intent[] opened = new android.content.Intent[1];
        // The one-element array lets the lambda hand the started intent out.
        assertTrue(AppDriver.waitFor(() -> (opened[0] = started()) != null, 5000));
        androidx.fragment.app.FragmentActivity person = (androidx.fragment.app.FragmentActivity) AppDriver.start(
                Class.forName(opened[0].getComponent().getClassName()).asSubclass(android.app.Activity.class), opened[0]);
        View share = person.findViewById(R.id.iv_share);
        String name = video(title(page)).get("mediaName").getAsString();
        assertTrue(AppDriver.waitFor(() -> share.getVisibility() == View.VISIBLE && texts(person.getWindow().getDecorView()).contains(name), 10000));
        share.performClick();
        assertTrue(AppDriver.waitFor(() -> findTag(person.getSupportFragmentManager(), "author_share") != null, 5000));
        ((DialogFragment) findTag(person.getSupportFragmentManager(), "author_share")).getDialog().findViewById(R.id.tv_black).performClick();
        AppDriver.run(500);
        ((DialogFragment) findTag(person.getSupportFragmentManager(), "send_blackname")).getDialog().findViewById(R.id.tv_confirm).performClick();
        // The share button is hidden once the block has gone through.
        assertTrue(AppDriver.waitFor(() -> share.getVisibility() == View.GONE, 5000));
        synchronized (server.store) {
            assertFalse(server.store.where("blacklist", b -> b.get("mediaId").getAsString().equals("5108") && b.get("blackMediaId").getAsString().equals(author)).isEmpty());
        }

        Thread.sleep(1100); // the app drops a second jump within a second of wall time
        int asked = server.log.size();
        // After the block, the avatar tap must first ask the server isBlack.
        page().findViewById(R.id.iv_attention_avatar).performClick();
        assertTrue(AppDriver.waitFor(() -> {
            synchronized (server.log) {
                return server.log.subList(asked, server.log.size()).contains("POST /video/security/blacklist/isBlack");
            }
        }, 5000));
        AppDriver.run(500);
        // No screen is started for a blocked author.
        assertEquals(null, started());
    }

    @Test
    public void shareToWeChatThroughTheShareServiceOnlyWhenWeChatIsInstalled() throws Exception {
        View page = openFeed();
        share(page);
        dialog("video_share").findViewById(R.id.tv_wx).performClick();
        // The toast shown while the share target's app is not installed.
        assertEquals("您的设备没有安装微信，请先安装", ShadowToast.getTextOfLatestToast());
        shareToWeChat();
        ai.talbevan.haike.AppManager.shareSuccess = false; // the award step is not this test's; keep it from later tests
    }

    /** With WeChat on the phone, the sheet's WeChat entry shares. */
    private void shareToWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Registers the package the share sheet looks for in Robolectric's package manager, so the
        // same sheet entry now shares.
        shadowOf(main.getPackageManager()).installPackage(weChat);
        AppDriver.run(200);
        dialog("video_share").findViewById(R.id.tv_wx).performClick();
        assertTrue(AppDriver.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aShareWhileTheCampaignIsOnOpensTheDrawAndTheWinnersDetailsReachTheServer() throws Exception {
        // The settings object is changed in place, so the server answers with the campaign on
        // until the finally block turns it off.
        JsonObject campaign = server.store.settings();
        campaign.addProperty("activitySwitch", 1);
        campaign.getAsJsonObject("award").addProperty("award", 1);
        try {
            share(openFeed());
            shareToWeChat();
            // back from WeChat to the feed
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            // Pausing and resuming the main screen stands for coming back after the share, which
            // is when the draw dialog opens.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            assertTrue("draw", AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.kaiqi) != null, 5000));
            AppDriver.run(1500);
            AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.kaiqi));
            assertTrue("winner's form", AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_name) != null, 5000));
            android.app.Dialog form = ShadowDialog.getLatestDialog();
            ((EditText) form.findViewById(R.id.et_name)).setText("Lin");
            ((EditText) form.findViewById(R.id.et_phone)).setText("13900001234");
            ((EditText) form.findViewById(R.id.et_address)).setText("1 Harbour Road");
            AppDriver.tap(form.findViewById(R.id.iv_submit));
            assertTrue("sent", AppDriver.waitFor(() -> "信息提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // A successful submit closes the form.
            assertTrue(!form.isShowing());
            synchronized (server.store) {
                // The stored award info is looked up by the phone number typed into the form.
                assertEquals("1 Harbour Road", server.store.find("awardInfo", "mobile", "13900001234").get("address").getAsString());
            }
        } finally {
            campaign.addProperty("activitySwitch", 0);
            campaign.getAsJsonObject("award").addProperty("award", 0);
        }
    }

    @Test
    public void aRepeatedLikeOrCollectCountsOnce() throws Exception {
        signIn("5109", "Twice");
        JsonObject v = video("Tea farm harvest");
        int likes = Integer.parseInt(v.get("upCount").getAsString());
        int collects = Integer.parseInt(v.get("collectCount").getAsString());
        // A one-element array lets the anonymous callback count successful answers.
        int[] answers = new int[1];
        ai.talbevan.haike.net.OkGoJsonCallback<ai.talbevan.haike.bean.BaseResponse> counted = new ai.talbevan.haike.net.OkGoJsonCallback<ai.talbevan.haike.bean.BaseResponse>() {
            @Override
            public void dataSuccess(com.lzy.okgo.model.Response<ai.talbevan.haike.bean.BaseResponse> response) {
                answers[0]++;
            }

            @Override
            public void dataError(com.lzy.okgo.model.Response<ai.talbevan.haike.bean.BaseResponse> response) {
            }
        };
        // Two rounds of like and collect with the same arguments give four requests, each passing
        // 1 as the action.
        for (int i = 0; i < 2; i++) {
            ai.talbevan.haike.net.RequestDataManager.articleLike("CT002", "v6", "2001", "ugc", "", 1, counted);
            ai.talbevan.haike.net.RequestDataManager.articleCollect("v6", "CT002", 1, "2001", "ugc", "", counted);
        }
        // All four must answer with success, yet the like and collect counts each rise by exactly
        // one.
        assertTrue(AppDriver.waitFor(() -> answers[0] == 4, 5000));
        assertEquals(String.valueOf(likes + 1), v.get("upCount").getAsString());
        assertEquals(String.valueOf(collects + 1), v.get("collectCount").getAsString());
    }

    /** The next screen the app opened (intents without a component, e.g. system ones, are passed over). */
    private android.content.Intent started() {
        // Intents started at the application level are searched first, then those from the main
        // screen. Each getNextStartedActivity call removes the intent it returns, so a later call
        // does not see the same one.
        for (android.content.Intent i; (i = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) return i;
        }
        for (android.content.Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) return i;
        }
        return null;
    }
}
