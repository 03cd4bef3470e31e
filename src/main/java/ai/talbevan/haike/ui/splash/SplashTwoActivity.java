/*
 * Second splash screen that fetches the product protocol text and shows it in a SecretDailog.
 * initData starts the request through SplashTwoPresenter. protocolSuccess receives the result, or
 * null on failure, builds the dialog and waits for its callback. Any callback event, whatever its
 * name or data, opens MainActivity and finishes this screen.
 */
package ai.talbevan.haike.ui.splash;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.ProtocolBean;
import ai.talbevan.haike.ui.common.SecretDailog;
import ai.talbevan.haike.ui.main.MainActivity;

import android.content.Intent;
import android.os.Bundle;

public class SplashTwoActivity extends BaseActivity<SplashTwoPresenter> implements SplashTwoView{
    @Override
    protected SplashTwoPresenter createPresenter() {
        return new SplashTwoPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_splash_two;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mPresenter.getProductProtocol();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Back gets the default handling here, unlike in SplashActivity, which consumes the back key.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void protocolSuccess(ProtocolBean dataBean) {
        // A missing body, data or protocol text shows the dialog without the text; its links still
        // open the agreement and the privacy policy.
        String secret=dataBean==null|| dataBean.getData()==null?null:dataBean.getData().getProtocol();
        SecretDailog dailog = new SecretDailog(this, secret);
        dailog.show();
        dailog.setICallback((eventName, eventData) -> {
            Intent intent = new Intent(SplashTwoActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        });

    }
}
