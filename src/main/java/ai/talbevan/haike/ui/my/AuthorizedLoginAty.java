/*
 * Lets a signed-in user confirm a login authorized by a scanned QR code. initView parses the
 * "result" JSON extra into scanResultBean and shows its media name. The login button sends an
 * authentication request built from that bean and the current token. The ScanView callbacks report
 * the outcome with a toast and open AuthorizedFailureAty with type "authorize" on either kind of
 * failure. Users without user info are sent to LoginActivity instead of making the request.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.utils.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 扫描授权登录
 */
public class AuthorizedLoginAty extends BaseActivity<ScanPresenter> implements ScanView {


    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_mac)
    ImageView imgMac;
    @BindView(R.id.tv_nickname)
    TextView  tvNickname;
    @BindView(R.id.tv_notice)
    TextView  tvNotice;
    @BindView(R.id.tv_cancel)
    TextView  tvCancel;
    @BindView(R.id.tv_login)
    TextView  tvLogin;


    /**
     * Set once in initView and read by requstLogin when the login button is pressed.
     */
    private ScanResultBean scanResultBean;


    @Override
    protected void initData() {

    }

    @Override
    protected ScanPresenter createPresenter() {
        return new ScanPresenter();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected int getRootView() {
        return R.layout.act_authorized_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

            String result = getIntent().getStringExtra("result");
            Gson gson = new Gson();
            scanResultBean = gson.fromJson(result, ScanResultBean.class);
            String mediaName = scanResultBean.getMediaName();
            // An empty or null media name leaves the layout's default nickname text.
            if(!TextUtils.isEmpty(mediaName)){
                tvNickname.setText(mediaName);
            }

    }



    @OnClick({R.id.img_cancel, R.id.tv_cancel, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cancel controls simply close the screen.
            case R.id.img_cancel:
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_login:
                // With no stored user info, the user is sent to log in and no request is made.
                if (MyInfoManager.getUserInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    requstLogin();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the token when the button is pressed, not when the screen opens, and sends it with the
     * scanned pgcId, qrCode and qrType.
     */
    private void requstLogin() {
        String token = MyInfoManager.getNowToken().getToken();
        mPresenter.getScanAuthentication(scanResultBean.getPgcId(), token, scanResultBean.getQrCode(), scanResultBean.getQrType());
    }

    @Override
    public void getAuthenticationSuccess(ScanLoginBean scanLoginBean) {
        // A null response leaves the screen open with no message.
        if(scanLoginBean==null) return;
        // Only code 200 counts as success. Any other code shows a toast and opens the failure
        // screen. The screen finishes either way.
        if (scanLoginBean.getCode() == 200) {
            ToastUtil.showShort("登录成功");
        }else {
            ToastUtil.showShort("登录失败");
            Bundle bundle = new Bundle();
            bundle.putString("type", "authorize");
            Intent mIntent = new Intent(this, AuthorizedFailureAty.class);
            mIntent.putExtras(bundle);
            startActivity(mIntent);
        }
        finish();
    }


    @Override
    public void getAuthenticationFail() {

        // Unlike the success callback, this one does not finish, so going back from the failure
        // screen returns to this login screen.
        ToastUtil.showShort("登录失败");
        Bundle bundle = new Bundle();
        bundle.putString("type", "authorize");
        Intent mIntent = new Intent(this, AuthorizedFailureAty.class);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    /**
     * Required by ScanView. The invite and media-member callbacks are not used on this screen.
     */
    @Override
    public void getEnsureRequestFail() {

    }

    @Override
    public void getEnsureRequestSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getMediaMemberFail() {

    }

    @Override
    public void getMediaMemberSuccess(ScanLoginBean scanLoginBean) {

    }
}
