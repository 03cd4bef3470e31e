/*
 * Drives the embedded news SDK through its screens as the app hosts it, against the ApiServer that
 * AppDriver.server() starts once for the class. Tests read the rows the app's requests leave in
 * its store. Most journeys start from openNews(), which puts the app's IndexFragment in a bare
 * activity and waits for the SDK's channel tabs. channel() then selects a tab and waits for its
 * list, while story(), row() and open() find and tap a row and return the activity it starts.
 * Later tests cover comments, likes, search, sign-in and the older main screen. The last ones call
 * the SDK's mappers and device info directly.
 */
package ai.talbevan.ttcloud;

import static ai.talbevan.haike.AppDriver.texts;
import static ai.talbevan.haike.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.view.fragment.IndexFragment;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.data.entity.CommentEntity;
import ai.talbevan.ttcloud.sdk.data.entity.NewsListEntity;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.CommentsEntityDataMapper;
import ai.talbevan.ttcloud.sdk.data.entity.mapper.NewsListEntityDataMapper;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.TsdSPUtils;
import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.sdk.view.activity.FirstCommentActivity;
import ai.talbevan.ttcloud.sdk.view.activity.ImageInPagerActivity;
import ai.talbevan.ttcloud.sdk.view.activity.NewsDetailActivity;
import ai.talbevan.ttcloud.sdk.view.activity.ReadNewsActivity;
import ai.talbevan.ttcloud.sdk.view.activity.SearchNewsActivity;
import ai.talbevan.ttcloud.sdk.view.activity.WebViewActivity;
import ai.talbevan.ttcloud.sdk.view.activity.SecondCommentActivity;
import ai.talbevan.ttcloud.sdk.view.fragment.NewsFragment;
import ai.talbevan.ttcloud.sdk.view.fragment.NewsListFragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** The embedded news SDK, reached as the app reaches it: IndexFragment hosts TalbeVan's news fragment. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static ApiServer server;

    @BeforeClass
    public static void server() throws Exception {
        // Set once for the class; assertions read the rows the app's requests left in
        // server.store.
        server = AppDriver.server();
    }

    /** An activity holding the app's IndexFragment, which adds TalbeVan.newInstance().getNewsFragment(). */
    private static NewsFragment openNews() {
        FragmentActivity host = AppDriver.start(FragmentActivity.class, null);
        // commitNow adds IndexFragment at once, so the wait below only has to cover the SDK
        // loading its channels. The one-element array lets the lambda hand out the fragment it
        // found, and the wait ends only when that fragment has a view and at least one tab.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexFragment()).commitNow();
        NewsFragment[] news = new NewsFragment[1];
        assertTrue("channels", waitFor(() -> (news[0] = newsOf(host)) != null && news[0].mTabLayout.getTabCount() > 0, 10000));
        return news[0];
    }

    private static NewsFragment newsOf(FragmentActivity host) {
        // Searches one level deep: a NewsFragment is found only as a child of a fragment the host
        // holds directly, and only once it has a view.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof NewsFragment && c.getView() != null) return (NewsFragment) c;
        }
        return null;
    }

    /** The list of the channel on screen, once it shows rows. */
    private static RecyclerView channel(NewsFragment news, int index) {
        // Selecting the page is not enough. The wait takes the NewsListFragment whose user-visible
        // hint is set, meaning the page on screen, and ends once its adapter holds data and the
        // list has laid out more than one child.
        news.mViewPager.setCurrentItem(index);
        RecyclerView[] rv = new RecyclerView[1];
        assertTrue("rows of channel " + index, waitFor(() -> {
            for (Fragment f : news.getChildFragmentManager().getFragments()) {
                if (f instanceof NewsListFragment && f.getView() != null && f.getUserVisibleHint()) rv[0] = f.getView().findViewById(R.id.recyclerview);
            }
            return rv[0] != null && ((com.chad.library.adapter.base.BaseQuickAdapter) rv[0].getAdapter()).getData().size() > 0 && rv[0].getChildCount() > 1;
        }, 10000));
        return rv[0];
    }

    private static List<?> data(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The row of a story, scrolled into view. */
    private static View story(RecyclerView rv, String title) {
        // Scrolls to the position one past the story's index in the adapter's data, then waits up
        // to 5 s for the row to be laid out; a title not in the data fails that wait.
        for (int i = 0; i < data(rv).size(); i++) if (title.equals(((Article) data(rv).get(i)).title)) rv.scrollToPosition(i + 1);
        assertTrue(title, waitFor(() -> row(rv, title) != null, 5000));
        return row(rv, title);
    }

    private static View row(RecyclerView rv, String text) {
        // Looks only at rows laid out now, without scrolling, and returns null when none shows the
        // text.
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        return null;
    }

    private static <T extends Activity> T open(Activity from, View tap) throws Exception {
        // Clicks, lets 300 ms run so the start can take place, and returns what AppDriver.next
        // finds started from the given activity.
        tap.performClick();
        AppDriver.run(300);
        return AppDriver.next(from);
    }

    @Test
    public void newsListShowsChannelsAndPages() throws Exception {
        NewsFragment news = openNews();
        // Only the first two tab titles are read; the gallery tests use a third channel at index
        // 2.
        List<String> tabs = Arrays.asList(news.mTabLayout.getTitleView(0).getText().toString(), news.mTabLayout.getTitleView(1).getText().toString());
        assertEquals(Arrays.asList("推荐", "最新"), tabs);

        RecyclerView rec = channel(news, 0);
        // The first page holds ten stories; scrolling to the last adapter position loads the next
        // page, which brings the list to 17.
        assertEquals(10, data(rec).size());
        assertEquals("港务局公告网页", ((Article) data(rec).get(0)).title);
        rec.scrollToPosition(rec.getAdapter().getItemCount() - 1);
        assertTrue("next page", waitFor(() -> data(rec).size() == 17, 10000));

        RecyclerView latest = channel(news, 1);
        assertEquals(10, data(latest).size());
        assertEquals("码头美食节", ((Article) data(latest).get(0)).title);
        // the channel keeps the cursors of what it shows: newest and oldest item
        assertEquals("1016", TsdSPUtils.get(ContextHolder.getContext(), "pre_refreshcursor2", ""));
        assertEquals("1007", TsdSPUtils.get(ContextHolder.getContext(), "pre_loadmorecursor2", ""));
        latest.scrollToPosition(latest.getAdapter().getItemCount() - 1);
        // Loading older items adds six rows, going from 10 to 16, and the oldest story, 港口新航线开通,
        // lands last at index 15.
        assertTrue("older page", waitFor(() -> data(latest).size() == 16, 10000));
        assertEquals("港口新航线开通", ((Article) data(latest).get(15)).title);
        // nothing newer than the refresh cursor: the channel says so
        View refresh = latest;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        ((SmartRefreshLayout) refresh).autoRefresh();
        assertTrue("no update", waitFor(() -> screen(news.requireActivity()).contains("休息一会儿，暂无更新"), 10000));
        // The refresh brought nothing, so the 16 rows stay.
        assertEquals(16, data(latest).size());
    }

    /** The oldest story of the channel "最新", on its second page, opened and its page loaded. */
    private static NewsDetailActivity oldestStory() throws Exception {
        // Loads the second page of 最新 and opens its last story, 港口新航线开通. It then reports the page
        // loaded, which the detail tests do before they look for comments.
        NewsFragment news = openNews();
        RecyclerView latest = channel(news, 1);
        latest.scrollToPosition(latest.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> data(latest).size() == 16, 10000));
        NewsDetailActivity detail = open(news.requireActivity(), story(latest, "港口新航线开通"));
        assertNotNull(detail);
        pageFinished(detail);
        return detail;
    }

    @Test
    public void newsDetailShowsCommentsAndReplies() throws Exception {
        // the oldest story, on the second page, then its comments
        NewsDetailActivity detail = oldestStory();
        // Only the end of the loaded URL, the view path for n1, is checked, so the server's base
        // address does not matter.
        assertTrue(shadowOf(webView(detail)).getLastLoadedUrl().endsWith("/news/view/v2/tt_haike/article/n1.html"));
        assertTrue("comments", waitFor(() -> texts(detail.findViewById(R.id.rv_comments)).contains("票价多少？"), 10000));
        assertEquals("评论·2", ((android.widget.TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());
        RecyclerView comments = detail.findViewById(R.id.rv_comments);
        // A comment row shows its reply count; 票价多少？ has two.
        assertTrue(texts(comments).contains("2回复"));

        SecondCommentActivity replies = open(detail, row(comments, "票价多少？"));
        assertTrue("replies", waitFor(() -> texts(replies.getWindow().getDecorView()).contains("单程三十元"), 10000));
        assertTrue(texts(replies.getWindow().getDecorView()).contains("2条回复"));
        assertTrue(texts(replies.getWindow().getDecorView()).contains("谢谢 //@港务客服：单程三十元"));

        // answering a reply: it stays under the first-level comment and quotes the reply
        View reply = row(replies.findViewById(R.id.recyclerview), "单程三十元");
        // Tapping a reply opens the comment dialog for that reply, which is then the latest dialog
        // Robolectric knows.
        reply.performClick();
        AppDriver.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("学生有优惠吗");
        dialog.findViewById(R.id.btn_publish).performClick();
        assertTrue("quoted", waitFor(() -> screen(replies).contains("学生有优惠吗 //@港务客服：单程三十元"), 10000));
        // The store is searched by the typed text, so that text must be new to the store; the two
        // ids tie the answer to the comment and the reply opened above.
        JsonObject stored = server.store.find("newsComments", "content", "学生有优惠吗");
        assertEquals("c2", stored.get("parentId").getAsString());
        assertEquals("c3", stored.get("quoteId").getAsString());
    }

    @Test
    public void replyToACommentIsPostedAndShown() throws Exception {
        NewsDetailActivity detail = oldestStory();
        // 新航线终于开了 starts with no replies, so the counts below go from 0 to 1.
        assertTrue(waitFor(() -> row(detail.findViewById(R.id.rv_comments), "新航线终于开了") != null, 10000));
        SecondCommentActivity replies = open(detail, row(detail.findViewById(R.id.rv_comments), "新航线终于开了"));
        assertTrue(waitFor(() -> texts(replies.getWindow().getDecorView()).contains("0条回复"), 10000));

        // an empty reply is refused by the dialog, a real one reaches the server and the list
        replies.findViewById(R.id.rl_content1).performClick();
        AppDriver.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View box = dialog.findViewById(R.id.et_comment);
        dialog.findViewById(R.id.btn_publish).performClick();
        // 800 ms lets the toast appear before it is read; the store check confirms that the empty
        // attempt reached nothing under c1.
        AppDriver.run(800);
        assertEquals("输入内容为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.where("newsComments", c -> "c1".equals(c.get("parentId").getAsString())).isEmpty());
        ((EditText) box).setText("几点开船？");
        dialog.findViewById(R.id.btn_publish).performClick();
        assertTrue("posted", waitFor(() -> texts(replies.getWindow().getDecorView()).contains("1条回复"), 10000));
        assertTrue(texts(replies.getWindow().getDecorView()).contains("几点开船？"));
        List<JsonObject> stored = server.store.where("newsComments", c -> c.has("parentId") && "c1".equals(c.get("parentId").getAsString()));
        // Exactly one stored reply under c1, so the refused empty attempt added nothing.
        assertEquals(1, stored.size());
        assertEquals("几点开船？", stored.get(0).get("content").getAsString());
    }

    @Test
    public void likeAStoryOnceThenOpenAllItsComments() throws Exception {
        NewsDetailActivity detail = oldestStory();
        TextView count = detail.findViewById(R.id.tv_up_num);
        // The like counter shows the word 赞 while there are no likes and becomes 1 after the first
        // tap.
        assertEquals("赞", count.getText().toString());
        likedOnce(detail.findViewById(R.id.iv_up), count, "n1", "1");

        assertTrue(waitFor(() -> screen(detail).contains("查看全部评论"), 10000));
        FirstCommentActivity all = open(detail, detail.findViewById(R.id.ll_all));
        // The full comment list must hold both comments seen on the story.
        assertTrue("all comments", waitFor(() -> screen(all).contains("票价多少？") && screen(all).contains("新航线终于开了"), 10000));
    }

    @Test
    public void commentOnAStoryIsSentAndShown() throws Exception {
        NewsFragment news = openNews();
        // 码头美食节 is taken from channel 0 here, where it is also listed; it starts with no comments.
        NewsDetailActivity detail = open(news.requireActivity(), story(channel(news, 0), "码头美食节"));
        pageFinished(detail);
        assertTrue(waitFor(() -> screen(detail).contains("评论·0"), 10000));
        detail.findViewById(R.id.ll_input).performClick();
        EditText box = AppDriver.dialog(detail, "base_bottom_dialog").getDialog().findViewById(R.id.et_comment);
        box.setText("船票在哪里买？");
        // Sends with the keyboard's send action rather than a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue("shown", waitFor(() -> texts(detail.findViewById(R.id.rv_comments)).contains("船票在哪里买？"), 10000));
        assertTrue(screen(detail).contains("评论·1"));
        // The comment is stored against the story's iid, n16.
        assertEquals("n16", server.store.find("newsComments", "content", "船票在哪里买？").get("iid").getAsString());
    }

    @Test
    public void dislikedStoryLeavesTheListAndReachesTheServer() throws Exception {
        NewsFragment news = openNews();
        RecyclerView rec = channel(news, 0);
        // Tapping dislike shows a popup window, and clicking that popup's content view confirms
        // it.
        story(rec, "海洋馆新展").findViewById(R.id.iv_dislike).performClick();
        AppDriver.run(300);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        // The dislike reaches the server exactly once for story n15, and the row disappears from
        // the laid-out list.
        assertTrue(waitFor(() -> server.store.where("newsDislikes", d -> "n15".equals(d.get("iid").getAsString())).size() == 1, 10000));
        assertNull(row(rec, "海洋馆新展"));
    }

    private static WebView webView(Activity a) {
        // Breadth-first search of the activity's view tree. The list grows while it is read, so it
        // serves as the queue, and the method returns the first WebView found or null.
        List<View> all = new ArrayList<>();
        all.add(a.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof WebView) return (WebView) all.get(i);
            if (all.get(i) instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++) all.add(((ViewGroup) all.get(i)).getChildAt(j));
        }
        return null;
    }

    /** The web view reports its page loaded, as the browser would. */
    private static void pageFinished(Activity a) {
        WebView web = webView(a);
        // Robolectric's WebView loads nothing, so the screen's own WebViewClient is called with
        // the last URL. Then 2200 ms run for whatever the screen does after the page finishes.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppDriver.run(2200);
    }

    private static String screen(Activity a) {
        // Joins every text on the activity with "|", so a contains check can match one text or
        // part of it, while neighbouring texts stay apart.
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    @Test
    public void webPageOpensItsAddress() throws Exception {
        NewsFragment news = openNews();
        RecyclerView rec = channel(news, 0);
        // The web page row is the first story of 推荐, so it is on screen without scrolling.
        Activity web = open(news.requireActivity(), row(rec, "港务局公告网页"));
        assertTrue(web instanceof WebViewActivity);
        assertTrue(screen(web).contains("港务局公告网页"));
        // The full address is checked: the server's base URL followed by the page path for w1.
        assertEquals(server.baseUrl() + "news/view/v2/tt_haike/article/w1.html", shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void imagePagerShowsTheSetAndItsComments() throws Exception {
        NewsFragment news = openNews();
        // Channel index 2, the third tab, holds the picture sets.
        RecyclerView gallery = channel(news, 2);
        ImageInPagerActivity pager = open(news.requireActivity(), story(gallery, "灯塔图集"));
        ViewPager pages = pager.findViewById(R.id.frame_pager);
        // 灯塔图集 has three pages; moving to index 2, the last one, must stick.
        assertTrue("pages", waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3, 10000));
        pages.setCurrentItem(2);
        AppDriver.run(300);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(screen(pager).contains("海客图片"));

        FirstCommentActivity comments = open(pager, pager.findViewById(R.id.rl_content1));
        assertTrue("comments", waitFor(() -> screen(comments).contains("第二张最好看"), 10000));
    }

    @Test
    public void aTapOnTheBackButtonAtTheLeftEdgeCloses() throws Exception {
        NewsFragment news = openNews();
        ImageInPagerActivity pager = open(news.requireActivity(), story(channel(news, 2), "灯塔图集"));
        View back = pager.findViewById(R.id.ib_back);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        // Aims at a point a quarter of the way across the back button and halfway down. It sends a
        // down and, 50 ms later, an up at that same point, as a real tap would.
        float x = at[0] + back.getWidth() / 4f, y = at[1] + back.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.run(300);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void commentAndLikeFromTheCommentList() throws Exception {
        NewsFragment news = openNews();
        RecyclerView gallery = channel(news, 2);
        // Uses row, not story, so 渔港图集 must already be laid out in the gallery list.
        ImageInPagerActivity pager = open(news.requireActivity(), row(gallery, "渔港图集"));
        assertTrue(waitFor(() -> ((ViewPager) pager.findViewById(R.id.frame_pager)).getAdapter() != null, 10000));
        FirstCommentActivity comments = open(pager, pager.findViewById(R.id.rl_content1));
        // The set starts with no comments, so after posting the server should hold exactly one
        // comment for g2.
        assertTrue("empty list", waitFor(() -> screen(comments).contains("暂无评论，点击抢沙发"), 10000));

        tap(comments, "写评论...");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("拍得真好");
        dialog.findViewById(R.id.btn_publish).performClick();
        assertTrue("posted", waitFor(() -> screen(comments).contains("拍得真好"), 10000));
        assertEquals(1, server.store.where("newsComments", c -> "g2".equals(c.get("iid").getAsString())).size());

        // tap finds the exact text 赞 and clicks its nearest clickable ancestor; the like then
        // shows as 赞 1.
        tap(comments, "赞");
        assertTrue("liked", waitFor(() -> screen(comments).contains("赞 1"), 5000));
        assertTrue(waitFor(() -> server.store.where("newsLikes", l -> "g2".equals(l.get("iid").getAsString())).size() == 1, 5000));
    }

    /**
     * Walks the view tree breadth-first for the first shown TextView whose whole text equals the
     * given text, then climbs to its nearest clickable ancestor and clicks it. If no view matches,
     * the failure message lists everything on screen.
     */
    private static void tap(Activity a, String text) {
        List<View> all = new ArrayList<>();
        all.add(a.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                // the tap reaches the view that takes it: the text or the row, tab or button holding it
                while (!v.isClickable()) v = (View) v.getParent();
                v.performClick();
                AppDriver.run(500);
                return;
            }
            if (v instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) all.add(((ViewGroup) v).getChildAt(j));
        }
        throw new AssertionError("no " + text + " on " + screen(a));
    }

    @Test
    public void aSecondKeywordShowsItsOwnFirstPage() throws Exception {
        NewsFragment news = openNews();
        // Opens search through the SDK's public entry point, as the host app would.
        TalbeVan.newInstance().openSearchNews(news.requireActivity());
        SearchNewsActivity search = AppDriver.next(news.requireActivity());
        // each keyword starts again at its first page
        for (String[] word : new String[][]{{"渡轮", "渡轮时刻表调整"}, {"灯塔", "灯塔图集"}}) {
            ((EditText) search.findViewById(R.id.et_keyword)).setText(word[0]);
            search.findViewById(R.id.btn_search).performClick();
            assertTrue(word[0], waitFor(() -> screen(search).contains(word[1]), 10000));
        }
    }

    @Test
    public void searchKeepsHistoryAndShowsResults() throws Exception {
        NewsFragment news = openNews();
        TalbeVan.newInstance().openSearchNews(news.requireActivity());
        SearchNewsActivity search = AppDriver.next(news.requireActivity());
        assertTrue("hot words", waitFor(() -> screen(search).contains("台风"), 10000));

        // A search with an empty keyword leaves the start page, with its 热门搜索 section, in place.
        search.findViewById(R.id.btn_search).performClick();
        AppDriver.run(500);
        assertTrue("blank input stays", screen(search).contains("热门搜索"));

        ((EditText) search.findViewById(R.id.et_keyword)).setText("渡轮");
        search.findViewById(R.id.btn_search).performClick();
        assertTrue("results", waitFor(() -> screen(search).contains("渡轮时刻表调整") && screen(search).contains("渡轮出港视频"), 10000));
        // Results are filtered: a story without the keyword is not listed.
        assertFalse(screen(search).contains("港口新航线开通"));

        ((EditText) search.findViewById(R.id.et_keyword)).setText("火星");
        search.findViewById(R.id.btn_search).performClick();
        assertTrue("no result", waitFor(() -> screen(search).contains("没有找到相关新闻"), 10000));

        // Reopening search must show both earlier keywords, including the one that found nothing.
        TalbeVan.newInstance().openSearchNews(news.requireActivity());
        SearchNewsActivity again = AppDriver.next(news.requireActivity());
        assertTrue("history", waitFor(() -> screen(again).contains("火星") && screen(again).contains("渡轮"), 10000));

        // a picture set found by search opens in the image pager
        ((EditText) again.findViewById(R.id.et_keyword)).setText("灯塔");
        again.findViewById(R.id.btn_search).performClick();
        assertTrue(waitFor(() -> screen(again).contains("灯塔图集") && screen(again).contains("灯塔修缮完成"), 10000));
        // viewWithText returns the whole result row, the view the list's click lands on.
        assertTrue(open(again, viewWithText(again, "灯塔图集")) instanceof ImageInPagerActivity);
    }

    @Test
    public void theKeyboardSearchKeySearches() throws Exception {
        NewsFragment news = openNews();
        TalbeVan.newInstance().openSearchNews(news.requireActivity());
        SearchNewsActivity search = AppDriver.next(news.requireActivity());
        EditText box = search.findViewById(R.id.et_keyword);
        box.setText("渡轮");
        // The IME search action alone must start the search, without the button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("results", waitFor(() -> screen(search).contains("渡轮时刻表调整"), 10000));
    }

    @Test
    public void videoFromSearchPlaysItsStream() throws Exception {
        NewsFragment news = openNews();
        TalbeVan.newInstance().openSearchNews(news.requireActivity());
        SearchNewsActivity search = AppDriver.next(news.requireActivity());
        ((EditText) search.findViewById(R.id.et_keyword)).setText("帆船");
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(waitFor(() -> screen(search).contains("帆船赛集锦"), 10000));
        ReadNewsActivity video = open(search, viewWithText(search, "帆船赛集锦"));
        assertTrue("video page", waitFor(() -> screen(video).contains("帆船赛集锦"), 10000));
        // Takes the first Jzvd in the view tree and checks the stream address it was given.
        cn.jzvd.Jzvd player = (cn.jzvd.Jzvd) first(video, cn.jzvd.Jzvd.class);
        assertEquals(server.baseUrl() + "news/media/v2.mp4", player.jzDataSource.getCurrentUrl().toString());

        // like: counted once on the server, a second tap is refused on the phone
        TextView count = video.findViewById(R.id.tv_up_num);
        assertEquals("2", count.getText().toString());
        // The video starts with 2 likes, so one tap shows 3.
        likedOnce(video.findViewById(R.id.ll_up), count, "v2", "3");
    }

    /** A host that gives the SDK its read-news hooks (the app's MyRaedListener) gets a signed-out reader's comment tap as a sign-in. */
    @Test
    public void aSignedOutReaderWhoTapsCommentIsSentToTheHostsSignIn() throws Exception {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Installs the app's MyRaedListener as the SDK's read-news hook for this test only; the
        // finally block installs a plain client again so later tests do not inherit it.
        ai.talbevan.ttcloud.api.TtCloudManager.init(app, new ai.talbevan.ttcloud.api.TtcClient.Builder()
                .setReadNewsActivityListener(new ai.talbevan.haike.listener.MyRaedListener()).build());
        try {
            FragmentActivity host = AppDriver.start(FragmentActivity.class, null);
            TalbeVan.newInstance().openReadNews(host, "n2");
            ReadNewsActivity read = AppDriver.next(host);
            // Tapping the comment area while signed out must start the host's LoginActivity, which
            // the next started intent shows.
            read.findViewById(R.id.rl_content1).performClick();
            AppDriver.run(300);
            android.content.Intent next = shadowOf(read).getNextStartedActivity();
            assertNotNull("sign-in asked for", next);
            assertEquals(ai.talbevan.botbrainlogin.view.activity.LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            ai.talbevan.ttcloud.api.TtCloudManager.init(app, new ai.talbevan.ttcloud.api.TtcClient.Builder().build());
        }
    }

    /** A tap likes: the count shows the new number at once and the server counts it; a second tap is refused on the phone. */
    private static void likedOnce(View like, TextView count, String iid, String shown) {
        // The count is checked before any wait, so it must change on the tap itself; the server
        // check then waits up to 5 s for one stored like.
        like.performClick();
        assertEquals(shown, count.getText().toString());
        assertTrue(waitFor(() -> server.store.where("newsLikes", l -> iid.equals(l.get("iid").getAsString())).size() == 1, 5000));
        // The second tap must be turned down with a toast, leaving exactly one like stored.
        like.performClick();
        AppDriver.run(500);
        assertEquals("您已赞!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.where("newsLikes", l -> iid.equals(l.get("iid").getAsString())).size());
    }

    private static View first(Activity a, Class<?> type) {
        // Walks the tree breadth-first like webView and returns the first view of the given type,
        // but fails instead of returning null.
        List<View> all = new ArrayList<>();
        all.add(a.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return all.get(i);
            if (all.get(i) instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++) all.add(((ViewGroup) all.get(i)).getChildAt(j));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list row (a RecyclerView child) holding the text. */
    private static View viewWithText(Activity a, String text) {
        // Returns the first view, in breadth-first order, whose parent is a RecyclerView and whose
        // texts contain the text, so a click on it is a click on the row.
        List<View> all = new ArrayList<>();
        all.add(a.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v.getParent() instanceof RecyclerView && texts(v).contains(text)) return v;
            if (v instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) all.add(((ViewGroup) v).getChildAt(j));
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void hostAppSignsItsUserInToTheSdk() throws Exception {
        AppDriver.start(FragmentActivity.class, null);
        // One-element arrays let the anonymous callbacks hand results back to the wait loops.
        String[] answer = new String[1];
        // Signs the host's user hk-501 into the SDK. The callback records "ok" or the failure
        // message, and the server must store the given name.
        TalbeVan.newInstance().login("hk-501", "港口游客", "", new TalbeVan.LoginCallback() {
            @Override
            public void onSuccess() {
                answer[0] = "ok";
            }

            @Override
            public void onFail(String msg) {
                answer[0] = msg;
            }
        });
        assertTrue(waitFor(() -> answer[0] != null, 10000));
        assertEquals("ok", answer[0]);
        assertTrue(TalbeVan.newInstance().isLogin());
        assertEquals("港口游客", server.store.find("newsUsers", "uid", "hk-501").get("user_name").getAsString());
    }

    @Test
    public void theSdkConfigComesFromItsServer() throws Exception {
        AppDriver.start(FragmentActivity.class, null);
        // Holds either the config list or "none", so the check tells a failed load apart from an
        // empty list.
        Object[] answer = new Object[1];
        ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource.getInstance().getConfig(new ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource.LoadConfigCallback() {
            @Override
            public void onConfigLoaded(List<ai.talbevan.ttcloud.sdk.domain.Config> configs) {
                answer[0] = configs;
            }

            @Override
            public void onConfigNotAvailable() {
                answer[0] = "none";
            }
        });
        assertTrue(waitFor(() -> answer[0] != null, 10000));
        assertTrue(answer[0] instanceof List && !((List<?>) answer[0]).isEmpty());
    }

    @Test
    public void anArticleThatCannotBeReadOrReachedIsReportedNotAvailable() throws Exception {
        AppDriver.start(FragmentActivity.class, null);
        okhttp3.OkHttpClient online = com.lzy.okgo.OkGo.getInstance().getOkHttpClient();
        // Answers every request with a 200 reply whose body is HTML rather than JSON; the
        // interceptor never calls proceed, so no request reaches the server.
        okhttp3.Interceptor notJson = chain -> new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                .body(okhttp3.ResponseBody.create(okhttp3.MediaType.get("text/html"), "<html>")).build();
        // Fails every request the way a lost connection would.
        okhttp3.Interceptor offline = chain -> {
            throw new java.io.IOException("no signal");
        };
        try {
            // Runs the same article request under each broken client; both an unreadable reply and
            // no reply at all must end in onDataNotAvailable.
            for (okhttp3.Interceptor answer : Arrays.asList(notJson, offline)) {
                com.lzy.okgo.OkGo.getInstance().setOkHttpClient(online.newBuilder().addInterceptor(answer).build());
                String[] told = new String[1];
                java.util.Map<String, String> article = new java.util.HashMap<>();
                article.put("mid", "g2");
                ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource.getInstance().getArticleInfo(article, new ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource.GetArticleCallback() {
                    @Override
                    public void onArticleLoaded(Article loaded, List<ai.talbevan.ttcloud.sdk.domain.ImagePager> images) {
                        told[0] = "loaded";
                    }

                    @Override
                    public void onDataNotAvailable() {
                        told[0] = "not available";
                    }
                });
                assertTrue(waitFor(() -> told[0] != null, 5000));
                assertEquals("not available", told[0]);
            }
        } finally {
            // Puts the original client back so later tests reach the server.
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(online);
        }
    }

    @Test
    public void registerEndsWithThePasswordStep() throws Exception {
        // the older main screen's "mine" tab, logged out: its header opens the SDK's log in, which offers register
        ai.talbevan.haike.MainActivity main = AppDriver.start(ai.talbevan.haike.MainActivity.class, null);
        tap(main, "我的");
        assertTrue("logged out", AppDriver.shows(main, "未登录"));
        tap(main, "未登录");
        Activity login = AppDriver.next(main);
        ai.talbevan.botbrainlogin.view.activity.RegisterActivity register = open(login, login.findViewById(R.id.btn_regist));
        ((EditText) register.findViewById(R.id.et_name)).setText("渔港新人");
        ((EditText) register.findViewById(R.id.et_phone)).setText("13900007777");
        // Asks for an SMS code; the server logs it in newsSmsLog, where the test reads it back as
        // a user would read the message.
        register.findViewById(R.id.tv_code).performClick();
        assertTrue("code sent", waitFor(() -> server.store.find("newsSmsLog", "mobile", "13900007777") != null, 10000));
        ((EditText) register.findViewById(R.id.et_code)).setText(server.store.find("newsSmsLog", "mobile", "13900007777").get("code").getAsString());
        register.findViewById(R.id.btn_next).performClick();
        // Waits for the password field to appear in the same activity once the code is accepted;
        // findViewById returns null until then.
        assertTrue("password step", waitFor(() -> register.findViewById(R.id.et_pwd) != null, 10000));
        ((EditText) register.findViewById(R.id.et_pwd)).setText("harbor-pass");
        register.findViewById(R.id.btn_done).performClick();
        assertTrue("registered", waitFor(register::isFinishing, 10000));
        assertEquals("注册成功!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("harbor-pass", server.store.find("newsUsers", "mobile", "13900007777").get("pwd").getAsString());
    }

    @Test
    public void lostPasswordIsSetAgainWithTheSmsCodeAndLogsIn() throws Exception {
        // Makes Robolectric refuse to start an activity the package manager cannot resolve, so
        // every screen this journey opens must be declared.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        ai.talbevan.haike.MainActivity main = AppDriver.start(ai.talbevan.haike.MainActivity.class, null);
        tap(main, "我的");
        tap(main, "未登录");
        Activity login = AppDriver.next(main);
        Activity find = open(login, login.findViewById(R.id.btn_forget_pwd));
        ((EditText) find.findViewById(R.id.et_phone)).setText("13900006666");
        find.findViewById(R.id.tv_code).performClick();
        assertTrue("code sent", waitFor(() -> server.store.find("newsSmsLog", "mobile", "13900006666") != null, 10000));
        ((EditText) find.findViewById(R.id.et_code)).setText("000000");
        // 000000 is expected to be wrong: the screen must show 验证码错误 and stay on the code step,
        // with no password field.
        find.findViewById(R.id.btn_next).performClick();
        assertTrue("wrong code", waitFor(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(find.findViewById(R.id.et_pwd));
        ((EditText) find.findViewById(R.id.et_code)).setText(server.store.find("newsSmsLog", "mobile", "13900006666").get("code").getAsString());
        find.findViewById(R.id.btn_next).performClick();
        assertTrue("password step", waitFor(() -> find.findViewById(R.id.et_pwd) != null, 10000));
        ((EditText) find.findViewById(R.id.et_pwd)).setText("lighthouse-2");
        find.findViewById(R.id.btn_done).performClick();
        assertTrue("changed", waitFor(find::isFinishing, 10000));

        ((EditText) login.findViewById(R.id.et_username)).setText("13900006666");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("lighthouse-2");
        // Logs in on the log in screen still under the finished reset screen, using the new
        // password.
        login.findViewById(R.id.btn_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, 10000));
        assertEquals("登录成功!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The older main screen's mine tab, signed in through the SDK's log in. */
    private static ai.talbevan.haike.MainActivity olderMineTab(String phone, String pwd) throws Exception {
        // Opens the older main screen and taps 我的, then 未登录, to reach the SDK's log in. It signs
        // in with the given phone and password and returns once the log in screen finishes.
        ai.talbevan.haike.MainActivity main = AppDriver.start(ai.talbevan.haike.MainActivity.class, null);
        tap(main, "我的");
        tap(main, "未登录");
        Activity login = AppDriver.next(main);
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, 10000));
        return main;
    }

    @Test
    public void aChangedNameIsKeptAndShownAfterANewLogIn() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        // The store is expected to hold user 13900008888 with the name 补网匠 and uid nu2.
        ai.talbevan.haike.MainActivity main = olderMineTab("13900008888", "net-mender");
        assertTrue(AppDriver.shows(main, "补网匠"));
        Activity info = open(main, main.findViewById(ai.talbevan.haike.R.id.stv_edit));
        Activity edit = open(info, info.findViewById(ai.talbevan.haike.R.id.st_name));
        ((EditText) edit.findViewById(ai.talbevan.haike.R.id.et_name)).setText("渔网修补匠");
        edit.findViewById(ai.talbevan.haike.R.id.ib_save).performClick();
        assertTrue("saved", waitFor(edit::isFinishing, 10000));
        assertTrue(AppDriver.shows(main, "渔网修补匠"));
        // The new name reaches the server as that user's real_name.
        assertEquals("渔网修补匠", server.store.find("newsUsers", "uid", "nu2").get("real_name").getAsString());

        // Logs out and in again; the fresh log in must still show the changed name.
        TalbeVan.newInstance().logout();
        assertTrue(AppDriver.shows(olderMineTab("13900008888", "net-mender"), "渔网修补匠"));
    }

    /** The older main screen's upload tab lists the user's videos (MyVideoActivity); a pull-down without a network ends. */
    @Test
    public void myVideosPullDownEndsWhenTheNetworkFails() throws Exception {
        // Starts MyVideoActivity on its own and lets its first load run before the network is cut.
        Activity videos = AppDriver.start(ai.talbevan.haike.view.activity.MyVideoActivity.class, null);
        SmartRefreshLayout refresh = videos.findViewById(ai.talbevan.haike.R.id.refreshLayout);
        AppDriver.run(500);
        okhttp3.OkHttpClient online = com.lzy.okgo.OkGo.getInstance().getOkHttpClient();
        // From here every request fails with an IOException before it leaves the client.
        com.lzy.okgo.OkGo.getInstance().setOkHttpClient(online.newBuilder().addInterceptor(chain -> {
            throw new java.io.IOException("no signal");
        }).build());
        try {
            refresh.autoRefresh();
            AppDriver.run(1500);
        } finally {
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(online);
        }
        // RefreshState.None means the pull-down ended; the failure must not leave the layout
        // refreshing.
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, refresh.getState());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void feedItemsMapToArticlesByLayoutAndTags() {
        AppDriver.start(FragmentActivity.class, null);
        NewsListEntity.Items plain = item("【快讯】：上线！", "1", null);
        NewsListEntity.Items small = item("小图", "2", Arrays.asList("top"));
        NewsListEntity.Items big = item("大图", "3", Arrays.asList("hot"));
        NewsListEntity.Items many = item("多图", "4", null);
        many.source_url = "http%3A%2F%2Fa.example%2Fv.mp4";
        // Passes reqId rq1 as the third argument; the last article is checked to carry it.
        List<Article> out = NewsListEntityDataMapper.newInstance().transform(Arrays.asList(plain, small, big, many), null, "rq1");
        // Full-width brackets, colon and exclamation mark in a title become their ASCII forms, so
        // 【快讯】：上线！ gives [快讯]:上线!.
        assertEquals("[快讯]:上线!", out.get(0).title);
        // Layouts 1, 2, 3 and 4 give item types 100, 101, 103 and 102; the codes for layouts 3 and
        // 4 are crossed.
        assertEquals(Arrays.asList(100, 101, 103, 102), Arrays.asList(out.get(0).itemType, out.get(1).itemType, out.get(2).itemType, out.get(3).itemType));
        assertTrue(out.get(1).isTop);
        assertFalse(out.get(1).isHot);
        assertTrue(out.get(2).isHot);
        // source_url is URL-decoded, with %3A%2F%2F becoming ://, and the string up_count "7"
        // becomes the number 7.
        assertEquals("http://a.example/v.mp4", out.get(3).source_url);
        assertEquals("rq1", out.get(3).reqId);
        assertEquals(7, out.get(3).up_count);
    }

    private static NewsListEntity.Items item(String title, String layout, List<String> algs) {
        // Every item built here has up_count "7", which the mapped article must carry as the
        // number 7.
        NewsListEntity.Items i = new NewsListEntity.Items();
        i.title = title;
        i.layout = layout;
        i.algs = algs;
        i.up_count = "7";
        return i;
    }

    @Test
    public void commentsMapWithTheirQuotedReply() {
        AppDriver.start(FragmentActivity.class, null);
        CommentEntity anonymous = new CommentEntity();
        anonymous.commentContent = "好";
        anonymous.child_user_nick = "A";
        anonymous.parentCommentContent = "赞";
        anonymous.subCommentNum = 3;
        // The null entry is dropped, so two entries give one comment.
        List<Comment> out = CommentsEntityDataMapper.newInstance().transform(Arrays.asList(anonymous, null));
        assertEquals(1, out.size());
        // A comment without a user nick gets 匿名; the quoted reply's nick and text come from
        // child_user_nick and parentCommentContent.
        assertEquals("匿名", out.get(0).userNick);
        assertEquals("A", out.get(0).childUserNick);
        assertEquals("赞", out.get(0).childCommentContent);
        assertEquals(3, out.get(0).commentNum);
    }

    /** The analytics SDK's device info, built as its tracker builds it for a mac lookup, takes one accelerometer reading and lets the sensor go. */
    @Test
    public void deviceInfoLetsTheAccelerometerGoOnceItHasItsReading() {
        android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        // Registers an accelerometer with Robolectric's SensorManager so DeviceInfo has a sensor
        // to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        com.jallario.sdk.tools.DeviceInfo info = new com.jallario.sdk.tools.DeviceInfo(app);
        info.getMac();
        // Calling getMac alone is expected to register exactly one listener.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // A single reading with z = 9.8 must be kept, and the listener removed after it.
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, new float[]{0.1f, 0.2f, 9.8f}).build());
        assertEquals(9.8f, info.getXYZ()[2], 0f);
        assertTrue("the sensor is let go", shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void logOutFromTheOlderMineTabSignsOut() throws Exception {
        // The password is read from the store, not fixed, so the log in uses whatever password
        // this user has at this point, including one another test set.
        JsonObject user = server.store.find("newsUsers", "mobile", "13900006666");
        ai.talbevan.haike.MainActivity main = olderMineTab("13900006666", user.get("pwd").getAsString());
        assertTrue("logged in", AppDriver.shows(main, "退出登录"));
        // While the user is signed in, the SDK user's sign is a row in newsSigns; logging out must
        // delete it.
        String sign = ai.talbevan.ttcloud.sdk.util.ContextHolder.getUser().getSign();
        assertNotNull(server.store.find("newsSigns", "sign", sign));

        // signed in, a feedback sent from the tab reaches the server as the user's
        tap(main, "意见反馈");
        Activity feedback = AppDriver.next(main);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("夜间模式看不清");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13900006666");
        feedback.findViewById(R.id.ib_commit).performClick();
        assertTrue("feedback sent", waitFor(feedback::isFinishing, 10000));
        // Compares the uid JSON elements directly: the feedback row must carry this user's uid.
        assertEquals(user.get("uid"), server.store.find("newsFeedback", "content", "夜间模式看不清").get("uid"));

        // Tapping 退出登录 opens a MaterialDialog, whose positive button confirms.
        tap(main, "退出登录");
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue("logged out", AppDriver.shows(main, "未登录"));
        assertFalse(TalbeVan.newInstance().isLogin());
        assertNull(server.store.find("newsSigns", "sign", sign));
    }
}
