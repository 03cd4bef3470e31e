/*
 * Walks the settings screen reached through the app's Me tab under Robolectric. Each action is
 * checked against the server object's store or the device: clearing the cache, the version check
 * on each channel, a failed forced download, the protocol pages, feedback, removing people from
 * the blacklist, logging out and cancelling the account by SMS code. Before each test a fresh
 * user, account and token are written to the store, and the same identity is set in MyInfoManager,
 * so the app starts signed in as that user. settings() then passes consent, opens Me and taps the
 * settings icon. tap re-enables clicks, clicks and lets 300 ms of work run, and the tests read
 * store records inside synchronized blocks on the store.
 */
package ai.talbevan.haike.ui.setting;

import static ai.talbevan.haike.AppDriver.dialog;
import static ai.talbevan.haike.AppDriver.opened;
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
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.TokenBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.ui.blackname.BlackNameActivity;
import ai.talbevan.haike.ui.feedback.FeedbackActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.main.protocol.ProtocolActivity;
import ai.talbevan.haike.ui.my.MineFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.myinfo.MyInfoActivity;
import ai.talbevan.haike.ui.withdraw.WithDrawActivity;
import ai.talbevan.haike.ui.withdraw.WithDrawInputPhoneActivity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.https.FirstIpManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** J18: settings — cache, version, protocols, feedback, blacklist, log out, cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Static, so it keeps counting across the tests of this JVM, and each test's user id differs
     * from the last.
     */
    private static int users;
    private ApiServer server;
    private String me;
    private String phone;
    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        server = AppDriver.server();
        // Pauses Robolectric's choreographer, so frame callbacks run only as the test advances
        // time.
        ShadowChoreographer.setPaused(true);
        // "62", then the counter, then the last digits of nanoTime; for example, counter 3 and a
        // nanoTime ending in 457 give "623457".
        me = "62" + (users++) + System.nanoTime() % 1000;
        // Built from the first four characters of me: "623457" gives the phone "13800006234".
        phone = "1380000" + me.substring(0, Math.min(4, me.length()));
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        synchronized (server.store) {
            // User, account and token records are all keyed by the same mediaId, so later lookups
            // and the cancel test's removals find all three.
            server.store.add("users", json("{mediaId:'" + me + "',mediaType:'ugc',mediaName:'Su " + me + "',name:'Su " + me + "',followCount:'0',beFollowedCount:'0'}"));
            server.store.add("accounts", json("{mediaId:'" + me + "',phone:'" + phone + "',countryCode:'86',seen:1}"));
            server.store.add("tokens", json("{token:'tk-s" + me + "',refreshToken:'rt-s" + me + "',mediaId:'" + me + "'}"));
        }
        // The client's saved user, token and login info match the records just stored, so the
        // app's requests carry the token the store holds for this user.
        MyInfoManager.setUserInfo(new Gson().fromJson("{\"mediaId\":\"" + me + "\",\"mediaType\":\"ugc\"}", UserBean.class));
        MyInfoManager.setNowToken(new Gson().fromJson("{\"token\":\"tk-s" + me + "\",\"refreshToken\":\"rt-s" + me + "\"}", TokenBean.class));
        MyInfoManager.setUgcLoginInfo(new Gson().fromJson("{\"mediaId\":\"" + me + "\",\"phone\":\"" + phone + "\",\"countryCode\":\"86\"}", LoginBean.class));
    }

    private static JsonObject json(String s) {
        return new Gson().fromJson(s, JsonObject.class);
    }

    /** From the app's start: the "my" tab, then the settings icon. */
    private SettingActivity settings() throws Exception {
        main = AppDriver.launchToConsent();
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(500);
        main.findViewById(R.id.ll_mine).performClick();
        AppDriver.run(1000);
        mine().findViewById(R.id.iv_setting).performClick();
        return opened();
    }

    private android.view.View mine() {
        // MineFragment sits as a child of one of main's fragments, so the search goes two levels
        // down; it returns null while the Me tab has not been created.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof MineFragment) return c.requireView();
        return null;
    }





    private static void tap(Activity a, int id) {
        // Clicks are re-enabled before every tap, and 300 ms of work runs after it so the screen
        // or dialog the tap opens is ready.
        AppDriver.clicksEnabled();
        a.findViewById(id).performClick();
        AppDriver.run(300);
    }

    @Test
    public void clearTheCacheShowsTheNewSize() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide is JVM-wide: drop the one an earlier test's files dir made
        File cache = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        // 2048 zero bytes, so the folder has a nonzero size before settings opens.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        settings(); // the main screen and the Me tab, whose pictures may reach the folder meanwhile
        // A second settings screen is started directly, so its size reading can be checked against
        // the folder at that moment.
        SettingActivity s = cacheScreen(cache);
        String shown = ((android.widget.TextView) s.findViewById(R.id.tv_setting_cache_total)).getText().toString();
        tap(s, R.id.ll_setting_cache);
        dialog(s, "clean_cache").getDialog().findViewById(R.id.tv_dialog_right).performClick();
        AppDriver.run(300);
        // After cleaning, the old size text must appear nowhere in the window.
        assertFalse(texts(s.findViewById(R.id.tv_setting_cache_total).getRootView()).contains(shown));
        // Deletion can finish after the dialog closes, so the file's absence is polled for up to
        // 20 seconds.
        assertTrue("emptied", AppDriver.waitFor(() -> !new File(cache, "picture.0").exists(), 20000));
        // A fresh screen must show the size of the folder as it is now.
        cacheScreen(cache);
    }

    /** A new settings screen, which shows the folder's size as read just before or just after it opens. */
    private static SettingActivity cacheScreen(File cache) throws Exception {
        String before = ai.talbevan.haike.utils.DataCleanManager.getCacheSize(cache);
        SettingActivity s = AppDriver.start(SettingActivity.class, null);
        String shown = ((android.widget.TextView) s.findViewById(R.id.tv_setting_cache_total)).getText().toString();
        // Either reading is accepted, because files may reach or leave the folder while the screen
        // opens.
        assertTrue(shown, shown.equals(before) || shown.equals(ai.talbevan.haike.utils.DataCleanManager.getCacheSize(cache)));
        return s;
    }

    @Test
    public void checkVersionSaysLatestOrOffersTheUpdateOnTheGoogleChannel() throws Exception {
        SettingActivity s = settings();
        tap(s, R.id.tv_setting_version);
        // With the store's version unchanged, the check shows the "check_version" dialog, meaning
        // the app is already current.
        DialogFragment latest = dialog(s, "check_version");
        assertNotNull("already the latest version", latest);
        latest.getDialog().findViewById(R.id.tv_check_ok).performClick();
        synchronized (server.store) {
            // Raises clientCode from the 1 that the finally block restores, and adds a change log
            // that the update dialog must show.
            server.store.settings().getAsJsonObject("latestVersion").addProperty("clientCode", 2);
            server.store.settings().getAsJsonObject("latestVersion").addProperty("changeLog", "Faster uploads");
        }
        try {
            // the app's channel (UMENG_CHANNEL in the manifest) is the Google one
            tap(s, R.id.tv_setting_version);
            assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ai.talbevan.haike.widget.VersionUpDateDialog, 20000));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(texts(update.getWindow().getDecorView()).contains("Faster uploads"));
            assertTrue(texts(update.getWindow().getDecorView()).contains("立即更新"));
            update.dismiss();
            // Changes the channel meta-data in the package manager's record of the app, so the
            // next check runs as another channel; the count of shown dialogs must stay the same.
            android.content.pm.ApplicationInfo app = shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).applicationInfo;
            app.metaData.putString("UMENG_CHANNEL", "store");
            int dialogs = ShadowDialog.getShownDialogs().size();
            tap(s, R.id.tv_setting_version);
            AppDriver.run(1500);
            assertEquals("other channels: no update dialog", dialogs, ShadowDialog.getShownDialogs().size());
        } finally {
            synchronized (server.store) {
                // Restores clientCode even when an assertion fails, so other tests using the same
                // store see no update.
                server.store.settings().getAsJsonObject("latestVersion").addProperty("clientCode", 1);
            }
        }
    }

    @Test
    public void aForcedUpdateWhoseDownloadFailsStaysOpenToTryAgain() throws Exception {
        SettingActivity s = settings();
        ai.talbevan.haike.widget.VersionUpDateDialog update = new ai.talbevan.haike.widget.VersionUpDateDialog(s, R.style.MyDialog);
        // The dialog is built and shown directly, with a download address on the server that has
        // no file behind it.
        update.showNoticeDialog("2.0", true, false, "Faster uploads", server.baseUrl() + "/no/such/haike.apk");
        java.util.ArrayList<View> button = new java.util.ArrayList<>();
        update.getWindow().getDecorView().findViewsWithText(button, "立即更新", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        // The failure appears as a toast; the dialog must stay open with its update button, so the
        // user can try again.
        assertTrue(AppDriver.waitFor(() -> "下载失败，请稍后重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(update.isShowing());
        assertTrue(texts(update.getWindow().getDecorView()).contains("立即更新"));
    }

    @Test
    public void protocolsOpenTheirPages() throws Exception {
        SettingActivity s = settings();
        tap(s, R.id.ll_protocol);
        ProtocolActivity p = opened();
        assertTrue(shows(p, "用户协议"));
        WebView web = p.findViewById(R.id.wv_protocol);
        assertTrue(AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 20000));
        // The page text is fetched from the same address the WebView loaded, because the WebView
        // itself renders nothing under Robolectric.
        assertTrue(served(shadowOf(web).getLastLoadedUrl()).contains("海客视频用户协议"));
        tap(s, R.id.tv_privacy);
        ProtocolActivity q = opened();
        assertTrue(shows(q, "隐私政策"));
        WebView web2 = q.findViewById(R.id.wv_protocol);
        // the Google channel's privacy policy
        assertTrue(AppDriver.waitFor(() -> shadowOf(web2).getLastLoadedUrl() != null, 20000));
        assertTrue(served(shadowOf(web2).getLastLoadedUrl()).contains("海客视频隐私政策（Google Play 版）"));
    }

    /** The page at an address the app loaded, as the stand-in serves it from its own port. */
    private String served(String url) throws Exception {
        // The address must be on the server's base URL; the page is then fetched with a plain
        // OkHttp client.
        assertTrue(url, url.startsWith(server.baseUrl()));
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // try-with-resources closes the response, and with it the body that string() read.
            return r.body().string();
        }
    }

    @Test
    public void feedbackIsKeptOnTheServerAndAnEmptyTextIsRefused() throws Exception {
        SettingActivity s = settings();
        tap(s, R.id.tv_setting_feedback);
        FeedbackActivity f = opened();
        tap(f, R.id.tv_feedback_upload);
        // An empty text is refused with a toast, and the screen stays open.
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.et_feedback_txt)).setText("The upload button is hard to find");
        ((EditText) f.findViewById(R.id.et_feedback_phone)).setText("13800001111");
        tap(f, R.id.tv_feedback_upload);
        // The screen finishes on success; the store must then hold the text and phone under this
        // user's mediaId.
        assertTrue(AppDriver.waitFor(f::isFinishing, 20000));
        assertEquals("提交成功，感谢您的关注", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            JsonObject kept = server.store.find("feedback", "mediaId", me);
            assertEquals("The upload button is hard to find", kept.get("feedbackContent").getAsString());
            assertEquals("13800001111", kept.get("mobile").getAsString());
        }
    }

    @Test
    public void blacklistShowsBlockedPeopleAndRemovesOne() throws Exception {
        synchronized (server.store) {
            // Two people are blocked for this user; their names are read from the store, so the
            // test matches whatever users 1001 and 1002 are called there.
            server.store.add("blacklist", json("{mediaId:'" + me + "',blackMediaId:'1001'}"));
            server.store.add("blacklist", json("{mediaId:'" + me + "',blackMediaId:'1002'}"));
        }
        String first = name("1001");
        String second = name("1002");
        SettingActivity s = settings();
        tap(s, R.id.tv_setting_black_name);
        BlackNameActivity b = opened();
        assertTrue(shows(b, first));
        assertTrue(shows(b, second));
        RecyclerView list = b.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row is found by its text rather than by position, since the list's order is not
            // fixed.
            if (texts(list.getChildAt(i)).contains(first)) list.getChildAt(i).findViewById(R.id.tv_remove_blackname).performClick();
        }
        // Removal waits for confirmation in a dialog fragment tagged "remove_blackname".
        dialog(b, "remove_blackname").getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue("removed on the server", AppDriver.waitFor(() -> blocked("1001") == 0, 20000));
        assertTrue(AppDriver.waitFor(() -> !texts(list).contains(first), 20000));
        assertTrue(texts(list).contains(second));
        assertEquals(1, blocked("1002"));

        // Row 0 is the only row left, the second person.
        list.getChildAt(0).findViewById(R.id.tv_remove_blackname).performClick();
        dialog(b, "remove_blackname").getDialog().findViewById(R.id.tv_confirm).performClick();
        // Once the last person is removed, the list's empty-state view is shown.
        assertTrue("the last one removed shows the empty list's text", AppDriver.waitFor(() -> b.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE, 20000));
        assertEquals(0, blocked("1002"));
    }

    private String name(String mediaId) {
        synchronized (server.store) {
            return server.store.find("users", "mediaId", mediaId).get("name").getAsString();
        }
    }

    private int blocked(String other) {
        synchronized (server.store) {
            // Counts matching blacklist records; 0 means removed, and 1 means the record is still
            // there.
            return server.store.where("blacklist", o -> me.equals(o.get("mediaId").getAsString()) && other.equals(o.get("blackMediaId").getAsString())).size();
        }
    }

    @Test
    public void logOutFromMyInfoLeavesTheSignedOutState() throws Exception {
        settings();
        // The avatar on Me opens the info screen, which holds the logout button.
        mine().findViewById(R.id.iv_avatar).performClick();
        MyInfoActivity info = opened();
        tap(info, R.id.tv_my_info_logout);
        // The logout confirmation is a dialog fragment tagged "search_follow"; its right button
        // confirms.
        dialog(info, "search_follow").getDialog().findViewById(R.id.tv_dialog_right).performClick();
        AppDriver.run(500);
        assertNull(MyInfoManager.getUserInfo());
        assertNull(MyInfoManager.getNowToken());
        assertTrue(info.isFinishing());
        main.findViewById(R.id.ll_mine).performClick();
        Activity next = opened();
        // With the saved user and token cleared, tapping Me opens the login screen instead of the
        // tab.
        assertEquals("signed out, the my tab asks to log in", ai.talbevan.haike.ui.login.LoginActivity.class, next.getClass());
    }

    @Test
    public void cancelTheAccountWithAnSmsCodeRemovesItFromTheServer() throws Exception {
        SettingActivity s = settings();
        tap(s, R.id.tv_withdraw);
        WithDrawActivity explain = opened();
        AppDriver.run(1200);
        // The next button stays disabled until the agreement row is tapped.
        assertFalse("agree first", explain.findViewById(R.id.tv_next).isEnabled());
        tap(explain, R.id.ll_protocol_privacy);
        tap(explain, R.id.tv_next);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认注销"));
        // In the confirmation dialog, the tv_appeal view is what goes on to the phone screen.
        confirm.findViewById(R.id.tv_appeal).performClick();
        WithDrawInputPhoneActivity input = opened();
        assertTrue("the phone is masked", ((EditText) input.findViewById(R.id.et_register_phone)).getText().toString().contains("*"));
        Thread.sleep(900); // the app drops a tap within 0.8 s of the last
        tap(input, R.id.tv_register_ok);
        Dialog code = dialog(input, "verify_code").getDialog();
        // Reads the code the server recorded as sent to this user's phone.
        String sent = AppDriver.smsCode(phone);
        int[] ids = {R.id.et_verify_code_1, R.id.et_verify_code_2, R.id.et_verify_code_3, R.id.et_verify_code_4, R.id.et_verify_code_5, R.id.et_verify_code_6};
        // Fills the six boxes one digit each; no further tap follows, and the test then waits for
        // the account record to disappear.
        for (int i = 0; i < 6; i++) ((EditText) code.findViewById(ids[i])).setText(sent.substring(i, i + 1));
        assertTrue("the account is gone", AppDriver.waitFor(() -> account() == null, 20000));
        assertTrue("signed out", AppDriver.waitFor(() -> MyInfoManager.getUserInfo() == null, 20000));
        synchronized (server.store) {
            assertNull(server.store.find("users", "mediaId", me));
            // Cancelling removes the user and token records too, not just the account.
            assertNull(server.store.find("tokens", "mediaId", me));
        }
    }

    @Test
    public void aWrongSmsCodeKeepsTheAccount() throws Exception {
        SettingActivity s = settings();
        tap(s, R.id.tv_withdraw);
        WithDrawActivity explain = opened();
        AppDriver.run(1200);
        tap(explain, R.id.ll_protocol_privacy);
        tap(explain, R.id.tv_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_appeal).performClick();
        WithDrawInputPhoneActivity input = opened();
        Thread.sleep(900);
        tap(input, R.id.tv_register_ok);
        Dialog code = dialog(input, "verify_code").getDialog();
        // Picks a code that surely differs from the one sent: "000000", or "111111" if the sent
        // code is "000000".
        String wrong = AppDriver.smsCode(phone).equals("000000") ? "111111" : "000000";
        int[] ids = {R.id.et_verify_code_1, R.id.et_verify_code_2, R.id.et_verify_code_3, R.id.et_verify_code_4, R.id.et_verify_code_5, R.id.et_verify_code_6};
        for (int i = 0; i < 6; i++) ((EditText) code.findViewById(ids[i])).setText(wrong.substring(i, i + 1));
        AppDriver.run(1500);
        // After 1500 ms of work, the account and the saved user must both remain.
        assertNotNull(account());
        assertNotNull(MyInfoManager.getUserInfo());
    }

    private JsonObject account() {
        synchronized (server.store) {
            // Returns null once the account record has been removed.
            return server.store.find("accounts", "mediaId", me);
        }
    }
}
