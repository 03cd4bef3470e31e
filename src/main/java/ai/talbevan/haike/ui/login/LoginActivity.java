/*
 * Runs a sign-in screen that accepts either a phone number and password or a WeChat, QQ or Weibo
 * authorization, and passes the collected parameters to LoginPresenter. Every login path is
 * blocked until the agreement checkbox is ticked. The presenter answers through the LoginView
 * callbacks, which chain: a login result is stored by saveLoginBean, which asks for the user
 * profile when a media id exists; the profile leads to an IM token request, and token success
 * connects RongIM and closes the screen. Third-party results pass first through setNext, which can
 * send the user to registration instead. WeChat codes arrive over EventBus, and Weibo results
 * arrive through onActivityResult under request code 1501.
 */
package ai.talbevan.haike.ui.login;

import ai.talbevan.botbrainlogin.WeiboLoginActivity;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.AddressBaseResponse;
import ai.talbevan.haike.bean.AddressDictionaryBean;
import ai.talbevan.haike.bean.CountryBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.event.RefreshJMLoginEvent;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.event.WXCodeEvent;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.main.protocol.ProtocolActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.register.RegisterActivity;
import ai.talbevan.haike.ui.register.SelectorCountryFragment;
import ai.talbevan.haike.utils.PhoneUtils;
import ai.talbevan.haike.utils.RSAUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UserPersist;
import ai.talbevan.haike.utils.WxManager;
import ai.talbevan.haike.widget.CountryPop;
import ai.talbevan.haike.widget.MyFontTextView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import um.lugq.socialsdk.SocialListener;
import um.lugq.socialsdk.SocialSdkManager;
import um.lugq.socialsdk.SocialUser;

/**
 * Serves both as the presenter's view and as the click listener for the agreement toggle and the
 * two policy links, which initView binds by hand rather than through ButterKnife.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    @BindView(R.id.tv_login_country)
    MyFontTextView countryNameTv;
    @BindView(R.id.tv_login_country_code)
    MyFontTextView countryCodeTv;
    @BindView(R.id.et_login_phone)
    EditText phoneEdit;
    @BindView(R.id.et_login_pwd)
    EditText pwdEdit;
    @BindView(R.id.iv_login_pwd_visible)
    ImageView pwdVisibleBtn;
    @BindView(R.id.tv_login_find_pwd)
    MyFontTextView tvLoginFindPwd;
    @BindView(R.id.tv_login_login)
    MyFontTextView tvLoginLogin;
    @BindView(R.id.tv_login_register)
    MyFontTextView tvLoginRegister;
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_wb)
    ImageView ivLoginWb;

    /**
     * Built on the first successful country fetch and reused on later taps without fetching again.
     */
    private CountryPop countryPop;
    /**
     * Filled by getCountrySuccess, together with letterList, and read by
     * showSelectorCountryFragment.
     */
    private List<CountryBean> countryBeanList;
    private List<String> letterList;
    /**
     * Sent as countryCode with password logins. It is set to "86" in initView and replaced by
     * either country picker. It is stored without the "+", which is added only for display.
     */
    private String mCountryCode;
    ImageView iv_agreement;
    TextView tv_protocol,tv_privacy;
    /**
     * Flipped by taps on iv_agreement. It starts false, so the box must be ticked again each time
     * this screen is created.
     */
    private boolean agreement = false;

    @OnClick({R.id.tv_login_country, R.id.iv_login_back, R.id.iv_login_pwd_visible, R.id.tv_login_find_pwd,
            R.id.tv_login_login, R.id.tv_login_register, R.id.iv_login_wx, R.id.iv_login_qq, R.id.iv_login_wb,
            2131296792, 2131296793})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_country:
                showCountryPop();
                break;
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.iv_login_pwd_visible:
                // The button's selected state tracks whether the password is shown. The cursor is
                // moved back to the end of the text after each transformation change.
                if (pwdVisibleBtn.isSelected()) {
                    pwdVisibleBtn.setSelected(false);
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdEdit.setSelection(pwdEdit.getText().length());
                } else {
                    pwdVisibleBtn.setSelected(true);
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEdit.setSelection(pwdEdit.getText().length());
                }
                break;
            case R.id.tv_login_find_pwd:
                // Find-password and register both open RegisterActivity, differing only in
                // into_type, and finish this screen.
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("into_type", "retrieve_pwd");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_login_login:
                // Only this branch hides the soft keyboard before showing the agreement toast.
                if (!agreement){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    ToastUtil.showShort("请阅读并勾选用户协议");
                    return;
                }
                // Both fields are trimmed for the emptiness check and again when sent, so
                // whitespace-only input is rejected and surrounding spaces never reach the
                // request.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    UIUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
                    UIUtils.showToast("请输入密码");
                    return;
                }
                showLoading("登录中……");
                Map<String, Object> params = new HashMap<>();
                // Phone and password each go through RSAUtils.rsaEncode, and isEncryption=1 is
                // sent alongside them.
                params.put("phone", RSAUtils.Companion.rsaEncode(phoneEdit.getText().toString().trim()));
                params.put("password", RSAUtils.Companion.rsaEncode(pwdEdit.getText().toString().trim()));
                params.put("isEncryption", 1);
                params.put("sourceType", "SUT02");
                params.put("productCode", "PRD002");
                params.put("countryCode", mCountryCode);
                // All four login paths add the analytics SDK's anonymousId to their parameters.
                params.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
                // The answer comes back through loginSuccess or loginFail. The loading dialog
                // stays up until a later callback dismisses it or the screen finishes.
                mPresenter.login(params);
                SCStatistics.loginTrack();
                break;
            case R.id.tv_login_register:
                Intent intent2 = new Intent(this, RegisterActivity.class);
                intent2.putExtra("into_type", "register");
                startActivity(intent2);
                finish();
                break;
            case R.id.iv_login_wx:
                if (!agreement){
                    ToastUtil.showShort("请阅读并勾选用户协议");
                    return;
                }

                // The presenter is not called here. The WeChat code comes back later as a
                // WXCodeEvent handled by getWXCode.
                if (!PhoneUtils.isWeChatAvailable(this)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                    return;
                }
                showLoading("登录中……");
                WxManager.newInstance().regToWx(this);
                WxManager.newInstance().sendResp();
                Log.e("tag", "preTimeMillis 微信启动==");
                SCStatistics.loginTrack();
                break;
            case R.id.iv_login_qq:
                if (!agreement){
                    ToastUtil.showShort("请阅读并勾选用户协议");
                    return;
                }

                if (!PhoneUtils.isQQClientAvailable(this)) {
                    UIUtils.showToast("您的设备没有安装QQ，请先安装");
                    return;
                }
                showLoading("登录中……");
                // QQ success sends the access token as thirdToken with an empty thirdCode and
                // loginType login-003. The params are filled only when the reported platform is
                // QQ.
                SocialSdkManager.loginQQ(this, new SocialListener() {
                    @Override
                    public void onSuccess(SocialUser socialUser, SHARE_MEDIA share_media) {
                        Map<String, Object> params = new HashMap<>();
                        if (share_media == SHARE_MEDIA.QQ) {
                            params.put("thirdCode", "");
                            params.put("thirdToken", socialUser.getAccessToken());
                            params.put("productCode", "PRD002");
                            params.put("sourceType", "SUT02");
                            params.put("loginType", "login-003");
                            params.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
                        }
                        mPresenter.thirdlogin(params);
                    }

                    @Override
                    public void onFail(String s) {
                        // A QQ failure only removes the loading dialog and shows no message.
                        dismissLoading();
                    }
                });
                SCStatistics.loginTrack();
                break;
            case R.id.iv_login_wb:
                if (!agreement){
                    ToastUtil.showShort("请阅读并勾选用户协议");
                    return;
                }

                if (!PhoneUtils.isSinaAvailable(this)) {
                    UIUtils.showToast("您的设备没有安装新浪微博，请先安装");
                    return;
                }
                showLoading("登录中……");
                // The Weibo result is matched in onActivityResult by this same request code, 1501.
                startActivityForResult(new Intent(this, WeiboLoginActivity.class), 1501);
                SCStatistics.loginTrack();
                break;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // EventBus throws when an object registers twice, so the call is guarded. The matching
        // unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        iv_agreement = findViewById(R.id.iv_agreement);
        tv_protocol = findViewById(R.id.tv_protocol);
        tv_privacy = findViewById(R.id.tv_privacy);
        // Underlines the two policy links so they read as tappable text.
        tv_protocol.getPaint().setFlags( Paint. UNDERLINE_TEXT_FLAG ); //下划线
        tv_privacy.getPaint().setFlags( Paint. UNDERLINE_TEXT_FLAG );; //下划线
        iv_agreement.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        // The default code shows as "+86". The country name label keeps whatever text the layout
        // gives it.
        mCountryCode = "86";
        countryCodeTv.setText("+" + mCountryCode);
    }

    private void showCountryPop() {
        // The first tap fetches the country list through RequestDataManager.getCountry and builds
        // the popup inside the success callback. On an error, countryPop stays null, so the next
        // tap fetches again.
        if (countryPop == null) {
            RequestDataManager.getCountry(this, new OkGoJsonCallback<AddressBaseResponse>() {
                @Override
                public void dataSuccess(Response<AddressBaseResponse> response) {
                    AddressBaseResponse data = response.body();
                    List<AddressDictionaryBean> addressResponseData = data.getData();
                    countryPop = new CountryPop(LoginActivity.this, new CountryPop.OnPopItemClickListener() {
                        @Override
                        public void onPopItemClick(View v, int position) {
                            // Guards against a null or empty list and a null item. For example,
                            // picking an item whose phone code is "44" sets mCountryCode to "44"
                            // and shows "+44". The popup is dismissed whether or not the item was
                            // used.
                            if (addressResponseData != null && addressResponseData.size() > 0 && addressResponseData.get(position) != null) {
                                AddressDictionaryBean bean = addressResponseData.get(position);
                                countryNameTv.setText(bean.getCountryCnName());
                                mCountryCode = bean.getPhoneCode();
                                countryCodeTv.setText("+" + bean.getPhoneCode());
                            }
                            countryPop.dismiss();
                        }
                    }, findViewById(R.id.ll_main), addressResponseData);
                    countryPop.showAtLocation((View) findViewById(R.id.fl_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                @Override
                public void dataError(Response<AddressBaseResponse> response) {
                    getCountryFail();
                }
            });
        } else {
            countryPop.showAtLocation((View) findViewById(R.id.fl_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    protected void initData() {
        // Puts the initial focus on the phone field instead of the password field.
        pwdEdit.clearFocus();
        phoneEdit.requestFocus();
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void getWXCode(WXCodeEvent event) {
        if (TextUtils.isEmpty(event.code)) {
            dismissLoading();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("thirdCode", event.code);
        params.put("thirdToken", null);
        params.put("sourceType", "SUT02");
        params.put("productCode", "PRD002");
        params.put("loginType", "login-002");
        Log.e("tag", "preTimeMillis 微信启动=getWXCode=" + event.code);
        params.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
        mPresenter.thirdlogin(params);
    }

    /**
     * Does nothing, so after a failed fetch no popup is built and the country stays unchanged.
     */
    @Override
    public void getCountryFail() {

    }

    @Override
    public void getCountrySuccess(List<CountryBean> mList, List<String> mLetterList, boolean show) {
        this.countryBeanList = mList;
        this.letterList = mLetterList;
        if (show) {
            showSelectorCountryFragment();
        }
    }

    @Override
    public void loginSuccess(LoginBean data) {
        saveLoginBean(data);
    }

    @Override
    public void getUserInfoSucc(List<UserBean> userBeans) {
        // Only the first user in the returned list is used.
        refreshuser(userBeans.get(0));
    }

    @Override
    public void getUserInfoFail() {
    }

    private void refreshuser(UserBean userBean) {
        // A null user stops the chain here, so no IM token is requested.
        if (userBean == null) return;
        MyInfoManager.setUserInfo(userBean);
        mPresenter.getToken(userBean.getMediaId(), userBean.getName(), userBean.getIcon());
    }

    @Override
    public void thirdpartloginSucc(LoginBean loginInfoBean) {
        setNext(loginInfoBean);
    }

    private void setNext(LoginBean loginBean) {
        // Login info is stored before the isGrant check, so it is saved even for users redirected
        // to registration. If isGrant is "0", the user is sent to register. A null bean matches
        // neither branch, so nothing further happens.
        MyInfoManager.setUgcLoginInfo(loginBean);
        MyInfoManager.setMyInfo(loginBean);
        if (loginBean != null && loginBean.getIsGrant() != null && loginBean.getIsGrant().equals("0")) {
            ToastUtil.showShort("用户系统升级，请绑定手机号后登录");
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("into_type", "register");
            startActivity(intent);
            finish();
        } else if (loginBean != null) {
            saveLoginBean(loginBean);
        }
    }

    /**
     * Stores the token info in two slots and reports the user to analytics. The profile, and after
     * it the IM token, are requested only when mediaId is non-empty. Otherwise the chain that
     * finishes the screen never starts.
     */
    private void saveLoginBean(LoginBean loginBean) {
        MyInfoManager.setUgcLoginInfo(loginBean);
        MyInfoManager.setUgcToken(loginBean.getTokenInfo());
        MyInfoManager.setNowToken(loginBean.getTokenInfo());
        if (!TextUtils.isEmpty(loginBean.getMediaId()))
            mPresenter.getUserInfo(loginBean.getMediaId());
        SCStatistics.setUserinfo(loginBean);
        // Runs one second later, independent of the profile request. The login event is posted
        // sticky, so subscribers that register afterward still receive it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new RefreshLoginInfoEvent(loginBean));
                EventBus.getDefault().post(new RefreshJMLoginEvent(0));
                // The analytics login id joins mediaType and mediaId with "_". For example,
                // mediaType "A" and mediaId "42" give "A_42".
                SensorsDataAPI.sharedInstance().login(StrUtils.setString(loginBean.getMediaType()) + "_" + StrUtils.setString(loginBean.getMediaId()));
            }
        }, 1000);

    }

    @Override
    public void loginFail(String msg) {
        Log.e("tag", "preTimeMillis 微信启动=msg=" + msg);
        dismissLoading();
        UIUtils.showToast(msg);
    }

    @Override
    public void getTokenSuccess(String rongToken) {
        ToastUtil.showToastTime(this, "登录成功", 500);
        finish();
        if (!TextUtils.isEmpty(rongToken)) {
            UserPersist.saveIMToken(rongToken);
            RongIM.getInstance().logout();
            
            RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    finish();
                }

                @Override
                public void onSuccess(String res) {
                    finish();
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    finish();
                    // If RongIM rejects the token, a new one is requested using the stored user
                    // info. That request arrives back here through getTokenSuccess.
                    if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        //从 APP 服务获取新 token，
                        UserBean userBean = MyInfoManager.getUserInfo();
                        if (userBean != null && mPresenter != null) {
                            mPresenter.getToken(userBean.getMediaId(), userBean.getName(), userBean.getIcon());
                        }
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void getTokenFail(String errorMsg) {
        finish();
        dismissLoading();
        ToastUtil.showShort(errorMsg);
    }

    /**
     * Uses the lists cached by getCountrySuccess. A selection updates the label and mCountryCode
     * the same way the popup does.
     */
    private void showSelectorCountryFragment() {
        SelectorCountryFragment dialog = SelectorCountryFragment.newInstance(countryBeanList, letterList, new SelectorCountryFragment.CountrySelectedListener() {
            @Override
            public void updateCountry(CountryBean countryBean) {
                countryNameTv.setText(countryBean.countryName);
                mCountryCode = countryBean.countryCode;
                countryCodeTv.setText("+" + countryBean.countryCode);
            }
        });
        dialog.show(getSupportFragmentManager(), "selector_country");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful Weibo result sends weibo_uid as thirdCode and weibo_token as thirdToken,
        // with loginType login-004.
        if (requestCode == 1501 && resultCode == WeiboLoginActivity.RESULT_WEIBO_SUCCESS) {
            // 回调成功
            String openId = data.getStringExtra("weibo_uid");
            String accessToken = data.getStringExtra("weibo_token");

            Map<String, Object> params = new HashMap<>();
            params.put("thirdCode", openId);
            params.put("thirdToken", accessToken);
            params.put("sourceType", "SUT02");
            params.put("productCode", "PRD002");
            params.put("loginType", "login-004");
            params.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
            mPresenter.thirdlogin(params);

        } else if (requestCode == 1501) {


            // Any other result for request 1501, such as a cancel, only removes the loading
            // dialog.
            dismissLoading();
        } else {
            // All other request codes are passed to UMShareAPI so the share SDK can deliver its
            // own authorization results.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_agreement:
                // Each tap flips the flag and swaps the checkbox image to match the new state.
                agreement = !agreement;
                iv_agreement.setImageDrawable(agreement?getResources().getDrawable(R.mipmap.agreement):getResources().getDrawable(R.drawable.bg_agreement));
                break;
            case R.id.tv_protocol:
                //用户服务协议
                IntentProtocolActivity("protocol");
                break;
            case R.id.tv_privacy:
                //隐私政策
                IntentProtocolActivity("privacy");
                break;
        }
        // Reports every tap to analytics auto-tracking, since these views use a plain click
        // listener rather than ButterKnife.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses the given string as both the extra's key and its value; for example, "privacy" produces
     * the extra privacy=privacy.
     */
    public void IntentProtocolActivity(String protocol) {

        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra(protocol,protocol);
        mContext.startActivity(intent);
    }
}
