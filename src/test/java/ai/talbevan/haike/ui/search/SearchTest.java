/*
 * Drives the app under Robolectric from its first tab into search, and checks what the screens
 * show against the records the server object's store holds. It covers hot words, result tabs
 * filled by content type, paging, follow and join round trips, the search history kept on the
 * device, and blank or unmatched input. The helpers chain together: start passes the consent
 * dialog, openSearch taps the search bar and picks up the screen it started, and search types a
 * word and fires the keyboard's search action. listed and stored then compare what a tab's adapter
 * holds with what the store holds. The server is fetched once for the whole class, and nothing
 * here removes records a test adds to its store.
 */
package ai.talbevan.haike.ui.search;

import static ai.talbevan.haike.AppDriver.shows;
import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.searchresult.SearchResultActivity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.https.FirstIpManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** J10: search from the first tab's search bar: hot words, result tabs, follow and join, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set once before any test runs and shared by every test, so the twelve kite contents that the
     * paging test adds stay in its store for the tests that follow.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.server();
    }

    @Before
    public void noHistoryYet() throws Exception {
        // The history lives on the device and outlasts a test, so each test starts with none; the
        // blank-input test relies on getAll then returning null rather than an empty list.
        SearchHistoryManager.deleteAll();
    }

    @After
    public void settle() {
        // Lets 200 ms of queued work run after each test, giving callbacks that the test's last
        // steps started time to end before the next test begins.
        AppDriver.run(200);
    }

    /** From the app's start to the search screen, through the search bar of the first tab. */
    private static SearchActivity openSearch() throws Exception {
        return openSearch(start());
    }

    private static MainActivity start() throws Exception {
        MainActivity main = AppDriver.launchToConsent();
        // the consent dialog shows only until consent is saved
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        return main;
    }

    /** Taps the search bar of the first tab, as a finger would. */
    private static SearchActivity openSearch(MainActivity main) throws Exception {
        // The first tab fills in asynchronously, so the bar is polled until it exists, is shown
        // and has a nonzero height; if that never happens within 10000 ms, the assertion fails the
        // test.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.lin_search) != null && main.findViewById(R.id.lin_search).isShown()
                && main.findViewById(R.id.lin_search).getHeight() > 0, 10000));
        AppDriver.tap(main.findViewById(R.id.lin_search));
        return nextScreen(main);
    }

    /** The next screen the given one opened (system permission prompts skipped). */
    private static <T extends Activity> T nextScreen(Activity from) throws Exception {
        android.content.Intent i;
        while ((i = shadowOf(from).peekNextStartedActivity()) != null && i.getComponent() == null) shadowOf(from).getNextStartedActivity();
        return AppDriver.next(from);
    }

    private static void type(Activity screen, int id, String word) {
        EditText box = screen.findViewById(id);
        box.setText(word);
        // Fires the search action on the box directly, as pressing the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static SearchResultActivity search(SearchActivity screen, String word) throws Exception {
        type(screen, R.id.et_search_key, word);
        return nextScreen(screen);
    }


    private static void signIn(String mediaId) {
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        AppDriver.signIn("search", mediaId, null);
    }

    /** The first shown view with the id inside the list of the given tab's page. */
    private static View inPage(SearchResultActivity result, int listId, int id) {
        // Only rows currently attached to the RecyclerView are searched, so a row scrolled out of
        // the laid-out range is not found and the method returns null.
        RecyclerView list = result.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** What a tab lists: titles of content rows, names of authors. */
    private static List<String> listed(SearchResultActivity result, int listId) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) result.findViewById(listId)).getAdapter()).getData()) {
            // Rows of type BaseSearchBean give their title; any other row is cast to
            // SearchHaikeHaoBean and gives its name, so a row of a third type would throw
            // ClassCastException.
            out.add(o instanceof BaseSearchBean ? ((BaseSearchBean) o).getTitle() : ((SearchHaikeHaoBean) o).getName());
        }
        return out;
    }

    /** The first page of what the server's store holds of these types with the word in the title. */
    private static List<String> stored(String types, String word) {
        List<String> out = new ArrayList<>();
        // Reads under the store's monitor, the same lock every other store access in these tests
        // takes.
        synchronized (server.store) {
            for (String c : new String[]{"videos", "contents"}) {
                // types is a comma-separated list, so "CT003,CT008" matches either code. Only the
                // title is lowercased, so word must be given in lowercase: "harbour" matches
                // "Harbour ferry timetable explained".
                for (JsonObject v : server.store.where(c, v -> Arrays.asList(types.split(",")).contains(v.get("contentType").getAsString())
                        && v.get("title").getAsString().toLowerCase().contains(word))) {
                    out.add(v.get("title").getAsString());
                }
            }
        }
        // Videos come before contents, each in store order, and at most ten are kept to mirror one
        // page; with the 12 kite contents, indexes 0 to 9 remain.
        return out.subList(0, Math.min(10, out.size()));
    }

    private static void tabLists(SearchResultActivity result, int listId, String types, String word) {
        List<String> want = stored(types, word);
        // An empty expectation is rejected first, because a tab that never loads would otherwise
        // compare equal to it and pass.
        assertFalse(types, want.isEmpty());
        // The adapter's data must equal the stored titles exactly and in the same order, not
        // merely contain them.
        assertTrue(types + " lists " + want, AppDriver.waitFor(() -> listed(result, listId).equals(want), 10000));
        assertTrue("first row shown", shows(result, want.get(0)));
    }

    @Test
    public void hotWordsFromTheServerAndAWordSearchedInEveryTab() throws Exception {
        SearchActivity screen = openSearch();
        assertTrue("hot words", shows(screen, "night market"));
        // The first hot word from the server is both listed and used as the search box's hint.
        assertEquals("night market", ((EditText) screen.findViewById(R.id.et_search_key)).getHint().toString());

        SearchResultActivity result = search(screen, "harbour");
        assertTrue(shows(result, "Harbour ferry timetable explained"));
        tabLists(result, R.id.rv_search_video, "CT003,CT008", "harbour");
        tabLists(result, R.id.rv_search_live, "CT017", "harbour");
        // The author tab must hold exactly one name.
        assertTrue(AppDriver.waitFor(() -> listed(result, R.id.rv_search_author).equals(Arrays.asList("Harbour News")), 10000));
        // A content whose type is outside CT003 and CT008 stays out of the video tab even though
        // its title matches.
        assertFalse("a plain video is no video-tab type", listed(result, R.id.rv_search_video).contains("Harbour lights festival"));

        // The tab at index 5 has its title checked; the click goes to the title's parent, the tab
        // view, which selects the tab and loads the lists checked next.
        View subjects = ((com.flyco.tablayout.SlidingTabLayout) result.findViewById(R.id.stl_search_result)).getTitleView(5);
        assertEquals("专题", ((android.widget.TextView) subjects).getText().toString());
        ((View) subjects.getParent()).performClick();
        // A single tab click is enough for both the topic list and the subject list to fill.
        tabLists(result, R.id.rv_topic, "CT006", "harbour");
        tabLists(result, R.id.rv_subject, "CT005", "harbour");
    }

    @Test
    public void resultsPageTenAtATime() throws Exception {
        synchronized (server.store) {
            for (int i = 1; i <= 12; i++) {
                // Each record is a CT008 content, a video-tab type, with one video entry; only the
                // id and title differ, zk1 with "Zephyr kite 1" up to zk12 with "Zephyr kite 12".
                JsonObject v = new Gson().fromJson("{\"contentType\":\"CT008\",\"mediaId\":\"1001\",\"mediaType\":\"ugc\",\"mediaName\":\"Lin Hai\","
                        + "\"video\":[{\"url\":\"http://127.0.0.1/media/k.mp4\",\"width\":\"720\",\"height\":\"1280\"}]}", JsonObject.class);
                v.addProperty("id", "zk" + i);
                v.addProperty("title", "Zephyr kite " + i);
                server.store.add("contents", v);
            }
        }
        SearchResultActivity result = search(openSearch(), "zephyr kite");
        assertTrue(shows(result, "Zephyr kite 1"));
        // The first request brings one page of ten out of the twelve matches.
        assertEquals(10, listed(result, R.id.rv_search_video).size());
        RecyclerView list = result.findViewById(R.id.rv_search_video);
        // Scrolling to the last row triggers loading the next page; the remaining 2 are appended
        // in order, so "Zephyr kite 12" ends up at index 11.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("second page", AppDriver.waitFor(() -> listed(result, R.id.rv_search_video).size() == 12, 10000));
        assertEquals("Zephyr kite 12", listed(result, R.id.rv_search_video).get(11));
    }

    @Test
    public void followAnAuthorAndJoinACircleFromTheResultsSticksOnTheServer() throws Exception {
        signIn("1002");
        SearchResultActivity result = search(openSearch(), "harbour");
        assertTrue(shows(result, "Harbour News"));
        // Taps the relation icon on the first shown author row; the store must then gain a follows
        // record from 1002 to 2001.
        inPage(result, R.id.rv_search_author, R.id.iv_author_relation).performClick();
        assertTrue("follow kept", AppDriver.waitFor(() -> !server.store.where("follows",
                f -> "1002".equals(f.get("from").getAsString()) && "2001".equals(f.get("to").getAsString())).isEmpty(), 10000));

        // A word typed into the results screen's own box searches in place, so no new screen needs
        // to be picked up.
        type(result, R.id.et_search_result, "hikers");
        assertTrue(shows(result, "Weekend hikers"));
        View join = inPage(result, R.id.recycler, R.id.iv_injoin);
        assertNotNull(join);
        join.performClick();
        assertTrue("membership kept", AppDriver.waitFor(() -> !server.store.where("circleMembers",
                m -> "c2".equals(m.get("circleId").getAsString()) && "1002".equals(m.get("mediaId").getAsString())).isEmpty(), 10000));

        // A new search reads the relation back from the server.
        type(result, R.id.et_search_result, "harbour news");
        assertTrue(AppDriver.waitFor(() -> {
            View v = inPage(result, R.id.rv_search_author, R.id.iv_author_relation);
            // The icon counts as followed only when its drawable was created from
            // icon_follow_already.
            return v != null && shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.icon_follow_already;
        }, 10000));
    }

    @Test
    public void aCircleFoundInOtherLetterCaseShowsItsName() throws Exception {
        // An uppercase query must still find the circle and show its name in the case the store
        // keeps.
        SearchResultActivity result = search(openSearch(), "HIKERS");
        assertTrue(shows(result, "Weekend hikers"));
    }

    @Test
    public void searchedWordsAreKeptNewestFirstAndCanBeCleared() throws Exception {
        MainActivity main = start();
        SearchActivity screen = openSearch(main);
        // The three searches give "ferry" twice; the repeat moves it to the front instead of
        // adding a second entry, so the history reads [ferry, dumpling].
        search(screen, "ferry");
        search(screen, "dumpling");
        search(screen, "ferry");
        // back on the first tab, the search bar opens the search screen again
        SearchActivity again = openSearch(main);
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        assertTrue(again.findViewById(R.id.ll_search_history).isShown());
        assertEquals("[ferry, dumpling]", texts(history).toString());

        // A tapped history word searches again.
        history.getChildAt(1).findViewById(R.id.tv_search_history).performClick();
        SearchResultActivity result = nextScreen(again);
        assertEquals("dumpling", ((EditText) result.findViewById(R.id.et_search_result)).getText().toString());
        tabLists(result, R.id.rv_search_video, "CT003,CT008", "dumpling");

        // One entry goes by its cross, from the screen and the device.
        history.getChildAt(0).findViewById(R.id.iv_search_history_delete).performClick();
        AppDriver.run(200);
        assertEquals("[dumpling]", texts(history).toString());
        assertEquals(1, SearchHistoryManager.getAll().size());

        // Clearing all history asks first, in a dialog fragment tagged "search_delete"; its right
        // button confirms.
        again.findViewById(R.id.iv_search_history_delete_all).performClick();
        AppDriver.run(500);
        DialogFragment ask = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("search_delete");
        ask.getDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertFalse(again.findViewById(R.id.ll_search_history).isShown());
        // After everything is cleared, getAll returns null, not an empty list.
        assertNull(SearchHistoryManager.getAll());
    }

    @Test
    public void aWordWithNoMatchShowsTheEmptyViewAndABlankBoxSearchesNothing() throws Exception {
        SearchActivity screen = openSearch();
        // Whitespace-only input opens no results screen and is not saved.
        type(screen, R.id.et_search_key, "   ");
        assertNull("blank input opens nothing", nextScreen(screen));
        assertNull("and is not kept", SearchHistoryManager.getAll());

        SearchResultActivity result = search(screen, "zebra crossing");
        assertTrue(shows(result, "暂无搜索结果"));
        View root = result.getWindow().getDecorView();
        // Reads every text in the window, so a leftover author row from a shared layout would also
        // be caught.
        assertFalse(texts(root).contains("Harbour News"));

        // A blank box on the results screen keeps what is shown and adds no history.
        type(result, R.id.et_search_result, " ");
        AppDriver.run(500);
        // The only history entry is "zebra crossing"; the blank search added nothing.
        assertEquals(1, SearchHistoryManager.getAll().size());
    }
}
