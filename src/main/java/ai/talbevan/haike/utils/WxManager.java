/*
 * Keeps one shared IWXAPI handle. regToWx creates and registers it, and sendResp then sends an
 * authorization request for user-info scope. regToWx must run first, because api stays null until
 * it does.
 */
package ai.talbevan.haike.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxManager {

    private static WxManager instance;
    private IWXAPI api;

    private WxManager() {
    }

    public static WxManager newInstance() {

        if (instance == null) {
            instance = new WxManager();
        }
        return instance;
    }

    /**
     * 注册app
     */
    public void regToWx(Context context) {

        // The same app id must be passed to createWXAPI and registerApp, or the registration and
        // the handle disagree.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 发送第一步请求Code
     */
    public void sendResp() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; // 获取用户信息
        req.state = "wechat_sdk_demo_test"; // 用于保持请求和回调的状态，授权请求后原样带回给第三方
        api.sendReq(req);
    }

}
