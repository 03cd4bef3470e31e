/*
 * Checks, under Robolectric and against an in-process ApiServer, what the app opens once the
 * scanner has read a code's text. Each test first signs in a user of its own by writing a user and
 * token record to the server store and setting the same pair in MyInfoManager. Most tests then
 * store a waiting code record with webCode and pass the returned JSON to scan, which walks from
 * the main screen to the scanner, hands the text to CaptureFragment and returns the activity
 * opened next. Results are read from the screens, the latest toast and the code's status field on
 * the server.
 */
package ai.talbevan.haike.ui.my;

import static ai.talbevan.haike.AppDriver.opened;
import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.TokenBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.web.WebViewActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.CaptureFragment;
import com.lzy.okgo.https.FirstIpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** J19 and the web page of J21: scanning a web sign-in, team or web address code (the camera hands the text in). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Counts the setups run in this JVM and feeds each new user id; it is static because JUnit
     * makes a new instance for every test.
     */
    private static int users;
    private ApiServer server;
    private String me;

    @Before
    public void signedIn() throws Exception {
        server = AppDriver.server();
        // Pauses Robolectric's choreographer, so frame callbacks don't run on their own during the
        // test.
        ShadowChoreographer.setPaused(true);
        // For example, the first setup with nanoTime ending in 417 gives "630417"; the counter and
        // the clock digits keep ids of later tests apart.
        me = "63" + (users++) + System.nanoTime() % 1000;
        Application app = ApplicationProvider.getApplicationContext();
        new FirstIpManager(app).saveFirstProtocol();
        // Robolectric reports permissions as denied until they are granted, so camera and storage
        // are granted before the scan screen asks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every read or write of server.store in this file holds the store's monitor, so these two
        // records go in together.
        synchronized (server.store) {
            // The token record ties tk-q plus the id to this user, so the server can resolve
            // requests sent with that token.
            server.store.add("users", json("{mediaId:'" + me + "',mediaType:'ugc',mediaName:'Qi " + me + "',name:'Qi " + me + "',followCount:'0',beFollowedCount:'0'}"));
            server.store.add("tokens", json("{token:'tk-q" + me + "',refreshToken:'rt-q" + me + "',mediaId:'" + me + "'}"));
        }
        // The app's session gets the same id and token as the records above; if they differed, the
        // server would not find the signed-in user.
        MyInfoManager.setUserInfo(new Gson().fromJson("{\"mediaId\":\"" + me + "\",\"mediaType\":\"ugc\"}", UserBean.class));
        MyInfoManager.setNowToken(new Gson().fromJson("{\"token\":\"tk-q" + me + "\",\"refreshToken\":\"rt-q" + me + "\"}", TokenBean.class));
    }

    /**
     * Gson accepts the unquoted keys and single quotes the records here are written in.
     */
    private static JsonObject json(String s) {
        return new Gson().fromJson(s, JsonObject.class);
    }

    /** A code the web site shows: kept on the server until a user authorises it. */
    private String webCode(String type) {
        // With type QR001 and id 630417 the code is "qr-QR001-630417", so no other test's code is
        // reached.
        String code = "qr-" + type + "-" + me;
        synchronized (server.store) {
            server.store.add("qrCodes", json("{qrCode:'" + code + "',qrType:'" + type + "',pgcId:'7001',status:'waiting'}"));
        }
        // Returns the text the camera would read; the stored record keeps only the code, type,
        // team id and the status the tests watch.
        return "{\"pgcId\":\"7001\",\"mediaName\":\"Haike Web\",\"qrCode\":\"" + code + "\",\"qrType\":\"" + type + "\"}";
    }

    private String status(String text) {
        synchronized (server.store) {
            // Takes the qrCode field back out of the scanned JSON and returns that record's
            // current status from the store.
            return server.store.find("qrCodes", "qrCode", new Gson().fromJson(text, JsonObject.class).get("qrCode").getAsString()).get("status").getAsString();
        }
    }

    /** From the app's start: the "my" tab, the scan icon, then the camera reads the text. */
    private <T extends Activity> T scan(String text) throws Exception {
        MainActivity main = AppDriver.launchToConsent();
        // The consent dialog is accepted only when one is showing.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(500);
        AppDriver.mineTab(main).requireView().findViewById(R.id.img_scan).performClick();
        ScanAty scanner = opened();
        // Waits up to 20 seconds until the scanner screen shows its title before any text is
        // delivered.
        assertTrue(AppDriver.waitFor(() -> texts(scanner.getWindow().getDecorView()).contains("扫一扫"), 20000));
        // Delivery is retried until the call reports true, or for at most 20 seconds.
        assertTrue("the camera is scanning", AppDriver.waitFor(() -> CaptureFragment.deliverScanResult(text), 20000));
        AppDriver.run(500);
        // The unknown-type test expects null here when nothing was started.
        return opened();
    }


    @Test
    public void aWebSignInCodeIsAuthorised() throws Exception {
        String code = webCode("QR001");
        AuthorizedLoginAty confirm = scan(code);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Haike Web"));
        // Called before each click on a confirm button in this file.
        AppDriver.clicksEnabled();
        confirm.findViewById(R.id.tv_login).performClick();
        // The click must move the code's record from waiting to authorised.
        assertTrue(AppDriver.waitFor(() -> "authorised".equals(status(code)), 20000));
        AppDriver.run(500);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aTeamCodeConfirmsAnAdministrator() throws Exception {
        // Makes this user an admin of team 7001, the pgcId the code carries; the refusal test
        // below leaves this record out.
        synchronized (server.store) {
            server.store.add("teamMembers", json("{pgcId:'7001',mediaId:'" + me + "',role:'admin'}"));
        }
        String code = webCode("QR003");
        AuthorizedInviteActivity confirm = scan(code);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("海客号管理员身份确认"));
        AppDriver.clicksEnabled();
        confirm.findViewById(R.id.tv_ensure).performClick();
        assertTrue(AppDriver.waitFor(() -> "authorised".equals(status(code)), 20000));
        AppDriver.run(500);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeamCodeScannedBySomeoneNotItsAdministratorIsRefused() throws Exception {
        String code = webCode("QR003");
        Activity failure = scan(code);
        assertEquals(AuthorizedFailureAty.class, failure.getClass());
        assertTrue(texts(failure.getWindow().getDecorView()).contains("身份验证失败，请重新扫描"));
        // The refused scan does not change the code's record.
        assertEquals("waiting", status(code));
    }

    @Test
    public void aCodeOfAnUnknownTypeIsToldAndOpensNothing() throws Exception {
        // No record is stored for this code; only its type QR009 differs from the codes above.
        Activity next = scan("{\"pgcId\":\"7001\",\"qrCode\":\"qr-QR009-" + me + "\",\"qrType\":\"QR009\"}");
        assertEquals(null, next);
        assertEquals("无法识别二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvitationFromTheMessagesIsAccepted() throws Exception {
        // Started straight from an intent with the inviter's details, without any scan.
        Intent invite = new Intent(ApplicationProvider.getApplicationContext(), AuthorizedInviteActivity.class);
        invite.putExtra("fromUserName", "Lin Hai");
        invite.putExtra("fromPgcId", "7001");
        invite.putExtra("fromPgcName", "海客官方");
        invite.putExtra("sendTime", 1700000000000L);
        AuthorizedInviteActivity confirm = AppDriver.start(AuthorizedInviteActivity.class, invite);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Lin Hai"));
        AppDriver.clicksEnabled();
        confirm.findViewById(R.id.tv_ensure).performClick();
        assertTrue(AppDriver.waitFor(() -> {
            synchronized (server.store) {
                // Acceptance shows as a team membership record for this user appearing in the
                // store.
                return server.store.find("teamMembers", "mediaId", me) != null;
            }
        }, 20000));
        AppDriver.run(500);
        assertEquals("接受成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUsedCodeFails() throws Exception {
        String code = webCode("QR001");
        synchronized (server.store) {
            // Marks the code authorised before the scan, so the confirm click meets a code that is
            // already used.
            server.store.find("qrCodes", "qrCode", "qr-QR001-" + me).addProperty("status", "authorised");
        }
        AuthorizedLoginAty confirm = scan(code);
        AppDriver.clicksEnabled();
        confirm.findViewById(R.id.tv_login).performClick();
        // Waits longer here, so the failure screen and its toast have time to appear.
        AppDriver.run(1500);
        Activity failure = opened();
        assertEquals(AuthorizedFailureAty.class, failure.getClass());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWebAddressOpensThePage() throws Exception {
        // Text that is not JSON, here an https address, opens the web view, which must have loaded
        // that exact URL.
        WebViewActivity web = scan("https://www.portal.example/event.html");
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://www.portal.example/event.html", shadowOf(page).getLastLoadedUrl());
    }
}
