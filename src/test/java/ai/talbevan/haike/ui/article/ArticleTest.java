/*
 * Launches the app through the consent dialog into a home channel, taps list rows by title to open
 * article, image-text, topic and subject screens, and checks what they show and what the local API
 * server stores. channel() launches MainActivity once per test and installs a handler that
 * collects background crashes; noCrash() fails the test on the first one. tapped() finds an item
 * with listWith(), taps its row and returns the requested intent, tap() starts that screen, and
 * stored() queries the server's store under its lock. Tests add content to the store before
 * opening a channel so that it is listed.
 */
package ai.talbevan.haike.ui.article;

import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.ui.imageText.ImageTextActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.topicinfo.TopicInfoActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** J6, J7: articles and image-text posts from a home channel, the big image pager, topics, posting an image-text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the article page's comments need the room
public class ArticleTest {

    /**
     * One server for the whole class, fetched once before any test runs.
     */
    private static ApiServer server;
    /**
     * JUnit builds a new instance per test, so main is null at each test's start and channel()
     * launches the app again.
     */
    private MainActivity main;
    /**
     * Crashes are added from background threads and read on the test thread, so a copy-on-write
     * list is used.
     */
    private final List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        // Runs once, before the first test of the class.
        server = AppDriver.server();
    }

    /** Each test starts signed out; it signs in after accepting the consent dialog, as a user would. */
    @Before
    public void signedOut() {
        // utilcode finds the Application through its provider on a phone; here it is handed over on the main thread
        com.blankj.utilcode.util.Utils.init((android.app.Application) ApplicationProvider.getApplicationContext());
    }

    /**
     * Rethrows the first background crash as the test's failure, with the crash as its cause.
     */
    @After
    public void noCrash() {
        if (!crashes.isEmpty()) throw new AssertionError("crashed in the background", crashes.get(0));
    }


    /** From the start to a channel of the first tab; the channel's page. */
    private View channel(String title) throws Exception {
        // Only the first call in a test launches the app; a second call, as in the repost test,
        // reuses main and only switches tabs.
        if (main == null) {
            main = AppDriver.launchToConsent();
            // The consent dialog is the latest dialog right after launch; agreeing lets the main
            // screen load.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
            new FirstIpManager(main).saveFirstProtocol();
            MyInfoManager.setUserInfo(null); // utilcode keeps an earlier test's user
            // The token is cleared with the user, so no request carries an earlier test's sign-in.
            MyInfoManager.setNowToken(null);
            // the analytics SDK's crash handler ends the JVM on a background crash: report it as a failure instead
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
            // Waits up to 10 s for the channel's title to appear in the main screen's text; the
            // result is not checked, and the tab lookup below depends on it.
            AppDriver.waitFor(() -> texts(main.getWindow().getDecorView()).contains(title), 10000);
        }
        // The visible label with this exact text; the loop after it climbs to the first ancestor
        // that has a click listener, since the label itself may not take the tap.
        View tab = find(main.findViewById(R.id.stl_home), title);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // Gives the pager time to switch to the tapped channel.
        AppDriver.run(500);
        ViewPager pager = main.findViewById(R.id.vp_home);
        // The adapter's item for the current page gives the fragment whose view is the channel's
        // page.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return f.getView();
    }

    /** Scrolls the page's list to the item with this title, taps its row; the screen it asks for. */
    private Intent tapped(View page, String title) {
        // One-element arrays let the polling lambda hand back both the list and the position.
        int[] at = {-1};
        RecyclerView[] list = {null};
        // Retries until the list has loaded an item with this title, since channel data arrives
        // asynchronously.
        assertTrue(title, AppDriver.waitFor(() -> (list[0] = listWith(page, title, at)) != null, 10000));
        // A row off screen has no view, so the list scrolls to it first and findViewByPosition can
        // then return it.
        list[0].scrollToPosition(at[0]);
        AppDriver.run(300);
        click(list[0].getLayoutManager().findViewByPosition(at[0]));
        // The tap is recorded as an intent on main's shadow; the screen is not yet running.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(title, next);
        return next;
    }

    /** Taps the row of the item with this title; the screen it opens. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T tap(View page, String title) throws Exception {
        Intent next = tapped(page, title);
        // The intent's component names the class, and the cast to T trusts the caller's expected
        // screen type.
        return AppDriver.start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** The list under the view that holds an item of this title; its position in at[0]. */
    private static RecyclerView listWith(View v, String title, int[] at) {
        // Only lists backed by a BaseQuickAdapter are searched, and only BaseSearchBean items are
        // matched by title.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter();
            for (int i = 0; i < a.getData().size(); i++) {
                Object o = a.getData().get(i);
                if (o instanceof ai.talbevan.haike.bean.BaseSearchBean && title.equals(((ai.talbevan.haike.bean.BaseSearchBean) o).getTitle())) {
                    // Adapter positions count header views, so a data index of 3 under one header
                    // gives position 4.
                    at[0] = i + a.getHeaderLayoutCount();
                    return (RecyclerView) v;
                }
            }
        }
        // Children are searched depth-first and the first list found wins.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = listWith(((ViewGroup) v).getChildAt(i), title, at);
            if (r != null) return r;
        }
        return null;
    }

    /** Whether the activity has asked for a screen of this class since last looked. */
    private static boolean opened(Activity from, Class<?> screen) {
        boolean seen = false;
        // Drains every started intent, so a later call only sees screens asked for after this one.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            seen |= i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        }
        return seen;
    }

    /** A tap, then time for the app to answer it (ButterKnife takes taps again only after a posted task). */
    private static void click(View v) {
        // performClick returns false when the view has no click listener, which would make the tap
        // count for nothing.
        assertTrue(v.performClick());
        AppDriver.run(300);
    }

    private static TextView find(View v, String text) {
        // Matches only visible TextViews whose trimmed text equals the given text exactly.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString().trim())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * True when one stored object in the collection matches both key and value pairs; it locks the
     * store as the server does.
     */
    private static boolean stored(String collection, String key, String value, String key2, String value2) {
        synchronized (server.store) {
            return !server.store.where(collection, o -> value.equals(text(o, key)) && value2.equals(text(o, key2))).isEmpty();
        }
    }

    private static String text(JsonObject o, String key) {
        // A missing or JSON-null field reads as an empty string, so it never matches a non-empty
        // expected value.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    @Test
    public void anArticleFromAChannelShowsItsCommentsAndTakesACommentAReplyALikeACollectAndAFollow() throws Exception {
        // This article's id on the server is oa5, which the stored checks below look for.
        ArticleInfoActivity article = tap(channel("Outdoors"), "Article: Lighthouse walk");
        View screen = article.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> texts(screen).contains("Article: Lighthouse walk"), 10000));
        // Tapped while signed out, the like should open the sign-in screen instead of sending
        // anything.
        click(article.findViewById(R.id.tv_article_like_num));
        assertTrue("signed out, a like asks for sign-in", opened(article, LoginActivity.class));

        // Signs in on the open screen, so the later taps carry user 3601.
        AppDriver.signIn("article", "3601", "Ada Park");
        click(article.findViewById(R.id.tv_article_comment_num));
        // Sending with the comment box still empty should raise the expected toast and send
        // nothing.
        click(article.findViewById(R.id.iv_comment_edit_ok));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) article.findViewById(R.id.et_article_comment)).setText("Lovely light up there");
        click(article.findViewById(R.id.iv_comment_edit_ok));
        // The comment is kept against article oa5 with the typed content.
        assertTrue("comment kept", AppDriver.waitFor(() -> stored("comments", "relatedId", "oa5", "content", "Lovely light up there"), 10000));
        boolean shown = AppDriver.waitFor(() -> texts(screen).contains("Lovely light up there"), 5000);
        assertTrue(texts(screen).toString(), shown);

        RecyclerView comments = article.findViewById(R.id.rv_comments);
        View[] reply = new View[1];
        // Retries until the first comment row is bound and has its reply icon.
        assertTrue("the comment's row", AppDriver.waitFor(() -> comments.getChildCount() > 0
                && (reply[0] = comments.getChildAt(0).findViewById(R.id.iv_comment_reply)) != null, 10000));
        // Tapping reply on the first comment, then sending, posts the reply; the check looks only
        // for its text on the same article.
        click(reply[0]);
        ((EditText) article.findViewById(R.id.et_article_comment)).setText("Thanks!");
        click(article.findViewById(R.id.iv_comment_edit_ok));
        assertTrue("reply kept", AppDriver.waitFor(() -> stored("comments", "relatedId", "oa5", "content", "Thanks!"), 10000));

        click(article.findViewById(R.id.tv_article_like_num));
        assertTrue("like kept", AppDriver.waitFor(() -> stored("likes", "mediaId", "3601", "relatedId", "oa5"), 10000));
        click(article.findViewById(R.id.tv_article_collect_num));
        assertTrue("collect kept", AppDriver.waitFor(() -> stored("collects", "mediaId", "3601", "relatedId", "oa5"), 10000));
        click(article.findViewById(R.id.iv_author_info_relation));
        // A follow is kept from the signed-in user 3601 to the article's author 2001.
        assertTrue("follow kept", AppDriver.waitFor(() -> stored("follows", "from", "3601", "to", "2001"), 10000));
    }

    /** A video article with an empty cover list opens; its category "#旅行" shows as the tag "旅行". */
    @Test
    public void aVideoArticleWithNoCoverOpensAndShowsItsCategoryTagWithoutTheHash() throws Exception {
        synchronized (server.store) {
            // A CT003 item with an empty cover list, one video and a category whose title starts
            // with a hash; channel id 2 is what lists it under Travel.
            server.store.add("contents", new com.google.gson.Gson().fromJson("{'id':'oa31','contentCode':'oa31','contentType':'CT003','title':'Article: Quiet cove','summary':'Quiet cove.',"
                    + "'cover':[],'mediaId':'2001','mediaType':'ugc','mediaName':'Harbour Studio','releaseTime':'2026-12-20 09:00:00','channel':[{'channelId':2}],"
                    + "'video':[{'url':'http://127.0.0.1/media/oa5.mp4','width':'1280','height':'720'}],'category':[{'id':'22','title':'#旅行'}]}", JsonObject.class));
        }
        ArticleInfoActivity article = tap(channel("Travel"), "Article: Quiet cove");
        assertTrue(AppDriver.waitFor(() -> texts(article.getWindow().getDecorView()).contains("Article: Quiet cove"), 10000));
        ViewGroup tags = article.findViewById(R.id.ll_tag);
        // Exactly one tag view is shown, and its text has the leading hash dropped.
        assertEquals(1, tags.getChildCount());
        assertEquals("旅行", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void aRepostNamesItsOriginUnlessTheOriginIsAVerifiedAccount() throws Exception {
        synchronized (server.store) {
            // Two reposts that differ only in the origin's mediaIsIdentification, "0" for the
            // first and "1" for the second.
            for (String[] p : new String[][]{{"oo1", "Article: Harbour fog", "0"}, {"oo2", "Article: Harbour sun", "1"}}) {
                server.store.add("contents", new com.google.gson.Gson().fromJson("{'id':'" + p[0] + "','contentCode':'" + p[0] + "','contentType':'CT003','title':'" + p[1] + "','cover':[],"
                        + "'mediaId':'2001','mediaType':'ugc','mediaName':'Harbour Studio','releaseTime':'2026-12-20 09:00:00','channel':[{'channelId':2}],"
                        + "'video':[{'url':'http://127.0.0.1/media/oa5.mp4','width':'1280','height':'720'}],'origin':{'mediaName':'Coast Wire','mediaIsIdentification':'" + p[2] + "'}}", JsonObject.class));
            }
        }
        ArticleInfoActivity unverified = tap(channel("Travel"), "Article: Harbour fog");
        // With the origin not verified, the author line shows the origin's name.
        assertTrue(AppDriver.waitFor(() -> "Coast Wire".equals(((TextView) unverified.findViewById(R.id.tv_author_info_name)).getText().toString()), 10000));
        // channel() is called again on the same main, so this only switches back to the Travel
        // tab.
        ArticleInfoActivity verified = tap(channel("Travel"), "Article: Harbour sun");
        // With the origin verified, the author line shows the posting account's own name instead.
        assertTrue(AppDriver.waitFor(() -> "Harbour Studio".equals(((TextView) verified.findViewById(R.id.tv_author_info_name)).getText().toString()), 10000));
    }

    @Test
    public void anImageTextPostFromAChannelTakesALikeACollectAndAFollowAndItsPicturesOpenLargeAndSwipe() throws Exception {
        View outdoors = channel("Outdoors");
        // Signing in before the post opens means its requests carry user 3602.
        AppDriver.signIn("article", "3602", "Ben Ito");
        ImageTextActivity post = tap(outdoors, "Album: River bend");
        View screen = post.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> texts(screen).contains("Harbour Studio"), 10000));
        click(post.findViewById(R.id.ll_favorite));
        assertTrue("like kept", AppDriver.waitFor(() -> stored("likes", "mediaId", "3602", "relatedId", "ot3"), 10000));
        click(post.findViewById(R.id.ll_collect));
        assertTrue("collect kept", AppDriver.waitFor(() -> stored("collects", "mediaId", "3602", "relatedId", "ot3"), 10000));
        click(post.findViewById(R.id.tv_attention));
        assertTrue("follow kept", AppDriver.waitFor(() -> stored("follows", "from", "3602", "to", "2001"), 10000));
        // After the follow is kept, the follow button is expected to be hidden.
        assertTrue(AppDriver.waitFor(() -> post.findViewById(R.id.tv_attention).getVisibility() != View.VISIBLE, 5000));

        // the page's script hands the tapped picture to the app, as its onclick does
        android.webkit.WebView web = post.findViewById(R.id.wv_image_text);
        // The object the web page's script reaches under the name "hkApp".
        Object bridge = shadowOf(web).getJavascriptInterface("hkApp");
        // Found by reflection since the bridge's type is not named here; setAccessible lets the
        // call through if that type is not public.
        java.lang.reflect.Method scaleImg = bridge.getClass().getMethod("scaleImg", String.class, int.class);
        scaleImg.setAccessible(true);
        // Three picture URLs as a JSON array, with the tapped one at index 1.
        scaleImg.invoke(bridge,
                "[\"http://127.0.0.1/media/ot3a.jpg\",\"http://127.0.0.1/media/ot3b.jpg\",\"http://127.0.0.1/media/ot3c.jpg\"]", 1);
        AppDriver.run(300);
        // The large-picture screen the post asked for.
        Activity big = AppDriver.next(post);
        ViewPager pager = big.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens on the tapped picture, index 1 of 3.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2, false); // a swipe to the next picture
        AppDriver.run(300);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aRelatedImageTextUnderAnImageTextOpensItsOwnPage() throws Exception {
        // This post's related list is expected to hold Pine ridge, whose id is ot2.
        ImageTextActivity post = tap(channel("Outdoors"), "Notes: Cliff path");
        RecyclerView related = post.findViewById(R.id.rv_list);
        assertTrue("related image-texts", AppDriver.waitFor(() -> related.getChildCount() > 0, 10000));
        assertEquals("Photo: Pine ridge", ((TextView) related.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping a related row opens a new image-text screen for that post.
        click(related.getChildAt(0));
        ImageTextActivity own = AppDriver.opened();
        assertEquals("ot2", own.getIntent().getStringExtra("imagetext_id"));
        android.webkit.WebView web = own.findViewById(R.id.wv_image_text);
        // The web view loads its page asynchronously, so the URL is polled until one is set.
        assertTrue(AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 10000));
        // The page is fetched from the server at that URL; its heading proves the screen loaded
        // the related post, not the one it came from.
        try (java.io.InputStream in = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue("its own page", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>Photo: Pine ridge</h1>"));
        }
    }

    @Test
    public void aTopicShowsItsHeaderAndPostsNewestFirstPagesAndSortsByPopularity() throws Exception {
        // Topics are listed in the channel titled "话题".
        TopicInfoActivity topic = tap(channel("话题"), "#Topic 1: weekend walks");
        View screen = topic.getWindow().getDecorView();
        // The header's participant text is awaited first, as it shows the topic's data has
        // arrived.
        assertTrue(AppDriver.waitFor(() -> texts(screen).contains("13人参与"), 10000));
        assertTrue(texts(screen).contains("#Topic 1: weekend walks"));
        RecyclerView list = topic.findViewById(R.id.rv_topic_article);
        // The first page holds 10 posts, newest first.
        assertTrue(AppDriver.waitFor(() -> titles(list).size() == 10, 10000));
        assertEquals("Walk post 1", titles(list).get(0));

        // Scrolling to the last row and then past it is what makes the list ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.run(300);
        list.scrollBy(0, 10000);
        // Page 2 adds the last 2 posts, for 12 in all.
        assertTrue("page 2", AppDriver.waitFor(() -> titles(list).size() == 12, 10000));

        // This tab switches the order to popularity and reloads the list.
        click(topic.findViewById(R.id.lins_pv));
        boolean hot = AppDriver.waitFor(() -> !titles(list).isEmpty() && titles(list).get(0).equals("Walk post 11"), 10000);
        // On failure the message shows the titles and up to the last five server calls; Math.max
        // keeps the start at zero when fewer are logged.
        assertTrue(titles(list) + " " + server.log.subList(Math.max(0, server.log.size() - 5), server.log.size()), hot);
    }

    @Test
    public void aTopicPageThatFailedToLoadIsTheOneAskedForAgainFromTheFooter() throws Exception {
        TopicInfoActivity topic = tap(channel("话题"), "#Topic 1: weekend walks");
        RecyclerView list = topic.findViewById(R.id.rv_topic_article);
        assertTrue(AppDriver.waitFor(() -> titles(list).size() == 10, 10000));
        // The client is swapped for one whose interceptor throws on every request, so the next
        // page fails as if offline.
        okhttp3.OkHttpClient online = com.lzy.okgo.OkGo.getInstance().getOkHttpClient();
        com.lzy.okgo.OkGo.getInstance().setOkHttpClient(online.newBuilder().addInterceptor(chain -> {
            throw new java.io.IOException("no signal");
        }).build());
        // The finally restores the working client even if the scrolling throws, so later requests
        // and tests go through.
        try {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppDriver.run(300);
            list.scrollBy(0, 10000);
            // Leaves time for the failed request to reach the list and show its failed footer.
            AppDriver.run(1000);
        } finally {
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(online);
        }
        click(list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1)); // the failed footer
        // 12 posts means the 2 posts of page 2 arrived after the retry.
        assertTrue("page 2 " + titles(list), AppDriver.waitFor(() -> titles(list).size() == 12, 10000));
    }

    @Test
    public void aTopicClosedRightAfterAPublishShowsNoNoticeOnTheClosedScreen() throws Exception {
        Intent open = tapped(channel("话题"), "#Topic 1: weekend walks");
        // Built directly from the tapped intent so the test controls the screen's lifecycle.
        org.robolectric.android.controller.ActivityController<TopicInfoActivity> screen = org.robolectric.Robolectric.buildActivity(TopicInfoActivity.class, open).setup();
        // A successful-publish event reaches the topic screen while it is still running.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ai.talbevan.haike.event.TopicPublishEvent(true));
        // The screen is destroyed before the notice's delay has passed.
        screen.pause().stop().destroy();
        // There is no assertion: the test passes only if nothing throws here and noCrash finds no
        // background crash.
        AppDriver.run(2500); // past the notice's delay
    }

    @Test
    public void aTopicNeitherCountsNorListsADraft() throws Exception {
        synchronized (server.store) {
            // Three posts in topic 7009: Dune walk with 9 likes, Reef walk with 5 and a later
            // release, and Unfinished walk with 99 and status AUDIT-03, which the test expects to
            // be neither counted nor listed.
            for (String[] p : new String[][]{{"td1", "Dune walk", "AUDIT-01", "9", "2026-12-20"}, {"td2", "Reef walk", "", "5", "2026-12-21"}, {"td3", "Unfinished walk", "AUDIT-03", "99", "2026-12-22"}}) {
                server.store.add("contents", new com.google.gson.Gson().fromJson("{'id':'" + p[0] + "','contentType':'CT007','title':'" + p[1] + "','auditStatus':'" + p[2] + "','upCount':'" + p[3]
                        + "','releaseTime':'" + p[4] + " 09:00:00','mediaId':'1002','mediaType':'ugc','relatedTopic':[{'id':'7009'}]}", JsonObject.class));
            }
        }
        TopicInfoActivity topic = tap(channel("话题"), "#Topic 9: weekend walks");
        // The header counts 2, leaving out the AUDIT-03 post.
        assertTrue(AppDriver.waitFor(() -> texts(topic.getWindow().getDecorView()).contains("2人参与"), 10000));
        RecyclerView list = topic.findViewById(R.id.rv_topic_article);
        // Newest first puts Reef walk before Dune walk.
        assertTrue(AppDriver.waitFor(() -> titles(list).equals(List.of("Reef walk", "Dune walk")), 10000));
        click(topic.findViewById(R.id.lins_pv));
        // By likes, Dune walk's 9 beat Reef walk's 5; the 99-like post would lead if it were
        // listed.
        assertTrue("most liked first, no draft", AppDriver.waitFor(() -> titles(list).equals(List.of("Dune walk", "Reef walk")), 10000));
    }

    @Test
    public void aTopicLeavesOutThePostsOfThoseTheUserBlockedOrIsBlockedBy() throws Exception {
        synchronized (server.store) {
            // Three posts in topic 7010 by users 1001, 1002 and the studio 2001.
            for (String[] p : new String[][]{{"tb1", "Walk by Lin", "1001"}, {"tb2", "Walk by Mei", "1002"}, {"tb3", "Walk by the studio", "2001"}}) {
                server.store.add("contents", new com.google.gson.Gson().fromJson("{'id':'" + p[0] + "','contentType':'CT007','title':'" + p[1] + "','mediaId':'" + p[2]
                        + "','mediaType':'ugc','releaseTime':'2026-12-20 09:00:00','relatedTopic':[{'id':'7010'}]}", JsonObject.class));
            }
            // User 3604 has blocked 1001.
            server.store.add("blacklist", new com.google.gson.Gson().fromJson("{'mediaId':'3604','blackMediaId':'1001'}", JsonObject.class));
            // User 1002 has blocked 3604.
            server.store.add("blacklist", new com.google.gson.Gson().fromJson("{'mediaId':'1002','blackMediaId':'3604'}", JsonObject.class));
        }
        View topics = channel("话题");
        // Signed in before the topic opens, so its list request is made as 3604.
        AppDriver.signIn("article", "3604", "Dee Lo");
        TopicInfoActivity topic = tap(topics, "#Topic 10: weekend walks");
        RecyclerView list = topic.findViewById(R.id.rv_topic_article);
        // Waits until the list holds the studio's post, then requires it to be the only one.
        assertTrue(AppDriver.waitFor(() -> titles(list).contains("Walk by the studio"), 10000));
        assertEquals(List.of("Walk by the studio"), titles(list));
    }

    @Test
    public void fromATopicAnImageTextPostIsPublishedWithItsPictureAndShowsInTheTopic() throws Exception {
        View topics = channel("话题");
        AppDriver.signIn("article", "3603", "Cy Moss");
        TopicInfoActivity topic = tap(topics, "#Topic 2: weekend walks");
        // Topic 2 starts with a participant count of zero, before anything is published.
        assertTrue(AppDriver.waitFor(() -> texts(topic.getWindow().getDecorView()).contains("0人参与"), 10000));
        click(topic.findViewById(R.id.tv_topic_join));
        // Joining opens a selector sheet, held as a dialog fragment under the tag
        // "selector_record", with an option titled "图文".
        View sheet = ((androidx.fragment.app.DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("selector_record")).getDialog().getWindow().getDecorView();
        click((View) find(sheet, "图文"));
        // The publish screen the sheet's choice asked for.
        ai.talbevan.haike.ui.publish.imgtxt.PublishImgTxtActivity publish = AppDriver.next(topic);

        click(publish.findViewById(R.id.tv_publish_img_txt_send));
        // Sending with no text and no picture raises the expected toast.
        assertEquals("an empty post is refused", "内容不能为空", ShadowToast.getTextOfLatestToast());

        // the picker (the device's gallery) hands back one picture
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grid's first cell is the add tile, which opens the picker.
        RecyclerView grid = publish.findViewById(R.id.rv_publish_img_txt);
        click(grid.getChildAt(0));
        Intent picker = shadowOf(publish).getNextStartedActivity();
        assertNotNull("the picture picker opens", picker);
        // A real 8 by 8 JPEG in the cache directory gives the upload actual bytes to send.
        java.io.File jpg = new java.io.File(publish.getCacheDir(), "sea-wall.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(jpg)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked media points at that file, with its compress path set to the same file and
        // marked compressed.
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(jpg.getPath(), "image/jpeg");
        media.setCompressPath(jpg.getPath());
        media.setCompressed(true);
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>(List.of(media));
        // Delivers the picker's result to the publish screen as a successful activity result.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(picked));
        AppDriver.run(300);
        // The grid now holds the picked picture plus the add tile.
        assertEquals("the picture and the add tile", 2, grid.getAdapter().getItemCount());

        ((EditText) publish.findViewById(R.id.et_publish_img_txt)).setText("Sea wall at noon");
        Thread.sleep(1000); // the send button ignores a second tap within a second
        click(publish.findViewById(R.id.tv_publish_img_txt_send));
        // The post is kept under user 3603 with the typed text as its title.
        assertTrue("published", AppDriver.waitFor(() -> stored("contents", "mediaId", "3603", "title", "Sea wall at noon"), 10000));
        JsonObject post;
        synchronized (server.store) {
            post = server.store.find("contents", "title", "Sea wall at noon");
        }
        // The stored post is linked to topic 7002, the topic the publish screen was opened from.
        assertEquals("7002", post.getAsJsonArray("relatedTopic").get(0).getAsJsonObject().get("id").getAsString());
        // The cover URL comes from the upload, and reading it back must give as many bytes as the
        // file written above.
        String url = post.getAsJsonArray("cover").get(0).getAsString();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals("the picture is served back", jpg.length(), in.readAllBytes().length);
        }

        // Switching to time order reloads the topic's list, which should now include the new post.
        click(topic.findViewById(R.id.lins_time));
        RecyclerView list = topic.findViewById(R.id.rv_topic_article);
        assertTrue(AppDriver.waitFor(() -> titles(list).contains("Sea wall at noon"), 10000));
    }

    /** A home channel routes each kind of item to its screen (ARouter's route table). */
    @Test
    public void channelItemsOpenTheScreenTheirKindRoutesTo() throws Exception {
        View outdoors = channel("Outdoors");
        // An image-text item routes to ImageTextActivity with its id ot1 in the extras.
        Intent imageText = tapped(outdoors, "Notes: Cliff path");
        assertEquals(ImageTextActivity.class.getName(), imageText.getComponent().getClassName());
        assertEquals("ot1", imageText.getStringExtra("imagetext_id"));
        // An article item routes to ArticleInfoActivity with its id oa10 in the extras.
        Intent article = tapped(outdoors, "Article: Bamboo grove");
        assertEquals(ArticleInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("oa10", article.getStringExtra("article_id"));
        // A special item in the channel titled "专题" routes to SubjectActivity.
        Intent subject = tapped(channel("专题"), "Special 1: coastal towns");
        assertEquals(ai.talbevan.haike.ui.subject.SubjectActivity.class.getName(), subject.getComponent().getClassName());
    }

    /** The big image screen routed to from a circle's or a product's pictures opens at the tapped one and swipes. */
    @Test
    public void theRoutedBigImageScreenOpensAtTheTappedPictureAndSwipes() throws Exception {
        // Registers this app's routes before TransitIntent is used.
        AppDriver.routerOnThisApp();
        // Two picture URLs, with the tapped one at index 1.
        ai.talbevan.haike.event.TransitIntent.intentBigImage(new java.util.ArrayList<>(List.of("http://127.0.0.1/media/a.jpg", "http://127.0.0.1/media/b.jpg")), 1);
        // The routed start goes through the Application context, so its shadow holds the intent.
        Intent next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        ai.talbevan.haike.ui.commodity.BigImageActivity big = AppDriver.start(ai.talbevan.haike.ui.commodity.BigImageActivity.class, next);
        ViewPager pager = big.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens on the tapped picture, index 1 of 2.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        AppDriver.run(200);
        assertEquals(0, pager.getCurrentItem());
    }

    /** The editor keeps an inserted #topic# or @user as one unit and sends it in the server's tag format. */
    @Test
    public void mentionsAndTopicsStayWholeInTheEditorAndAreSentAsTags() {
        // Built directly on the Application context, with no screen around it.
        ai.talbevan.haike.widget.edit.MentionEditText edit = new ai.talbevan.haike.widget.edit.MentionEditText(ApplicationProvider.getApplicationContext());
        edit.setText("Go ");
        edit.setSelection(3);
        edit.insert(new ai.talbevan.haike.widget.edit.bean.TagTopic("7001", "walks"));
        // The topic is inserted at the cursor as "#walks#" followed by a space, 8 characters in
        // all.
        assertEquals("Go #walks# ", edit.getText().toString());
        // The formatted text wraps the inserted unit in a tag carrying topic id 7001.
        assertEquals("Go <tag data_type='topic' data_topicId='7001'>#walks# </tag>", edit.getFormatCharSequence().toString());
        // The unit covers positions 3 to 10, so a cursor set to 9 is moved to its end, 11.
        edit.setSelection(9);
        assertEquals("the cursor cannot stop inside a topic", 11, edit.getSelectionStart());
        // Inserting "Hi " at the start shifts the unit to positions 6 to 13.
        edit.getText().insert(0, "Hi ");
        assertTrue("a unit moves with the text before it", edit.getFormatCharSequence().toString().startsWith("Hi Go <tag"));
        // Deleting positions 8 to 12 cuts into the unit, so what remains of it is sent as plain
        // text.
        edit.getText().delete(8, 12);
        assertEquals("a unit cut into is plain text", edit.getText().toString(), edit.getFormatCharSequence().toString());
    }

    /**
     * Reads titles straight from the adapter's data, so rows off screen are included; each item is
     * taken to be a BaseSearchBean.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((ai.talbevan.haike.bean.BaseSearchBean) o).getTitle());
        }
        return out;
    }
}
