/*
 * Robolectric tests that start the product and vote web screens for a signed-in user. They check
 * the address each WebView loads, its mixed-content setting, and how its WebViewClient and script
 * bridge pass work on to other screens. The @Before step starts the server, saves the
 * first-protocol flag and stores a user; that user's mediaId, mediaType and mediaName come back in
 * the expected query strings. Each test calls the page's webkit bridge through reflection and
 * follows any screen it opens with AppDriver.next.
 */
package ai.talbevan.haike.ui.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.vote.VoteActivity;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.lzy.okgo.https.FirstIpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21: the product and vote pages load the addresses the code builds; the shop link opens its page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void signedIn() throws Exception {
        AppDriver.server();
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        // These three fields are what the loaded addresses must carry: mediaId=6401, mediaType=ugc
        // and mediaName=Ai.
        MyInfoManager.setUserInfo(new Gson().fromJson("{\"mediaId\":\"6401\",\"mediaType\":\"ugc\",\"mediaName\":\"Ai\"}", UserBean.class));
    }

    /**
     * Returns the last URL loaded into the activity's R.id.webview through Robolectric's WebView
     * shadow, so each screen checked with it must use that view id.
     */
    private static String loaded(android.app.Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void productPageThenItsShop() throws Exception {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), CommodityActivity.class);
        i.putExtra("skuNo", "SKU77");
        CommodityActivity product = AppDriver.start(CommodityActivity.class, i);
        // The statusBarHeight value depends on the device, so only the prefix and suffix are
        // compared. The order productId, mediaId, statusBarHeight, then mediaType and mediaName is
        // part of what is asserted.
        assertTrue(loaded(product).startsWith(RequestDataManager.COMMODITY_URL + "productId=SKU77&mediaId=6401&statusBarHeight="));
        assertTrue(loaded(product).endsWith("&mediaType=ugc&mediaName=Ai"));
        assertEquals("no plain-http content in a secure page", android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) product.findViewById(R.id.webview)).getSettings().getMixedContentMode());
        // the page reports the product to the app through its script bridge
        Object bridge = shadowOf((WebView) product.findViewById(R.id.webview)).getJavascriptInterface("webkit");
        // The bridge method is looked up by its exact ten-parameter signature, so any change to
        // that list makes getMethod throw. Here the likes count is 3 and the shop link is the
        // ninth argument.
        bridge.getClass().getMethod("initDataCommodity", String.class, String.class, String.class, String.class, String.class, boolean.class,
                int.class, int.class, String.class, String.class).invoke(bridge, "1001", "", "ugc", "Tea set", "", false, 3, 0, "https://shop.example/item/77", "goods");
        AppDriver.run(300);
        // The count 3 passed to the bridge must appear among the screen's texts together with its
        // label.
        assertTrue(AppDriver.texts(product.getWindow().getDecorView()).contains("3人喜欢"));
        AppDriver.clicksEnabled();
        product.findViewById(R.id.tv_outlink).performClick();
        // The shop link tap must start OutLinkCommodityActivity, and that screen loads exactly the
        // link the page handed to the bridge.
        OutLinkCommodityActivity shop = AppDriver.next(product);
        assertEquals("https://shop.example/item/77", loaded(shop));
        WebView web = product.findViewById(R.id.webview);
        // A true result means the product page does not load the other site itself; the
        // WebViewActivity started for it is checked next.
        assertTrue("a link to another site opens without the bridge", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/story.html"));
        ai.talbevan.haike.ui.web.WebViewActivity page = AppDriver.next(product);
        assertEquals("https://news.example/story.html", loaded(page));
    }

    @Test
    public void oneCommentOnAProductCountsOnce() throws Exception {
        AppDriver.signIn("web", "6401", "Ai");
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), CommodityActivity.class);
        i.putExtra("skuNo", "SKU78");
        CommodityActivity product = AppDriver.start(CommodityActivity.class, i);
        Object bridge = shadowOf((WebView) product.findViewById(R.id.webview)).getJavascriptInterface("webkit");
        bridge.getClass().getMethod("initDataCommodity", String.class, String.class, String.class, String.class, String.class, boolean.class,
                int.class, int.class, String.class, String.class).invoke(bridge, "1001", "", "ugc", "Tea cup", "", false, 0, 0, "", "goods");
        AppDriver.run(300);
        product.findViewById(R.id.rl_comment).performClick();
        androidx.fragment.app.DialogFragment comments = AppDriver.dialog(product, "commodity_comment");
        comments.getDialog().findViewById(R.id.tv_comment).performClick();
        // The input dialog is a child fragment of the comments dialog, tagged soft_keyboard, so it
        // is polled for in that dialog's child fragment manager.
        AppDriver.waitFor(() -> comments.getChildFragmentManager().findFragmentByTag("soft_keyboard") != null, 5000);
        AppDriver.run(300);
        android.app.Dialog input = ((androidx.fragment.app.DialogFragment) comments.getChildFragmentManager().findFragmentByTag("soft_keyboard")).getDialog();
        ((android.widget.EditText) input.findViewById(R.id.edit_text)).setText("Nice cup");
        input.findViewById(R.id.tv_send).performClick();
        assertTrue(AppDriver.waitFor(() -> "评论成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        android.widget.TextView count = product.findViewById(R.id.tv_comment_num);
        assertTrue(count.isShown());
        // A single post must show as 1, so a comment that was counted twice would fail here.
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void votePageCarriesTheUser() throws Exception {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), VoteActivity.class);
        i.putExtra("vote_url", "https://vote.example/v.html?id=5");
        VoteActivity vote = AppDriver.start(VoteActivity.class, i);
        // The vote URL keeps its own query (id=5), so the app appends with & and not ?, followed
        // by fromPlatform, media_id and statusBarHeight.
        assertTrue(loaded(vote).startsWith("https://vote.example/v.html?id=5&fromPlatform=app&media_id=6401&statusBarHeight="));
        // the page asks the app to play a video
        Object bridge = shadowOf((WebView) vote.findViewById(R.id.webview)).getJavascriptInterface("webkit");
        // The page passes the clip URL and an empty second argument; the app must open
        // H5VideoActivity for it.
        bridge.getClass().getMethod("playH5Video", String.class, String.class).invoke(bridge, "https://vote.example/clip.mp4", "");
        AppDriver.run(300);
        ai.talbevan.haike.ui.vote.H5VideoActivity video = AppDriver.next(vote);
        cn.jzvd.JzvdStd player = video.findViewById(R.id.jzvdstd);
        // String.valueOf turns a null current URL into the text null, so a player without a source
        // fails the comparison instead of throwing.
        assertEquals("https://vote.example/clip.mp4", String.valueOf(player.jzDataSource.getCurrentUrl()));
    }

    @Test
    public void votePageLoadsNoPlainHttpContentAndOpensOtherSitesWithoutItsBridge() throws Exception {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), VoteActivity.class);
        i.putExtra("vote_url", "https://vote.example/v.html?id=5");
        VoteActivity vote = AppDriver.start(VoteActivity.class, i);
        WebView web = vote.findViewById(R.id.webview);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the vote page's own host stays in this WebView (false), while the link on
        // another host is handed off (true) and opens in a WebViewActivity.
        assertEquals(false, client.shouldOverrideUrlLoading(web, "https://vote.example/rank.html"));
        assertEquals(true, client.shouldOverrideUrlLoading(web, "https://news.example/story.html"));
        ai.talbevan.haike.ui.web.WebViewActivity page = AppDriver.next(vote);
        assertEquals("https://news.example/story.html", loaded(page));
        // The handed-off page carries no webkit bridge, so a page from another site cannot call
        // the app's script interface.
        org.junit.Assert.assertNull(shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("webkit"));
    }
}
