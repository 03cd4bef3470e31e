/*
 * Drives the token interceptor against the local API server: each test signs in as media 1001 with
 * the token "expired" and the refresh token "rt-1001", then fires one home-point request. If the
 * server's store holds a pair with that refresh token, the test expects the kept token to become
 * one the server stores, the refresh token to change, the old pair to be gone and the first
 * request to succeed. If no pair is stored, it expects the user to be cleared and the login screen
 * started. The field answered is written by the request's success callback and polled from the
 * test thread.
 */
package ai.talbevan.haike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.HomeBean;
import ai.talbevan.haike.bean.TokenBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.https.FirstIpManager;
import com.lzy.okgo.model.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The token interceptor: a 401 answer starts a refresh; a refused refresh signs the user out. */
@RunWith(RobolectricTestRunner.class)
public class InitOkGoTest {

    /**
     * The server shared through AppDriver; its store decides whether a refresh succeeds.
     */
    private ApiServer server;
    /**
     * Becomes true only when the home-point request succeeds, which in the refresh test means it
     * was sent again with the new token.
     */
    private boolean answered;

    @Before
    public void signedInWithAnExpiredToken() throws Exception {
        // Setup runs before each test, so both tests begin from the same signed-in state.
        server = AppDriver.server();
        new FirstIpManager(ApplicationProvider.getApplicationContext()).saveFirstProtocol();
        // Media id 1001 matches the mediaId of the pair the refresh test stores.
        MyInfoManager.setUserInfo(new Gson().fromJson("{\"mediaId\":\"1001\",\"mediaType\":\"ugc\"}", UserBean.class));
        // The refresh token is what the server looks up; the token itself is meant to fail.
        MyInfoManager.setNowToken(new Gson().fromJson("{\"token\":\"expired\",\"refreshToken\":\"rt-1001\"}", TokenBean.class));
    }

    /**
     * The request passes this test as its tag and leaves dataError empty, so a failed request
     * shows only as answered staying false.
     */
    private void anyCall() {
        RequestDataManager.getHomePoint(this, new OkGoJsonCallback<BaseResponse<HomeBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<HomeBean>> response) {
                answered = true;
            }

            @Override
            public void dataError(Response<BaseResponse<HomeBean>> response) {
            }
        });
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheNewPairKept() {
        JsonObject pair = new JsonObject();
        pair.addProperty("token", "retired");
        pair.addProperty("refreshToken", "rt-1001");
        pair.addProperty("mediaId", "1001");
        // The store is locked because server threads may read it while the test writes.
        synchronized (server.store) {
            // A pair whose refresh token matches the signed-in user's lets the refresh succeed;
            // its token "retired" differs from "expired", so the kept token still has to change.
            server.store.add("tokens", pair);
        }

        anyCall();

        // Polls for up to 10 s until the kept token is no longer "expired", which happens only
        // after a refresh answer.
        assertTrue(AppDriver.waitFor(() -> !"expired".equals(MyInfoManager.getNowToken().getToken()), 10000));
        String fresh = MyInfoManager.getNowToken().getToken();
        // The new token must be one the server issued and stored.
        assertNotNull(server.store.find("tokens", "token", fresh));
        // The refresh token rotates too, so "rt-1001" cannot be used twice.
        assertNotEquals("rt-1001", MyInfoManager.getNowToken().getRefreshToken());
        assertNull("the old pair is retired", server.store.find("tokens", "refreshToken", "rt-1001"));
        assertTrue("the call is resent with the new token", AppDriver.waitFor(() -> answered, 10000));
    }

    @Test
    public void aRefusedRefreshSignsOutAndOpensLogin() {
        // No pair is stored in this test, so the server refuses the refresh.
        anyCall();

        assertTrue(AppDriver.waitFor(() -> MyInfoManager.getUserInfo() == null, 10000));
        // The login screen is started from the Application context, so its shadow holds the
        // intent, not an activity's.
        Intent next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
