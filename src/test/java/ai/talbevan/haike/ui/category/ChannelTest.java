/*
 * Starts the app from its consent dialog and checks the first tab's channel bar against the
 * records served by AppDriver's server. The checks cover which channels and items show, paging,
 * pull-to-refresh, the two-level pull, the row type chosen per item, taps that start other
 * screens, and behaviour after the main activity is recreated. start() sets the main field that
 * open(), frames() and started() read, so each test calls it, directly or through recreatedAt,
 * before them. Tests that change a store record put it back in a finally block, so later tests see
 * the original data even when an assertion fails.
 */
package ai.talbevan.haike.ui.category;

import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.ui.main.MainActivity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J4: the home channels of the first bottom tab, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * Set by start() and replaced by recreatedAt(); the helpers read it, so it must be set first.
     */
    private MainActivity main;

    /**
     * Calls AppDriver.server() once before any test, the same call the tests later use to reach
     * its store and request log.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Test
    public void channelBarListsTheServersChannelsAndAChannelPagesUpAndRefreshes() throws Exception {
        View screen = start();
        // Waits up to 10 s until every listed title is in the channel bar.
        assertTrue(AppDriver.waitFor(() -> texts(screen.findViewById(R.id.stl_home)).containsAll(
                List.of("Recommend", "Travel", "Food", "Outdoors", "Picks", "Shorts", "话题", "专题")), 10000));
        assertEquals("night market", ((TextView) screen.findViewById(R.id.tv_search)).getText().toString());

        View page = open("Outdoors");
        RecyclerView list = page.findViewById(R.id.rv_channel);
        assertTrue(AppDriver.waitFor(() -> texts(page).contains("Notes: Cliff path"), 10000));
        // The first page holds 10 items.
        assertEquals(10, list.getAdapter().getItemCount());

        // Loading more needs the list at its end and an upward drag on the refresh layout; page 2
        // then adds 4 items, 10 becoming 14.
        scrollToEnd(list);
        drag(page.findViewById(R.id.rl_channel), -300);
        assertTrue("page 2 arrives", AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 14, 10000));
        scrollToEnd(list);
        assertTrue(texts(page).toString(), texts(page).contains("Clip: Fern hollow"));

        // The record is changed in the store directly, so the new title shows only if the refresh
        // asks the server again.
        JsonObject first = AppDriver.server().store.find("videos", "id", "ot1");
        first.addProperty("title", "Notes: Cliff path, reopened");
        try {
            list.scrollToPosition(0);
            AppDriver.run(500);
            drag(page.findViewById(R.id.rl_channel), 300);
            assertTrue(AppDriver.waitFor(() -> texts(page).contains("Notes: Cliff path, reopened"), 10000));
            // The refresh drops the 14 loaded items for page 1's 10.
            assertEquals("the refresh starts again at page 1", 10, list.getAdapter().getItemCount());
        } finally {
            first.addProperty("title", "Notes: Cliff path");
        }
    }

    /** Pulled down, the Recommend channel loads again, and so does the header above it. */
    @Test
    public void pullingTheRecommendChannelDownLoadsItAgain() throws Exception {
        start();
        View recommend = open("Recommend");
        assertTrue(AppDriver.waitFor(() -> texts(recommend).contains("Notes: Cliff path"), 10000));
        // The header's request count before the pull, from the server log, so the check below
        // needs at least one more request.
        int headers = calls("/video/message/every/sy");
        JsonObject first = AppDriver.server().store.find("videos", "id", "ot1");
        first.addProperty("title", "Notes: Cliff path, reopened");
        try {
            drag(recommend.findViewById(R.id.rv_channel), 300);
            assertTrue(AppDriver.waitFor(() -> texts(recommend).contains("Notes: Cliff path, reopened"), 10000));
            assertTrue("the header is asked for again", calls("/video/message/every/sy") > headers);
        } finally {
            first.addProperty("title", "Notes: Cliff path");
        }
    }

    /** With the second floor open, a tap on the home tab closes it. */
    @Test
    public void tappingTheHomeTabClosesTheOpenSecondFloor() throws Exception {
        start();
        View recommend = open("Recommend");
        assertTrue(AppDriver.waitFor(() -> texts(recommend).contains("Notes: Cliff path"), 10000));
        com.scwang.smartrefresh.layout.SmartRefreshLayout floor = main.findViewById(R.id.smart_refresh);
        // A 1500 px drag, five times the refresh drags in the other tests, which must bring the
        // layout to its TwoLevel state.
        drag(recommend.findViewById(R.id.rv_channel), 1500);
        assertTrue(AppDriver.waitFor(() -> floor.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.TwoLevel, 5000));
        AppDriver.tap(main.findViewById(R.id.lin_home));
        assertTrue(AppDriver.waitFor(() -> floor.getState() != com.scwang.smartrefresh.layout.constant.RefreshState.TwoLevel, 5000));
    }

    @Test
    public void eachChannelKindListsItsItems() throws Exception {
        start();
        View recommend = open("Recommend");
        assertTrue(AppDriver.waitFor(() -> texts(recommend).contains("Notes: Cliff path"), 10000));
        View picks = open("Picks");
        assertTrue(AppDriver.waitFor(() -> texts(picks).contains("Live 1: harbour at dusk"), 10000));
        View shorts = open("Shorts");
        assertTrue(AppDriver.waitFor(() -> texts(shorts).contains("Clip: Salt flats"), 10000));
        View topics = open("话题");
        assertTrue(AppDriver.waitFor(() -> texts(topics).contains("#Topic 1: weekend walks"), 10000));
        View subjects = open("专题");
        assertTrue(AppDriver.waitFor(() -> texts(subjects).contains("Special 1: coastal towns"), 10000));
    }

    @Test
    public void tappingATopicOrAShortOpensItsScreen() throws Exception {
        start();
        View topics = open("话题");
        assertTrue(AppDriver.waitFor(() -> texts(topics).contains("#Topic 2: weekend walks"), 10000));
        ((View) find(topics, "#Topic 2: weekend walks").getParent()).performClick();
        Intent topic = started("TopicInfoActivity");
        assertEquals("ai.talbevan.haike.ui.topicinfo.TopicInfoActivity", topic.getComponent().getClassName());
        // The topic's id travels as a long extra.
        assertEquals(7002L, topic.getLongExtra("topic_info", 0));

        View shorts = open("Shorts");
        RecyclerView list = shorts.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() > 0, 10000));
        list.getChildAt(0).findViewById(R.id.roundAngleImageView).performClick();
        AppDriver.run(500); // lets ButterKnife's click debounce turn clicks back on
        assertNotNull(started("VideoDetailsActivity"));
    }

    /** A short whose video list is empty still shows its card: its title and author. */
    @Test
    public void aShortWithoutAVideoEntryShowsItsOwnCard() throws Exception {
        // Swaps os4's video array for an empty one; the original goes back in finally.
        JsonObject clip = AppDriver.server().store.find("videos", "id", "os4");
        com.google.gson.JsonElement videos = clip.remove("video");
        clip.add("video", new com.google.gson.JsonArray());
        try {
            start();
            View shorts = open("Shorts");
            assertTrue(AppDriver.waitFor(() -> texts(shorts).contains("Clip: Salt flats"), 10000));
            View card = find(shorts, "Clip: Salt flats");
            while (card.findViewById(R.id.tv_name) == null) card = (View) card.getParent();
            assertEquals("Harbour Studio", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        } finally {
            clip.add("video", videos);
        }
    }

    /** The picks channel's goods categories: four and "全部"; a category opens its tab of videos. */
    @Test
    public void aGoodsCategoryOpensTheCategoryScreenAtItsTab() throws Exception {
        start();
        View picks = open("Picks");
        assertTrue(texts(picks).toString(), AppDriver.waitFor(() -> texts(picks).containsAll(List.of("Tea", "Crafts", "Snacks", "Clothes", "全部")), 10000));
        // Only four categories show before the last cell, so Books must be missing.
        assertFalse("more than four are cut", texts(picks).contains("Books"));
        View cell = find(picks, "Crafts");
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        Intent open = started("CategoryListAty");
        assertEquals("22", open.getStringExtra("commodityId"));

        CategoryListAty screen = AppDriver.start(CategoryListAty.class, open);
        com.flyco.tablayout.SlidingTabLayout tabs = screen.findViewById(R.id.stl_category_list);
        ViewPager pages = screen.findViewById(R.id.vp_category_list);
        // Waits until the pager has an adapter with 5 pages before checking which tab is selected.
        assertTrue(AppDriver.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5, 10000));
        // Tab 1 must be selected for the Crafts category.
        assertEquals("the category's own tab", 1, tabs.getCurrentTab());
        // Takes page 1's list from the adapter; requireView throws IllegalStateException if that
        // page has no view.
        RecyclerView list = ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(1).requireView().findViewById(R.id.rv_category_list);
        assertTrue("the category's three videos", AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));
        assertTrue(texts(list).contains("Article: Lighthouse walk"));
    }

    /** Content type and covers choose the row: image-text by cover count, article, small video. */
    @Test
    public void contentTypeChoosesTheRow() throws Exception {
        start();
        View page = open("Outdoors");
        RecyclerView list = page.findViewById(R.id.rv_channel);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10, 10000));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            BaseSearchBean item = (BaseSearchBean) adapter.getData().get(i);
            // Checked per item: CT003 gives type 3, CT008 type 5, otherwise the cover count
            // decides, 0 covers giving 0, one giving 1, more giving 2; an item of another type
            // with three covers expects 2.
            int expected = item.getContentType().equals("CT003") ? 3 : item.getContentType().equals("CT008") ? 5
                    : item.cover.isEmpty() ? 0 : item.cover.size() > 1 ? 2 : 1;
            assertEquals(item.getTitle(), expected, adapter.getItemViewType(i));
        }
    }

    @Test
    public void aChannelWithNothingToShowShowsTheEmptyViewAndLastPageStopsPaging() throws Exception {
        start();
        View travel = open("Travel");
        // Travel's page must show the empty text.
        assertTrue("empty view", AppDriver.waitFor(() -> texts(travel).contains("暂无数据"), 10000));

        View topics = open("话题");
        RecyclerView list = topics.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> texts(topics).contains("#Topic 1: weekend walks"), 10000));
        scrollToEnd(list);
        // The wait's result is not checked; the request count below is what the test asserts.
        AppDriver.waitFor(() -> texts(topics).contains("没有更多数据了"), 10000);
        // Counted after the last page, so any request from the second scroll raises it.
        int requests = calls("/video/search/every/contentSearch");
        scrollToEnd(list);
        AppDriver.run(2000);
        assertEquals("no request after the last page", requests, calls("/video/search/every/contentSearch"));
    }

    /** Recreated with a channel open (turned, or restored after the app was killed), each channel bar lists it again. */
    @Test
    public void aChannelPageLoadsAgainAfterTheScreenIsRecreated() throws Exception {
        // Each bar found after recreation must show Outdoors' first item again within 10 s.
        for (CategoryFragment bar : recreatedAt("Outdoors")) {
            assertTrue(AppDriver.waitFor(() -> bar.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getClass() == ai.talbevan.haike.ui.channel.ChannelFragment.class
                    && f.getView() != null && texts(f.getView()).contains("Notes: Cliff path")), 10000));
        }
    }

    /** Recreated on the picks channel, each channel bar's picks page lists its items again and scrolls. */
    @Test
    public void thePicksPageLoadsAgainAndScrollsAfterTheScreenIsRecreated() throws Exception {
        for (CategoryFragment bar : recreatedAt("Picks")) {
            assertTrue(AppDriver.waitFor(() -> find(bar.requireView().findViewById(R.id.stl_home), "Picks") != null, 10000));
            View tab = find(bar.requireView().findViewById(R.id.stl_home), "Picks");
            while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
            tab.performClick();
            // Draws frames so the pager applies the tab's page change.
            frames();
            Fragment picks = bar.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ai.talbevan.haike.ui.haikebetter.HaikeBetterFragment).findFirst().get();
            assertTrue(AppDriver.waitFor(() -> texts(picks.requireView()).contains("Live 1: harbour at dusk"), 10000));
            ((RecyclerView) picks.requireView().findViewById(R.id.rv_channel)).scrollBy(0, 100);
            AppDriver.run(300);
        }
    }

    /** Recreated on the topics channel, each channel bar's live page lists its rooms again and a topic still opens. */
    @Test
    public void theLiveAndTopicPagesWorkAfterTheScreenIsRecreated() throws Exception {
        for (CategoryFragment bar : recreatedAt("话题")) {
            View live = page(bar, "Live", ai.talbevan.haike.ui.livetop.LiveChannelFragment.class);
            assertTrue(AppDriver.waitFor(() -> texts(live).contains("Night market cooking live"), 10000));
            View topics = page(bar, "话题", ai.talbevan.haike.ui.topic.TopicFragment.class);
            assertTrue(AppDriver.waitFor(() -> texts(topics).contains("#Topic 2: weekend walks"), 10000));
            ((View) find(topics, "#Topic 2: weekend walks").getParent()).performClick();
            assertNotNull(started("TopicInfoActivity"));
        }
    }

    /** Taps the channel's tab in the bar; its page of the given kind. */
    private View page(CategoryFragment bar, String title, Class<? extends Fragment> kind) {
        // Waits for the tab's text, taps its first clickable ancestor and draws frames so the page
        // change runs; findFirst().get() throws NoSuchElementException when no page of that kind
        // has a view.
        assertTrue(AppDriver.waitFor(() -> find(bar.requireView().findViewById(R.id.stl_home), title) != null, 10000));
        View tab = find(bar.requireView().findViewById(R.id.stl_home), title);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        frames();
        return bar.getChildFragmentManager().getFragments().stream().filter(f -> kind.isInstance(f) && f.getView() != null).findFirst().get().getView();
    }

    /** From the start to the channel's page, then the main screen recreated from its saved state; its channel bars. */
    private List<CategoryFragment> recreatedAt(String channel) throws Exception {
        start();
        open(channel);
        // AppDriver.recreate returns the new activity, which replaces main so later helpers use
        // it.
        main = AppDriver.recreate(main);
        List<CategoryFragment> bars = new java.util.ArrayList<>();
        // Channel bars sit one level down: each CategoryFragment is a child of one of the
        // activity's fragments.
        for (Fragment page : main.getSupportFragmentManager().getFragments())
            for (Fragment f : page.getChildFragmentManager().getFragments()) if (f instanceof CategoryFragment) bars.add((CategoryFragment) f);
        assertFalse(bars.isEmpty());
        return bars;
    }

    private View start() throws Exception {
        main = AppDriver.launchToConsent();
        // The consent dialog is expected to be showing after launch; it is tapped without a check.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        View screen = main.getWindow().getDecorView();
        // A timeout here is not checked; later waits fail instead.
        AppDriver.waitFor(() -> texts(screen).contains("Shorts"), 10000);
        return screen;
    }

    /** Taps the channel's tab and returns its page. */
    private View open(String title) {
        View tabs = main.findViewById(R.id.stl_home);
        View tab = find(tabs, title);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        AppDriver.run(500);
        frames();
        ViewPager pager = main.findViewById(R.id.vp_home);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The current page's title must equal the requested one, so a tap that did not switch
        // pages fails here.
        assertEquals(title, pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertNotNull(f.getView());
        return f.getView();
    }

    /** Draws the screen for a while, as a phone does each frame: a pager's page change runs as it draws. */
    private void frames() {
        View root = main.getWindow().getDecorView();
        // The bitmap matches the decor view's size; Bitmap.createBitmap throws
        // IllegalArgumentException when the window has not been laid out and a size is 0.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // Ten rounds of 50 ms and a draw, 500 ms of frames in all.
        for (int i = 0; i < 10; i++) {
            AppDriver.run(50);
            root.draw(canvas);
        }
    }

    private static TextView find(View v, String text) {
        // Depth-first, children in order: the first TextView whose whole text equals text, or null
        // if none.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Jumps to the last item, then scrolls 10000 px more so the list sits at its bottom edge.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.run(300);
        list.scrollBy(0, 10000);
        AppDriver.run(300);
    }

    /** A finger drag down (dy > 0) or up over the view, given to the window it shows in. */
    private static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        // Starts a quarter down for a downward drag and three quarters down for an upward one: for
        // a view at y 200, height 800 and dy 300 the finger goes from 400 to 700, and for dy -300
        // from 800 to 500.
        float y = at[1] + (dy > 0 ? v.getHeight() / 4f : v.getHeight() * 3 / 4f);
        // Events go to the root view, so every parent on the path, such as a refresh layout that
        // intercepts drags, gets them as it would from a touch.
        View window = v.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart, each a tenth further: dy 300 moves by 30, 60 … 300 px; the up
            // event comes at 200 ms.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
            AppDriver.run(16);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppDriver.run(500);
    }

    /** The last activity the main screen started, of the given class. */
    private Intent started(String activity) {
        Intent found = null;
        // Drains every started intent, keeping the last whose class name ends in "." plus the
        // given name; the queue is left empty, so a later call only sees newer starts.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith("." + activity)) found = i;
        }
        return found;
    }

    private static int calls(String path) throws Exception {
        int n = 0;
        // A log entry counts when it ends with the path.
        for (String s : AppDriver.server().log) if (s.endsWith(path)) n++;
        return n;
    }
}
