/*
 * Drives the app's sign-in flows under Robolectric against the ApiServer from AppDriver. The flows
 * are SMS-code registration and password reset, phone and password login, a password change while
 * signed in, and three third-party sign-ins that end on the phone-binding screen. Each test starts
 * from a main screen with consent given and the stored user records cleared, then reaches
 * LoginActivity through the "my" tab. Results are checked on screen (texts, toasts, finished
 * activities) and in the server's store, which is read under its own lock. Background crashes are
 * collected by a default handler and become a failure after each test.
 */
package ai.talbevan.haike.ui.login;

import static ai.talbevan.haike.AppDriver.dialog;
import static ai.talbevan.haike.AppDriver.smsCode;
import static ai.talbevan.haike.AppDriver.texts;
import static ai.talbevan.haike.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.ui.changepwd.ChangePwdActivity;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.register.RegisterActivity;
import ai.talbevan.haike.wxapi.WXEntryActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** J2, J3 and the password change of J13: register, log in, reset and change the password, third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Seed for newPhone, taken from the clock once per JVM so numbers differ between runs as well
     * as between tests. It is kept below 100000000 so it fits the eight digits after the prefix.
     */
    private static long phones = System.currentTimeMillis() % 100000000L;
    private ApiServer server;
    private MainActivity main;
    /**
     * Appended to from whichever thread crashes, so it uses a list that can take writes while the
     * test thread reads it.
     */
    private final java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = AppDriver.server();
        // frames wait for the clock: the "my" tab's endless bounce (new user, no videos) would run forever otherwise
        ShadowChoreographer.setPaused(true);
        // The consent dialog is taken to be the latest dialog, and it must be agreed before the
        // main screen is used.
        main = AppDriver.launchToConsent();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(500);
        // signed out (utilcode keeps its preference files across tests)
        MyInfoManager.setUserInfo(null);
        MyInfoManager.setUgcLoginInfo(null);
        MyInfoManager.setMyInfo(null);
        MyInfoManager.setNowToken(null);
        // the analytics SDK's crash handler ends the JVM on a background crash: report it as a failure instead
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
    }

    @After
    public void noCrash() {
        // All crashes are collected, but only the first is reported, as the cause.
        if (!crashes.isEmpty()) throw new AssertionError("crashed in the background", crashes.get(0));
    }

    /** A phone number no other test uses. */
    private static String newPhone() {
        // Example: a seed of 12345678 gives "13912345678" and moves the seed to 12345679. Once the
        // seed passes 99999999 the remainder wraps to 0, giving "13900000000".
        return String.format("139%08d", phones++ % 100000000L);
    }

    /** The "my" tab: signed out it opens the login screen. */
    private LoginActivity openLogin() throws Exception {
        main.findViewById(R.id.ll_mine).performClick();
        android.content.Intent next;
        // Started intents without an explicit component are drained until the first one that names
        // an activity, or until none is left.
        do {
            next = shadowOf(main).getNextStartedActivity(); // skips what the main screen opened before (no component)
        } while (next != null && next.getComponent() == null);
        assertNotNull("the my tab opens the login screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started from the intent the app built, so it gets the extras the app
        // put there.
        return AppDriver.start(LoginActivity.class, next);
    }

    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.run(300);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Null until the app shows a popup; Robolectric keeps the latest one on the application's
     * shadow.
     */
    private static PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Scans the whole SMS log and keeps the type of the last entry for the phone, so the newest
     * request wins. It returns null when no code was ever sent to that phone.
     */
    private String lastSmsType(String phone) {
        synchronized (server.store) {
            String type = null;
            for (JsonElement e : server.store.all("smsLog")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("mobile").getAsString().equals(phone)) type = o.get("type").getAsString();
            }
            return type;
        }
    }

    /**
     * Null when no account has the phone, which the refusal tests assert.
     */
    private JsonObject account(String phone) {
        synchronized (server.store) {
            return server.store.find("accounts", "phone", phone);
        }
    }

    /** On the register screen (either mode): phone, agreement, captcha, SMS code, password. */
    private void phoneCodePassword(RegisterActivity reg, String phone, boolean wrongCode, String pwd) throws Exception {
        type(reg, R.id.phone_edit, phone);
        tap(reg, R.id.iv_agreement);
        Thread.sleep(900); // the user types the phone (the app drops a tap within 0.8 s of the last)
        tap(reg, R.id.tv_register_ok);
        // The verify dialog must already be shown under "verify_code". The code is read only after
        // that, once the app has asked the server for it.
        DialogFragment verify = dialog(reg, "verify_code");
        Dialog d = verify.getDialog();
        String sent = smsCode(phone);
        // A wrong code is certain to differ from the real one: a sent "000000" becomes "111111",
        // and any other code becomes "000000".
        if (wrongCode) sent = sent.equals("000000") ? "111111" : "000000";
        int[] ids = {R.id.et_verify_code_1, R.id.et_verify_code_2, R.id.et_verify_code_3, R.id.et_verify_code_4, R.id.et_verify_code_5, R.id.et_verify_code_6};
        // One digit goes into each field. A sent "482913" puts 4, 8, 2, 9, 1, 3 into the six
        // fields in order. The code needs at least six characters or substring throws.
        for (int i = 0; i < 6; i++) ((EditText) d.findViewById(ids[i])).setText(sent.substring(i, i + 1));
        AppDriver.run(500);
        // A wrong code stops here, before any password dialog, so callers pass a null password.
        if (wrongCode) return;
        Thread.sleep(900); // the user types the password (the app drops a login within 0.8 s of a tap)
        // The password dialog has the tag "setting_pwd" in both the register and the reset mode.
        Dialog p = dialog(reg, "setting_pwd").getDialog();
        ((EditText) p.findViewById(R.id.et_setting_pwd)).setText(pwd);
        p.findViewById(R.id.tv_setting_pwd_ok).performClick();
    }

    /** The "my" tab of a signed-in user shows this name. */
    private boolean myTabShows(String name) {
        main.findViewById(R.id.ll_mine).performClick();
        // Clicks the tab again and returns waitFor's answer for the name appearing anywhere in the
        // main window, for the caller to assert.
        return waitFor(() -> texts(main.getWindow().getDecorView()).contains(name), 10000);
    }

    /** An account registered from this install straight on the server (SMS code, register): its name. */
    private String accountOfThisInstall(String phone) throws Exception {
        // Asks for a register-type SMS code first, so the server holds a code for this phone that
        // the register call then quotes.
        post("authentication/sms/every/captcha", "{\"ticket\":\"t\",\"randstr\":\"r\",\"mobile\":\"" + phone + "\",\"countryCode\":\"86\",\"type\":\"register\"}");
        // The body carries this install's analytics anonymous id together with the code just sent.
        post("media/ugc/register", "{\"phone\":\"opaque-phone\",\"password\":\"opaque-pwd\",\"countryCode\":\"86\",\"smsCode\":\"" + smsCode(phone)
                + "\",\"anonymousId\":\"" + SensorsDataAPI.sharedInstance().getAnonymousId() + "\"}");
        // The name the tests then expect: the prefix plus the last four digits, so "13912345678"
        // gives "用户5678".
        return "用户" + phone.substring(phone.length() - 4);
    }

    private void post(String path, String json) throws Exception {
        // Paths sit under the server's base URL plus "video/", for example
        // "video/media/ugc/register". Each call is synchronous and uses a new client.
        okhttp3.Request req = new okhttp3.Request.Builder().url(server.baseUrl() + "video/" + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), json)).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(req).execute()) {
            // Success means the body contains a quoted "200" anywhere; the try block closes the
            // response.
            assertTrue(r.body().string().contains("\"200\""));
        }
    }

    /** Phone login from the "my" tab. */
    private LoginActivity logIn(String phone, String pwd) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        tap(login, R.id.iv_agreement);
        // Keeps the login tap out of the 0.8 s window after the agreement tap.
        Thread.sleep(900);
        tap(login, R.id.tv_login_login);
        return login;
    }

    @Test
    public void registerWithAnSmsCodeSignsTheNewUserIn() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_register);
        RegisterActivity reg = AppDriver.next(login);
        assertTrue(texts(reg.getWindow().getDecorView()).contains("注册"));

        tap(reg, R.id.country_name_tv);
        waitFor(() -> popup() != null, 10000);
        PopupWindow pop = popup();
        ListView list = pop.getContentView().findViewById(R.id.lv_popwindow);
        // Item 1 of the country popup is expected to show "+852". The account is later stored with
        // "852", without the plus.
        shadowOf(list).performItemClick(1);
        assertEquals("+852", ((android.widget.TextView) reg.findViewById(R.id.country_code_tv)).getText().toString());

        String phone = newPhone();
        phoneCodePassword(reg, phone, false, "secret1");
        // Sign-in is detected through the locally stored user info, not the screen.
        assertTrue("signed in", waitFor(() -> MyInfoManager.getUserInfo() != null, 10000));
        waitFor(reg::isFinishing, 10000);

        JsonObject acc = account(phone);
        assertEquals("852", acc.get("countryCode").getAsString());
        // Checks only that the stored value is not the typed text; no particular encoding is
        // checked.
        assertNotEquals("the password is kept encrypted", "secret1", acc.get("password").getAsString());
        assertTrue("the my tab shows the new user", myTabShows("用户" + phone.substring(phone.length() - 4)));

        // someone answers the new user's comment: the notice opens
        synchronized (server.store) {
            // A reply addressed to the new user's mediaId, created now. Gson accepts the
            // single-quoted JSON because fromJson parses leniently.
            server.store.add("comments", new com.google.gson.Gson().fromJson("{'id':'r" + phone + "','contentType':'CT013','relatedId':'v1','content':'Welcome!','mediaId':'1001',"
                    + "'toMediaId':'" + acc.get("mediaId").getAsString() + "','toContent':'Hello all','createTime':" + System.currentTimeMillis() + "}", JsonObject.class));
        }
        // The message icon lives on the "my" tab fragment's view, not on the main activity.
        AppDriver.mineTab(main).requireView().findViewById(R.id.iv_msg).performClick();
        ai.talbevan.haike.ui.msg.MsgActivity msg = AppDriver.opened();
        tap(msg, R.id.ll_msg_comment);
        android.view.View notices = dialog(msg, "msg_comment").getDialog().getWindow().getDecorView();
        assertTrue("the reply notice", waitFor(() -> texts(notices).contains("回复了我"), 10000));
    }

    @Test
    public void logInWithPhoneAndPasswordStoresTheTokenAndShowsTheUser() throws Exception {
        String phone = newPhone();
        String name = accountOfThisInstall(phone);
        LoginActivity login = logIn(phone, "secret1");
        assertTrue(waitFor(login::isFinishing, 10000));
        // The token the app now holds must exist in the server's tokens collection.
        assertNotNull("token kept where the server knows it", server.store.find("tokens", "token", MyInfoManager.getNowToken().getToken()));
        assertEquals(phone, MyInfoManager.getUgcLoginInfo().getPhone());
        assertTrue("IM token fetched", ai.talbevan.haike.utils.UserPersist.getIMToken().startsWith("user_"));
        assertTrue(myTabShows(name));
    }

    @Test
    public void resetAForgottenPasswordWithAnSmsCode() throws Exception {
        String phone = newPhone();
        accountOfThisInstall(phone);
        String before = account(phone).get("password").getAsString();
        LoginActivity login = openLogin();
        // "Find password" opens the same RegisterActivity in its reset mode, which is recognised
        // by its title text.
        tap(login, R.id.tv_login_find_pwd);
        RegisterActivity reg = AppDriver.next(login);
        assertTrue(texts(reg.getWindow().getDecorView()).contains("找回密码"));
        phoneCodePassword(reg, phone, false, "newsecret");
        assertTrue(waitFor(reg::isFinishing, 10000));
        assertEquals("密码重置成功，请登录", toast());
        assertNotEquals(before, account(phone).get("password").getAsString());
    }

    @Test
    public void changeThePasswordWhenSignedIn() throws Exception {
        String phone = newPhone();
        accountOfThisInstall(phone);
        // logIn runs once; the check waits on the screen it returned.
        assertTrue(waitFor(logIn(phone, "secret1")::isFinishing, 10000));
        String before = account(phone).get("password").getAsString();

        // Keeps this tap out of the 0.8 s window after the login tap.
        Thread.sleep(900);
        AppDriver.mineTab(main).requireView().findViewById(R.id.tv_nick_name).performClick();
        ai.talbevan.haike.ui.myinfo.MyInfoActivity profile = AppDriver.opened();
        assertTrue("my profile", waitFor(() -> texts(profile.getWindow().getDecorView()).contains("用户" + phone.substring(phone.length() - 4)), 10000));
        tap(profile, R.id.ll_my_info_change_pwd);
        ChangePwdActivity change = AppDriver.opened();
        assertNotNull("the account's phone opens the password change", change);
        assertTrue(texts(change.getWindow().getDecorView()).contains(phone));
        tap(change, R.id.tv_change_pwd_code);
        // The password-change code is sent as a "retrieve_pwd" SMS, found through the server's
        // log.
        assertTrue(waitFor(() -> "retrieve_pwd".equals(lastSmsType(phone)), 10000));
        assertTrue("no new code while the countdown runs", waitFor(() -> !change.findViewById(R.id.tv_change_pwd_code).isEnabled(), 10000));
        type(change, R.id.et_change_pwd_code, smsCode(phone));
        tap(change, R.id.tv_change_pwd_next);
        // The new-password dialog here has the tag "change_pwd" but the same field ids as the
        // register one.
        Dialog p = dialog(change, "change_pwd").getDialog();
        ((EditText) p.findViewById(R.id.et_setting_pwd)).setText("changed1");
        p.findViewById(R.id.tv_setting_pwd_ok).performClick();
        assertTrue(waitFor(change::isFinishing, 10000));
        assertNotEquals(before, account(phone).get("password").getAsString());
    }

    @Test
    public void qqSignInBindsAPhoneOnceThenSignsInDirectly() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package with this name makes the package manager report the sign-in app as
        // installed.
        shadowOf(main.getPackageManager()).installPackage(qq);
        LoginActivity login = openLogin();
        tap(login, R.id.iv_agreement);
        Thread.sleep(900);
        tap(login, R.id.iv_login_qq);
        assertTrue(waitFor(login::isFinishing, 10000));
        // The first sign-in has no bound phone, so the app closes login with this prompt and opens
        // the bind screen.
        assertEquals("用户系统升级，请绑定手机号后登录", toast());
        RegisterActivity bind = AppDriver.next(login);
        String phone = newPhone();
        phoneCodePassword(bind, phone, false, "secret1");
        assertTrue(waitFor(() -> MyInfoManager.getUserInfo() != null, 10000));
        // After binding, the account holds the third-party token under its login-type key.
        assertEquals("standin_qq_token", account(phone).get("login-003").getAsString());
        assertTrue(myTabShows("QQ用户"));

        // Only the user info is cleared; the other stored login records stay.
        MyInfoManager.setUserInfo(null); // signed out
        Thread.sleep(900);
        LoginActivity again = openLogin();
        tap(again, R.id.iv_agreement);
        tap(again, R.id.iv_login_qq);
        assertTrue(waitFor(again::isFinishing, 10000));
        // The second sign-in goes straight in as the bound account, with no bind screen.
        assertEquals(account(phone).get("mediaId").getAsString(), MyInfoManager.getUserInfo().getMediaId());
    }

    @Test
    public void weiboSignInOfAnUnboundAccountAsksToBindAPhone() throws Exception {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(main.getPackageManager()).installPackage(weibo);
        LoginActivity login = openLogin();
        tap(login, R.id.iv_agreement);
        Thread.sleep(900);
        tap(login, R.id.iv_login_wb);
        // The app starts its sign-in screen for a result. The test starts that screen itself and
        // then hands its result code and intent back to login, as the system would.
        android.content.Intent toWeibo = shadowOf(login).getNextStartedActivity();
        ai.talbevan.botbrainlogin.WeiboLoginActivity wb = AppDriver.start(ai.talbevan.botbrainlogin.WeiboLoginActivity.class, toWeibo);
        assertTrue(waitFor(wb::isFinishing, 10000));
        shadowOf(login).receiveResult(toWeibo, shadowOf(wb).getResultCode(), shadowOf(wb).getResultIntent());
        assertTrue(waitFor(login::isFinishing, 10000));
        assertEquals("用户系统升级，请绑定手机号后登录", toast());
        // The login type is recorded for the bind step that follows.
        assertEquals("login-004", MyInfoManager.getUgcLoginInfo().getLoginType());
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatAnswersThroughItsEntryActivityAndAnUnboundAccountBindsAPhone() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("00")};
        shadowOf(main.getPackageManager()).installPackage(weChat);
        LoginActivity login = openLogin();
        tap(login, R.id.iv_agreement);
        Thread.sleep(900);
        tap(login, R.id.iv_login_wx);
        // WeChat's answer, sent back the way its SDK does to <package>.wxapi.WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        // newPhone makes the code unique to this run.
        resp.code = "wx-code-" + newPhone();
        android.os.Bundle answer = new android.os.Bundle();
        resp.toBundle(answer);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        // The answer is addressed to the app's own package, and the intent it starts is caught on
        // the login screen's shadow.
        MMessageActV2.send(login, args);
        // The token extra is added before WXEntryActivity starts with this intent.
        android.content.Intent reply = shadowOf(login).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXEntryActivity entry = AppDriver.start(WXEntryActivity.class, reply);
        assertTrue(entry.isFinishing());
        // 20 s is allowed here, longer than elsewhere.
        assertTrue(waitFor(login::isFinishing, 20000));
        assertEquals("用户系统升级，请绑定手机号后登录", toast());
        assertEquals("login-002", MyInfoManager.getUgcLoginInfo().getLoginType());
    }

    @Test
    public void aWrongSmsCodeGetsTheServersRefusal() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_register);
        RegisterActivity reg = AppDriver.next(login);
        String phone = newPhone();
        phoneCodePassword(reg, phone, true, null);
        // The refusal toast comes from the server's answer, and no account is created.
        assertTrue(waitFor(() -> "验证码错误".equals(toast()), 10000));
        assertEquals(null, account(phone));
    }

    @Test
    public void anEmptyPhoneOrPasswordGetsTheAppsPrompt() throws Exception {
        LoginActivity login = openLogin();
        // Each tap reports only the first missing item, in order: agreement, then phone, then
        // password.
        tap(login, R.id.tv_login_login);
        assertEquals("请阅读并勾选用户协议", toast());
        tap(login, R.id.iv_agreement);
        tap(login, R.id.tv_login_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_phone, "13900000000");
        tap(login, R.id.tv_login_login);
        assertEquals("请输入密码", toast());

        tap(login, R.id.tv_login_register);
        RegisterActivity reg = AppDriver.next(login);
        tap(reg, R.id.iv_agreement);
        tap(reg, R.id.tv_register_ok);
        assertEquals("请输入手机号", toast());
        // Without a phone no verify dialog is shown, so no code is requested.
        assertEquals(null, reg.getSupportFragmentManager().findFragmentByTag("verify_code"));
    }

    @Test
    public void resettingThePasswordOfAnUnknownPhoneIsRefused() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_find_pwd);
        RegisterActivity reg = AppDriver.next(login);
        type(reg, R.id.phone_edit, newPhone());
        tap(reg, R.id.iv_agreement);
        tap(reg, R.id.tv_register_ok);
        // In reset mode an unregistered phone is refused before any code is sent.
        assertTrue(waitFor(() -> "该手机号未注册".equals(toast()), 10000));
        assertEquals(null, reg.getSupportFragmentManager().findFragmentByTag("verify_code"));
    }

    @Test
    public void registeringAPhoneTwiceIsRefused() throws Exception {
        String phone = newPhone();
        accountOfThisInstall(phone);
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_register);
        RegisterActivity reg = AppDriver.next(login);
        phoneCodePassword(reg, phone, false, "secret1");
        assertTrue(waitFor(() -> "该手机号已注册".equals(toast()), 10000));
        // The duplicate attempt leaves exactly one account with the phone.
        assertEquals(1, server.store.where("accounts", a -> phone.equals(a.get("phone").getAsString())).size());
    }
}
