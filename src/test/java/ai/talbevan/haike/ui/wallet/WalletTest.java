/*
 * Exercises the wallet end to end. Each test seeds the shared ApiServer store with a fresh
 * signed-in user and two unclaimed red packets, launches the app and walks through the mine tab to
 * WalletActivity. It then takes packets and withdraws to WeChat through DrawingsActivity. Money is
 * held in hundredths, so the packets' 150 and 80 show as 1.50, then 2.30 once both are taken.
 * balance() reads the server's wallet row to confirm what the phone showed. drawings() makes
 * WeChat look installed and posts the code event its sign-in would deliver.
 */
package ai.talbevan.haike.ui.wallet;

import static ai.talbevan.haike.AppDriver.dialog;
import static ai.talbevan.haike.AppDriver.opened;
import static ai.talbevan.haike.AppDriver.shows;
import static ai.talbevan.haike.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.AppDriver;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.TokenBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.event.WXCodeEvent;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.ui.my.MineFragment;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.wallet.drawings.DrawingsActivity;
import ai.talbevan.haike.ui.wallet.history.RedPacketHistoryActivity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.https.FirstIpManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** J17: the wallet — red packets to take, withdrawing to WeChat, the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static int users;
    private ApiServer server;
    /**
     * Media id of this test's user; every seeded row and every store lookup keys on it, so rows
     * left in the store by other tests never match.
     */
    private String me;

    @Before
    public void signedInWithTwoRedPackets() throws Exception {
        server = AppDriver.server();
        ShadowChoreographer.setPaused(true);
        // Builds a media id for the test. For example, with users at 0 and nanoTime ending in 123,
        // "61" + "0" + "123" gives "610123".
        me = "61" + (users++) + System.nanoTime() % 1000;
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        // Every store access in this class holds the store's monitor while it reads or writes.
        synchronized (server.store) {
            server.store.add("users", json("{mediaId:'" + me + "',mediaType:'ugc',mediaName:'Wen " + me + "',name:'Wen " + me + "',followCount:'0',beFollowedCount:'0'}"));
            server.store.add("tokens", json("{token:'tk-w" + me + "',refreshToken:'rt-w" + me + "',mediaId:'" + me + "'}"));
            // Both packets have status 0 and are worth 150 and 80; they are the two the wallet
            // header counts, and the 1.50 and 2.30 checks rest on these values.
            server.store.add("redPackets", json("{num:'rp1" + me + "',uid:'" + me + "',ruleName:'新人红包',totalPrice:150,createTime:1700000002000,status:0}"));
            server.store.add("redPackets", json("{num:'rp2" + me + "',uid:'" + me + "',ruleName:'签到红包',totalPrice:80,createTime:1700000001000,status:0}"));
        }
        // Signs the app in as the seeded user; the token here matches the seeded tokens row, so
        // the app's requests carry a token the store knows.
        MyInfoManager.setUserInfo(new Gson().fromJson("{\"mediaId\":\"" + me + "\",\"mediaType\":\"ugc\"}", UserBean.class));
        MyInfoManager.setNowToken(new Gson().fromJson("{\"token\":\"tk-w" + me + "\",\"refreshToken\":\"rt-w" + me + "\"}", TokenBean.class));
    }

    private static JsonObject json(String s) {
        return new Gson().fromJson(s, JsonObject.class);
    }

    private long balance() {
        // Returns the stored wallet money in hundredths, or 0 when the store has no wallet row for
        // the user.
        synchronized (server.store) {
            JsonObject w = server.store.find("wallets", "mediaId", me);
            return w == null ? 0 : w.get("money").getAsLong();
        }
    }

    /** From the app's start: the "my" tab, then the wallet icon. */
    private WalletActivity wallet() throws Exception {
        MainActivity main = AppDriver.launchToConsent();
        // Agrees to the consent dialog only if one was shown, so the walk still works when consent
        // was already given.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret_agree).performClick();
        AppDriver.run(500);
        main.findViewById(R.id.ll_mine).performClick();
        AppDriver.run(1000);
        MineFragment mine = null;
        // Looks for MineFragment one level down, among the child fragments of each top-level
        // fragment of the main screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof MineFragment) mine = (MineFragment) c;
        mine.requireView().findViewById(R.id.iv_money).performClick();
        WalletActivity wallet = opened();
        assertTrue(shows(wallet, "已收到2个红包"));
        return wallet;
    }




    private static void take(WalletActivity wallet, String title) {
        RecyclerView list = wallet.findViewById(R.id.rv_wallet_red_packet);
        // Waits up to 10 s for a row with the title. It then clicks the take button of each
        // laid-out row whose texts contain it, and lets 300 ms run so the reply can reach the
        // screen.
        AppDriver.waitFor(() -> texts(list).contains(title), 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) list.getChildAt(i).findViewById(R.id.tv_red_packet_get).performClick();
        }
        AppDriver.run(300);
    }


    /** Withdraw: WeChat is installed and answers the sign-in with a code, as its app would. */
    private DrawingsActivity drawings(WalletActivity wallet) throws Exception {
        // Registers a package named com.tencent.mm with a signature, so a PackageManager lookup
        // finds WeChat installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        shadowOf(wallet.getPackageManager()).installPackage(weChat);
        // Withdrawing stays disabled while there is nothing to withdraw, as the first test checks,
        // so this waits for the taken packets to enable it.
        assertTrue(AppDriver.waitFor(() -> wallet.findViewById(R.id.tv_wallet_drawings).isEnabled(), 10000));
        wallet.findViewById(R.id.tv_wallet_drawings).performClick();
        AppDriver.run(1000);
        int asked;
        // Records the log length before the code is posted, so only requests made after it count
        // and an openid request from an earlier withdrawal cannot end the wait.
        synchronized (server.log) {
            asked = server.log.size();
        }
        // Posts the code as the WeChat sign-in would; the wait below expects the app to follow it
        // with the openid request.
        EventBus.getDefault().post(new WXCodeEvent("wx-code-" + me));
        AppDriver.waitFor(() -> {
            synchronized (server.log) {
                return server.log.subList(asked, server.log.size()).contains("GET /video/authentication/every/openid");
            }
        }, 20000);
        DrawingsActivity d = opened();
        assertNotNull("the withdraw screen opens", d);
        return d;
    }

    /** Key by key, as a user types: the field's input filter sees each key. */
    private static void type(EditText field, String keys) {
        // Inserts each character at the cursor, so the field's input filter sees one insertion per
        // key and can refuse it; setText would hand over the whole string at once.
        for (char c : keys.toCharArray()) field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
    }

    @Test
    public void takeRedPacketsThenWithdrawToWeChatAndSeeTheRecord() throws Exception {
        WalletActivity wallet = wallet();
        assertEquals("0.00", ((android.widget.TextView) wallet.findViewById(R.id.tv_wallet_money)).getText().toString());
        assertFalse("nothing to withdraw yet", wallet.findViewById(R.id.tv_wallet_drawings).isEnabled());
        take(wallet, "新人红包");
        assertTrue(shows(wallet, "1.50"));
        assertNotNull("the red packet opens", dialog(wallet, "red_packet"));
        take(wallet, "签到红包");
        assertTrue(shows(wallet, "2.30"));
        // 150 + 80 = 230 hundredths on the server, matching the 2.30 shown.
        assertEquals(230, balance());

        DrawingsActivity d = drawings(wallet);
        assertTrue(shows(d, "Wen " + me));
        EditText amount = d.findViewById(R.id.et_drawings);
        type(amount, "1.2");
        d.findViewById(R.id.tv_drawings_ok).performClick();
        DialogFragment result = dialog(d, "drawings_success");
        assertTrue(texts(result.getDialog().getWindow().getDecorView()).contains("提现成功"));
        assertTrue(texts(result.getDialog().getWindow().getDecorView()).contains("1.20元"));
        // The server took the withdrawal off the balance: 230 − 120 = 110.
        assertEquals(110, balance());
        result.getDialog().findViewById(R.id.tv_drawings_ok).performClick();
        RedPacketHistoryActivity history = opened();
        assertTrue(shows(history, "- 1.20元"));
        assertTrue(shows(history, "提现"));
    }

    /** Recreated while the result shows (turned, or restored after the app was killed), the screen shows it again. */
    @Test
    public void theResultDialogComesBackAfterTheScreenIsRecreated() throws Exception {
        WalletActivity wallet = wallet();
        take(wallet, "新人红包");
        assertTrue(shows(wallet, "1.50"));
        // Rebuilds the withdraw screen from the intent drawings() opened it with, under a
        // controller that can save and restore it. Only one packet was taken, so the balance is
        // 1.50 and 1.2 is allowed.
        ActivityController<DrawingsActivity> c = Robolectric.buildActivity(DrawingsActivity.class, drawings(wallet).getIntent()).setup();
        type(c.get().findViewById(R.id.et_drawings), "1.2");
        c.get().findViewById(R.id.tv_drawings_ok).performClick();
        dialog(c.get(), "drawings_success");
        Bundle state = new Bundle();
        // Takes the screen through the steps used when it is turned or killed, saving its state
        // into state before destroy.
        c.pause().stop().saveInstanceState(state).destroy();
        // The new activity, set up with the saved state, must bring back the result dialog by
        // itself; nothing is clicked again.
        DrawingsActivity again = Robolectric.buildActivity(DrawingsActivity.class, c.getIntent()).setup(state).get();
        DialogFragment result = dialog(again, "drawings_success");
        assertTrue(texts(result.getDialog().getWindow().getDecorView()).contains("1.20元"));
        result.getDialog().findViewById(R.id.tv_drawings_ok).performClick();
        assertTrue(shows(opened(), "- 1.20元"));
    }

    @Test
    public void anAmountOverTheBalanceCannotBeTyped() throws Exception {
        WalletActivity wallet = wallet();
        take(wallet, "新人红包");
        assertTrue(shows(wallet, "1.50"));
        DrawingsActivity d = drawings(wallet);
        EditText amount = d.findViewById(R.id.et_drawings);
        // With a balance of 1.50 the filter refuses any key that would exceed it. "3" is over
        // 1.50, and "0" would be a leading zero. In "1.6" the 1 and the point are kept, but the 6
        // is dropped because 1.6 > 1.50.
        type(amount, "3");
        assertEquals("over the balance: refused", "", amount.getText().toString());
        assertFalse(d.findViewById(R.id.tv_drawings_ok).isEnabled());
        type(amount, "0");
        assertEquals("no leading zero", "", amount.getText().toString());
        type(amount, "1.6");
        assertEquals("1.6 is over the balance", "1.", amount.getText().toString());
        // Typing "234" after "1.": the 2 gives 1.2 and the 3 gives 1.23, while the 4 would be a
        // third decimal, so it is dropped.
        type(amount, "234");
        assertEquals("two decimals at most", "1.23", amount.getText().toString());
        assertTrue(d.findViewById(R.id.tv_drawings_ok).isEnabled());
        assertTrue(shows(d, "可用金额¥1.50元，每笔提现最低1元，上限200元。"));
    }

    @Test
    public void aDigitTypedBeforeThePointCannotRaiseTheAmountOverTheBalance() throws Exception {
        WalletActivity wallet = wallet();
        take(wallet, "新人红包");
        assertTrue(shows(wallet, "1.50"));
        EditText amount = drawings(wallet).findViewById(R.id.et_drawings);
        type(amount, "1.2");
        // Moves the cursor to the start so the next key goes before the digits; the filter must
        // judge the whole resulting text, 91.2, not the key alone.
        amount.setSelection(0);
        type(amount, "9");
        assertEquals("91.2 is over the balance", "1.2", amount.getText().toString());
    }

    @Test
    public void theServerRefusesMoreThanTheBalanceAndKeepsAFailedRecord() throws Exception {
        WalletActivity wallet = wallet();
        take(wallet, "新人红包");
        take(wallet, "签到红包");
        assertTrue(shows(wallet, "2.30"));
        DrawingsActivity d = drawings(wallet);
        // Lowers the stored balance to 50 after the screen has opened, so the phone still allows
        // up to 2.30 while the server holds only 0.50.
        synchronized (server.store) {
            server.store.find("wallets", "mediaId", me).addProperty("money", 50L); // spent elsewhere meanwhile
        }
        type(d.findViewById(R.id.et_drawings), "2");
        // 2.00 passes the phone's check against 2.30 but exceeds the server's 50 hundredths, so
        // the refusal must come from the server.
        d.findViewById(R.id.tv_drawings_ok).performClick();
        DialogFragment result = dialog(d, "drawings_fail");
        assertTrue(texts(result.getDialog().getWindow().getDecorView()).contains("提现失败"));
        assertEquals(50, balance());
        result.getDialog().findViewById(R.id.tv_drawings_ok).performClick();
        RedPacketHistoryActivity history = opened();
        // The failed withdrawal is still recorded, and the history shows the server's reason for
        // it.
        assertTrue(shows(history, "余额不足"));
    }
}
