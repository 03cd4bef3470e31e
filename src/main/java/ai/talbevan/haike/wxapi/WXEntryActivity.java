package ai.talbevan.haike.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import ai.talbevan.haike.event.WXCodeEvent;

/**
 * WeChat answers the sign-in request of WxManager.sendResp here; the authorization code goes on
 * as a WXCodeEvent (an empty code when the user refused or cancelled).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean ok = resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK;
        EventBus.getDefault().post(new WXCodeEvent(ok ? ((SendAuth.Resp) resp).code : ""));
        finish();
    }
}
