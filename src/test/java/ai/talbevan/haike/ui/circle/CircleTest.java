/*
 * Drives the app's circle screens under Robolectric against the ApiServer from AppDriver, whose
 * store of records and request log the tests read and change directly. Most tests enter through
 * openCircles, switch tabs by clicking a title's parent, reach a tab's view with pageOf, and wait
 * for whole texts with shows. Opening a circle is a row click followed by started(), which creates
 * the activity the app asked for. One test skips the screens and calls RequestDataManager through
 * Got, which waits for an answer. The server is static and shared, so a test that adds a record
 * removes it in a finally block.
 */
package ai.talbevan.haike.ui.circle;

import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.https.FirstIpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** J8: circles — the square, followed and find tabs, a circle's page, joining. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Several reads and writes lock store or log with synchronized while the app may be using the
     * same server.
     */
    private static ApiServer server;

    /**
     * Runs once per class, so every test sees whatever memberships, likes and posts earlier tests
     * left in the server.
     */
    @BeforeClass
    public static void server() throws Exception {
        server = AppDriver.server();
    }

    /** From the start to the main screen's third tab, the circle page. */
    private static HaiCircleFragment openCircles() throws Exception {
        // The app is routed to itself and started to the consent step, and 500 ms of run time let
        // startup work settle before the third tab is clicked.
        AppDriver.routerOnThisApp();
        MainActivity main = AppDriver.launchToConsent();
        // Agree is clicked only if a dialog is up, so the path works whether or not a consent
        // dialog shows.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(500);
        main.findViewById(R.id.ll_hai_circle).performClick();
        // A one-element array lets the lambda store the fragment it finds, since a lambda can only
        // capture effectively final locals; the wait also needs the Square title shown, not just
        // the fragment.
        HaiCircleFragment[] circles = new HaiCircleFragment[1];
        assertTrue("circle tabs", AppDriver.waitFor(() -> (circles[0] = find(main.getSupportFragmentManager())) != null
                && texts(circles[0].requireView()).contains("Square"), 10000));
        return circles[0];
    }

    /**
     * Depth-first over every fragment manager: returns the first HaiCircleFragment that has a
     * view, or null so waitFor keeps polling; isAdded guards the step into a fragment's child
     * manager.
     */
    private static HaiCircleFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HaiCircleFragment && f.getView() != null) return (HaiCircleFragment) f;
            HaiCircleFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Only a shown TextView inside stl_home with exactly this title matches; its parent is the
     * view that takes the click, and a missing title throws NullPointerException.
     */
    private static View tab(HaiCircleFragment circles, String title) {
        return (View) withText(circles.requireView().findViewById(R.id.stl_home), title).getParent();
    }

    /** The view of the circle page's tab of the given type. */
    private static View pageOf(HaiCircleFragment circles, Class<? extends Fragment> type) {
        // Checks only the circle page's direct child fragments; null if none of the type is added
        // yet, and requireView throws if one exists without a view.
        for (Fragment f : circles.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        return null;
    }

    /**
     * Pre-order walk in child order, returning the first TextView whose whole text equals the
     * argument and which isShown, so a matching view under a hidden ancestor is passed over.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /**
     * Polls up to 20 s; contains matches a whole collected text, not part of one.
     */
    private static boolean shows(View root, String text) {
        return AppDriver.waitFor(() -> texts(root).contains(text), 20000);
    }

    /**
     * The protocol flag is saved first, then AppDriver signs in with the given media id, which is
     * the id member() looks for in circleMembers.
     */
    private static void signIn(String mediaId) {
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        AppDriver.signIn("circle", mediaId, null);
    }

    /** A visitor: utilcode's SPUtils keeps the preferences of earlier tests in the JVM. */
    private static void signOut() {
        // Only the user and token are cleared, and the accepted protocol stays saved.
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        MyInfoManager.setUserInfo(null);
        MyInfoManager.setNowToken(null);
    }

    /**
     * True when at least one circleMembers record has both ids; a record missing either field
     * throws on getAsString.
     */
    private static boolean member(String circleId, String mediaId) {
        synchronized (server.store) {
            return !server.store.where("circleMembers", m -> circleId.equals(m.get("circleId").getAsString())
                    && mediaId.equals(m.get("mediaId").getAsString())).isEmpty();
        }
    }

    /** The activity the app asked the system to start last, created and resumed. */
    private static <T extends android.app.Activity> T started() throws Exception {
        // Intents with no component are popped and dropped until one names a class or the queue is
        // empty; that class is loaded by name and started with the same intent so its extras reach
        // the activity. A different activity than the caller expects fails with ClassCastException
        // where the result is assigned.
        Intent next;
        do {
            next = org.robolectric.Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertNotNull("an activity was started", next);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return AppDriver.start(type, next);
    }

    /** A finger drag up over the view. */
    private static void dragUp(View v) {
        // The drag starts at the middle and three quarters down, and moves ten times by 30 px, 16
        // ms apart, with the main loop run between moves. For a height of 800 it goes from y 600
        // to 300, and the up event lands at 300.
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() * 3 / 4f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
            AppDriver.run(16);
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    @Test
    public void browseTheSquarePageOnFindACircleAndOpenIt() throws Exception {
        HaiCircleFragment circles = openCircles();
        tab(circles, "Square").performClick();
        View square = pageOf(circles, ai.talbevan.haike.ui.circle.square.SquareFragment.class);
        assertTrue("hot circles " + texts(square), shows(square, "热门圈子"));
        assertTrue(texts(square).contains("Home bakers"));
        assertTrue("the pinned post first", shows(square, "Noodle cart by the pier"));

        // Thirteen rows: one ad row, one hot circles row, the pinned post, and ten posts.
        RecyclerView list = square.findViewById(R.id.list_view);
        int firstPage = list.getAdapter().getItemCount();
        assertEquals("ad row, hot circles, the pinned post and a page of ten", 13, firstPage);
        // scrollToPosition and then a 10000 px scrollBy leave the list resting at its end before
        // the drag, which is where loading more is expected.
        list.scrollToPosition(firstPage - 1);
        AppDriver.run(300);
        list.scrollBy(0, 10000);
        AppDriver.run(300);
        dragUp(square.findViewById(R.id.refresh_layout));
        // The second page adds a single post, taking the count from 13 to 14, with the oldest post
        // at index 13.
        assertTrue("the next page loads at the end", AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 14, 10000));
        list.scrollToPosition(13);
        assertTrue("the oldest post last", shows(square, "Best dumplings this week"));

        // In Find, the grandparent of a circle's name is the clickable row that opens that circle.
        tab(circles, "Find").performClick();
        View find = pageOf(circles, ai.talbevan.haike.ui.circle.findcircle.FindCircleFragment.class);
        assertTrue("all circles", shows(find, "Home bakers"));
        ((View) withText(find, "Home bakers").getParent().getParent()).performClick();
        CircleDetailActivity detail = started();
        View screen = detail.getWindow().getDecorView();
        assertTrue("the circle's page", shows(screen, "Home bakers"));
        assertTrue(texts(screen).contains("Bread, cakes and sourdough"));
        assertTrue("its posts", shows(screen, "My first sourdough loaf"));
        assertFalse("only its own posts", texts(screen).contains("Noodle cart by the pier"));
    }

    /** A circle holding a picture post and a short video: both rows show, with their pictures and bars; a like counts and stays. */
    @Test
    public void aCirclesPicturePostAndShortVideoShowAsRowsAndALikeOnOneStays() throws Exception {
        signIn("1001");
        HaiCircleFragment circles = openCircles();
        tab(circles, "Find").performClick();
        View find = pageOf(circles, ai.talbevan.haike.ui.circle.findcircle.FindCircleFragment.class);
        assertTrue(shows(find, "Weekend hikers"));
        ((View) withText(find, "Weekend hikers").getParent().getParent()).performClick();
        CircleDetailActivity detail = started();
        View screen = detail.getWindow().getDecorView();
        // Matched as the title view's full text, marker and brackets included, because shows and
        // withText compare whole texts.
        String shortVideo = "置顶 | 【Ridge trail at sunrise】 Ridge trail at sunrise.";
        assertTrue("the short video, pinned first " + texts(screen), shows(screen, shortVideo));
        RecyclerView list = postsOf(screen, shortVideo);
        View row = rowOf(list, shortVideo);
        View cover = row.findViewById(R.id.image_cover);
        // A size above zero shows the cover was laid out, not only attached.
        assertTrue("its cover has a size", cover.isShown() && cover.getWidth() > 0 && cover.getHeight() > 0);
        assertTrue("its author", texts(row).contains("Lin Hai"));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("the picture post", AppDriver.waitFor(() -> rowOf(list, "Lake loop in the rain") != null, 10000));
        View picture = rowOf(list, "Lake loop in the rain").findViewById(R.id.iv_img);
        assertTrue("its picture has a size", picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);

        // The wait below polls this same object for the count the server writes after the like.
        com.google.gson.JsonObject post = server.store.find("circlePosts", "id", "cp10");
        // The expected count is the stored one plus one, e.g. "4" gives "5"; a non-numeric count
        // throws NumberFormatException.
        String liked = String.valueOf(Integer.parseInt(post.get("upCount").getAsString()) + 1);
        rowOf(list, "Lake loop in the rain").findViewById(R.id.ll_like).performClick();
        assertTrue("the like counts", AppDriver.waitFor(() -> liked.equals(post.get("upCount").getAsString()), 10000));
        // A fresh activity from the same intent must get the liked count and colour back from the
        // server, not from the first screen.
        View again = AppDriver.start(CircleDetailActivity.class, detail.getIntent()).getWindow().getDecorView();
        assertTrue(shows(again, shortVideo));
        RecyclerView posts = postsOf(again, shortVideo);
        // rowOf sees only attached rows, so the list is scrolled to its end to bring the picture
        // post on screen.
        posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.waitFor(() -> rowOf(posts, "Lake loop in the rain") != null, 10000));
        TextView like = rowOf(posts, "Lake loop in the rain").findViewById(R.id.tv_like);
        assertEquals("shown liked when the page opens again", liked, like.getText().toString());
        assertEquals(android.graphics.Color.parseColor("#FF3E35"), like.getCurrentTextColor());
    }

    /** The author deletes a post above others from its share sheet: only its row is reported removed, the rows after it stay. */
    @Test
    public void theAuthorDeletesAPostAndTheRowsAfterItStay() throws Exception {
        signIn("1001");
        com.google.gson.JsonObject post = server.store.find("circlePosts", "id", "cp7").deepCopy(); // the author's, made the newest
        for (String[] f : new String[][]{{"id", "cpd"}, {"contentCode", "cpd"}, {"title", "Boots to give away"}, {"summary", "Boots to give away."}, {"releaseTimeStamp", "1797036800000"}})
            post.addProperty(f[0], f[1]);
        synchronized (server.store) {
            server.store.add("circlePosts", post);
        }
        // The finally block takes the added post out of the shared store even if an assertion
        // fails; after a successful delete there is nothing left to remove.
        try {
            HaiCircleFragment circles = openCircles();
            tab(circles, "Find").performClick();
            View find = pageOf(circles, ai.talbevan.haike.ui.circle.findcircle.FindCircleFragment.class);
            assertTrue(shows(find, "Street food lovers"));
            ((View) withText(find, "Street food lovers").getParent().getParent()).performClick();
            CircleDetailActivity detail = started();
            View screen = detail.getWindow().getDecorView();
            String mine = "Boots to give away";
            assertTrue(shows(screen, mine));
            RecyclerView list = postsOf(screen, mine);
            // The row count is taken before the delete, and the observer adds up every removed
            // range. A full data-set change reports no range, which leaves the total at 0.
            int rows = list.getAdapter().getItemCount();
            int[] removed = new int[1];
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeRemoved(int start, int count) {
                    removed[0] += count;
                }
            });
            rowOf(list, mine).findViewById(R.id.ll_share).performClick();
            // The share sheet's delete opens a confirm dialog; assertTrue on performClick requires
            // the button with that exact text to have a click listener.
            AppDriver.dialog(detail, "video_share").getDialog().findViewById(R.id.tv_delete).performClick();
            assertTrue(withText(AppDriver.dialog(detail, "my_video").getDialog().getWindow().getDecorView(), "确认").performClick());
            // Both conditions must hold: one row fewer and no row still showing the post.
            assertTrue("gone from the list", AppDriver.waitFor(() -> list.getAdapter().getItemCount() == rows - 1 && rowOf(list, mine) == null, 10000));
            assertTrue("the rows after it stay " + texts(list), AppDriver.waitFor(() -> texts(list).containsAll(List.of("Bubble tea queue", "Sweet potato stall")), 5000));
            assertNull(server.store.find("circlePosts", "id", "cpd"));
            assertEquals("only its row is reported gone", 1, removed[0]);
        } finally {
            synchronized (server.store) {
                server.store.all("circlePosts").remove(post);
            }
        }
    }

    /** The list of posts that shows the text. */
    private static RecyclerView postsOf(View screen, String text) {
        // Climbs from the matched text to the view whose parent is a RecyclerView; a text that is
        // not shown throws NullPointerException, and a text outside any list climbs until the cast
        // fails.
        View row = withText(screen, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return (RecyclerView) row.getParent();
    }

    /** The row of the list that shows the text, or null. */
    private static View rowOf(RecyclerView list, String text) {
        // Checks only attached children, so a row scrolled off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void joinACircleFromFindThenSeeItFollowedAndOnItsPage() throws Exception {
        signIn("1002");
        HaiCircleFragment circles = openCircles();
        View page = circles.requireView();
        tab(circles, "Find").performClick();
        View find = pageOf(circles, ai.talbevan.haike.ui.circle.findcircle.FindCircleFragment.class);
        assertTrue(shows(find, "Weekend hikers"));
        // Here the name's parent is the row holding the join button, one level lower than the
        // clickable row used elsewhere.
        View row = (View) withText(find, "Weekend hikers").getParent();
        row.findViewById(R.id.iv_injoin).performClick();
        // Joining is checked in the server's store, by circle c2 and media id 1002.
        assertTrue("joined on the server", AppDriver.waitFor(() -> member("c2", "1002"), 10000));

        tab(circles, "Followed").performClick();
        View followed = pageOf(circles, ai.talbevan.haike.ui.circle.follow.FollowCircleFragment.class);
        // a reselected tab reloads its page, once the page's own first load is over
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = followed.findViewById(R.id.refresh_layout);
        // The state is None only when no refresh or load is running, so the second click is a
        // reselect after the first load.
        assertTrue(AppDriver.waitFor(() -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None, 10000));
        tab(circles, "Followed").performClick();
        assertTrue("followed circles " + texts(followed), shows(followed, "我的关注"));
        assertTrue("news of the followed circle " + texts(followed), shows(followed, "Packing for two days"));

        ((View) withText(followed, "Weekend hikers").getParent()).performClick();
        CircleDetailActivity detail = started();
        View screen = detail.getWindow().getDecorView();
        assertTrue("the circle's page", shows(screen, "Weekend hikers"));
        // The counts line is matched as one whole text; its second figure is expected to go from 1
        // to 2 after iv_status_top is tapped.
        assertTrue("the join was a clock-in", shows(screen, "3动态 | 1打卡"));
        detail.findViewById(R.id.iv_status_top).performClick();
        assertTrue("clocked in on the page " + texts(screen), shows(screen, "3动态 | 2打卡"));
        assertTrue(member("c2", "1002"));
        // A new activity from the same intent confirms the server kept the new count.
        CircleDetailActivity again = AppDriver.start(CircleDetailActivity.class, detail.getIntent());
        assertTrue("kept", shows(again.getWindow().getDecorView(), "3动态 | 2打卡"));
    }

    /** An answer through the app's request layer: its data, or the refusal's code. */
    private abstract static class Got<R extends BaseResponse<?>> extends OkGoJsonCallback<R> {
        /**
         * Stays null until a callback runs; a success carrying null data also leaves it null, and
         * await then fails on its 10 s timeout.
         */
        Object out;

        @Override
        public void dataSuccess(Response<R> response) {
            out = response.body().data;
        }

        @Override
        public void dataError(Response<R> response) {
            // With no body the result is "error"; otherwise it is the refusal's code.
            out = response.body() == null ? "error" : response.body().code;
        }

        Object await() {
            assertTrue("answered", AppDriver.waitFor(() -> out != null, 10000));
            return out;
        }
    }

    /**
     * In this test's calls, followType "0" joins and "1" leaves; this is passed along with the
     * callback.
     */
    private Object join(String circleId, String followType) {
        Got<BaseResponse<ai.talbevan.haike.bean.AttentionCircleBean>> got = new Got<BaseResponse<ai.talbevan.haike.bean.AttentionCircleBean>>() { };
        RequestDataManager.inJoinCircle(circleId, followType, this, got);
        return got.await();
    }

    private List<String> followed() {
        Got<BaseResponse<List<CircleBean>>> got = new Got<BaseResponse<List<CircleBean>>>() { };
        // Page 1 with a size of 100 returns the whole followed list; each entry is cast to
        // CircleBean to read its name.
        RequestDataManager.getMyCircle(1, 100, this, got);
        List<String> names = new java.util.ArrayList<>();
        for (Object c : (List<?>) got.await()) names.add(((CircleBean) c).getCircleName());
        return names;
    }

    private CircleBean detail(String circleId) {
        Got<BaseResponse<CircleBean>> got = new Got<BaseResponse<CircleBean>>() { };
        RequestDataManager.getCircleDetail(circleId, this, got);
        return (CircleBean) got.await();
    }

    @Test
    public void aVisitorsJoinTapSendsNothing() throws Exception {
        // The circle page opens before signOut, so only the join tap runs as a visitor.
        HaiCircleFragment circles = openCircles();
        signOut();
        tab(circles, "Find").performClick();
        View find = pageOf(circles, ai.talbevan.haike.ui.circle.findcircle.FindCircleFragment.class);
        assertTrue(shows(find, "Street food lovers"));
        // Only requests logged after this point are checked, so earlier loads of the page don't
        // count.
        int before = server.log.size();
        ((View) withText(find, "Street food lovers").getParent()).findViewById(R.id.iv_injoin).performClick();
        // One second of run time gives any join request the chance to reach the log.
        AppDriver.run(1000);
        synchronized (server.log) {
            assertFalse(server.log.subList(before, server.log.size()).contains("POST /video/sns/circles/media"));
        }
    }

    @Test
    public void leavingTakesACircleOutOfTheFollowedListAndAVisitorCannotJoin() {
        signOut();
        // A refused join must end in dataError with a String result; a data object would fail
        // instanceof.
        assertTrue("a visitor is refused", join("c3", "0") instanceof String);

        signIn("1001");
        // c3 is the circle named Home bakers; after joining, the membership, the followed list and
        // isConcern "1" must all agree, and leaving with "1" must undo all three.
        join("c3", "0");
        assertTrue(member("c3", "1001"));
        assertTrue(followed().contains("Home bakers"));
        assertEquals("1", detail("c3").getIsConcern());

        join("c3", "1");
        assertFalse(member("c3", "1001"));
        assertFalse(followed().contains("Home bakers"));
        assertEquals("0", detail("c3").getIsConcern());
    }

    @Test
    public void anUnknownCircleOpensAnEmptyPage() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CircleDetailActivity.class);
        intent.putExtra(CircleDetailActivity.CIRCLE_ID, "nope");
        CircleDetailActivity detail = AppDriver.start(CircleDetailActivity.class, intent);
        // 1.5 s lets the detail request finish before the empty name is checked.
        AppDriver.run(1500);
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        synchronized (server.log) {
            assertTrue(server.log.contains("GET /video/sns/circles/every/nope"));
        }
    }

    /** The circle selector the publish screens open: a tapped circle is handed back to them. */
    @Test
    public void selectACircleForAPost() {
        // The selector runs as a visitor and still lists hot circles to pick from.
        signOut();
        ai.talbevan.haike.ui.circle.selectcircle.SelectCircleActivity select =
                AppDriver.start(ai.talbevan.haike.ui.circle.selectcircle.SelectCircleActivity.class, null);
        View screen = select.getWindow().getDecorView();
        assertTrue("hot circles to choose from", shows(screen, "Home bakers"));
        ((View) withText(screen, "Home bakers").getParent().getParent()).performClick();
        // Tapping a circle finishes the selector with RESULT_OK and the chosen CircleBean in the
        // REQUEST_CIRCLE extra, here Home bakers, whose id is c3.
        assertTrue(select.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(select);
        assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
        CircleBean chosen = (CircleBean) shadow.getResultIntent().getSerializableExtra(
                ai.talbevan.haike.ui.circle.selectcircle.SelectCircleActivity.REQUEST_CIRCLE);
        assertEquals("c3", chosen.getId());
    }
}
