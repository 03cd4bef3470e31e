/*
 * Runs phone-number registration and password recovery, and also signs users in through WeChat,
 * Weibo or QQ. On the phone path, the confirm button opens a TCaptchaDialog. A passed captcha asks
 * the presenter for an SMS code, and success opens VerifyCodeFragment. A checked code then opens
 * SettingPwdFragment, whose password goes to bindThirdLogin, register or resetPwd. Presenter
 * results come back through the RegisterView callbacks and chain onward: registration leads to
 * login, login to getUserInfo, and user info to getToken and a RongIM connection. Shared state:
 * intoType, set once from the intent; mCountryCode; the agreement flag that gates every sign-in;
 * and isThirdButton, which decides where a successful IM connection leads.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.botbrainlogin.WeiboLoginActivity;
import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.AddressBaseResponse;
import ai.talbevan.haike.bean.AddressDictionaryBean;
import ai.talbevan.haike.bean.CountryBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.LoginInfoBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.event.RefreshJMLoginEvent;
import ai.talbevan.haike.event.RefreshLoginInfoEvent;
import ai.talbevan.haike.event.WXCodeEvent;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.main.protocol.ProtocolActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.PhoneUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UserPersist;
import ai.talbevan.haike.utils.WxManager;
import ai.talbevan.haike.widget.CountryPop;
import ai.talbevan.haike.widget.MyFontTextView;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import um.lugq.socialsdk.SocialListener;
import um.lugq.socialsdk.SocialSdkManager;
import um.lugq.socialsdk.SocialUser;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {

    /**
     * Intent extra key for the mode. Callers put TYPE_REGISTER or TYPE_FIND_PWD under it, and
     * setNext relaunches this activity with TYPE_REGISTER.
     */
    public static final String INTO_TYPE = "into_type";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_FIND_PWD = "retrieve_pwd";
    @BindView(R.id.iv_register_back)
    ImageView ivRegisterBack;
    @BindView(R.id.tv_register_title)
    MyFontTextView titleTv;
    @BindView(R.id.tv_register_login)
    MyFontTextView tvRegisterLogin;
    @BindView(R.id.country_name_tv)
    MyFontTextView countryNameTv;
    @BindView(R.id.country_code_tv)
    MyFontTextView countryCodeTv;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.tv_register_ok)
    MyFontTextView tvRegisterOk;

    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_wb)
    ImageView ivLoginWb;
    /**
     * Kept as a field so later presenter callbacks can reset or dismiss the dialog that is
     * currently showing.
     */
    private VerifyCodeFragment verifyCodeFragment;
    /**
     * Filled by getCountrySuccess and handed unchanged to SelectorCountryFragment together with
     * letterList.
     */
    private List<CountryBean> countryBeanList;
    private List<String> letterList;
    private SettingPwdFragment settingPwdFragment;

    /**
     * Read once in initView and compared in the captcha listener, the password submit, the back
     * handling and the IM connect success.
     */
    private String intoType;
    /**
     * Phone code without the plus sign. It starts as "86" and is replaced by either country
     * picker. SMS, register and reset calls get it raw, while the third-party maps pass it through
     * StrUtils.getCountryCode.
     */
    private String mCountryCode;
    /**
     * Holds the last code of exactly six characters that was submitted; the code itself also
     * travels on through the checkVerifyCodeSuccess arguments.
     */
    private String mVerifyCode;

    ImageView iv_agreement;
    TextView tv_protocol, tv_privacy;
    /**
     * Starts false, so the user must tick iv_agreement before any third-party sign-in or the
     * captcha can start.
     */
    private boolean agreement = false;
    /**
     * Built on the first successful fetch in showCountryPop and reused on later taps.
     */
    private CountryPop countryPop;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus refuses to register the same subscriber twice, so the check avoids that.
        // Registration is what lets getWXCode receive WXCodeEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_agreement = findViewById(R.id.iv_agreement);
        tv_protocol = findViewById(R.id.tv_protocol);
        tv_privacy = findViewById(R.id.tv_privacy);

        // Underlines the protocol and privacy links so they read as tappable.
        tv_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        iv_agreement.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);

        // Any value other than TYPE_FIND_PWD gets the registration title.
        intoType = getIntent().getStringExtra(INTO_TYPE);
        if (intoType.equals(TYPE_FIND_PWD)) {
            titleTv.setText("找回密码");
        } else {
            titleTv.setText("注册");
        }

        // Default code shown as "+86" until a picker changes it.
        mCountryCode = "86";
        countryCodeTv.setText("+" + mCountryCode);
    }

    @Override
    protected void initData() {
        // Passing false preloads the country lists without opening the selector, because
        // getCountrySuccess opens it only when show is true.
        mPresenter.getCountry(false);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1501: Weibo login request, 1502: Weibo login succeeded
        if (requestCode == 1501 && resultCode == WeiboLoginActivity.RESULT_WEIBO_SUCCESS) {
            String weiboUid = data.getStringExtra("weibo_uid");
            String weiboToken = data.getStringExtra("weibo_token");

            Map<String, Object> map = new HashMap<>();
            map.put("thirdCode", weiboUid);
            map.put("thirdToken", weiboToken);
            map.put("sourceType", "SUT02");
            map.put("productCode", "PRD002");
            map.put("countryCode", StrUtils.getCountryCode(mCountryCode));
            map.put("loginType", "login-004");
            map.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
            mPresenter.thirdlogin(map);
        } else if (requestCode == 1501) {
            dismissLoading();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    // After a passed captcha, request the SMS code (at most once every 2 seconds)
    TCaptchaVerifyListener listener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            try {
                // ticket and randstr are read before ret is checked, so JSON missing them ends in
                // the catch even when ret is nonzero. Only a ret of 0 goes on; any other value
                // does nothing.
                int retCode = jsonObject.getInt("ret");
                String ticket = jsonObject.getString("ticket");
                String randstr = jsonObject.getString("randstr");
                if (retCode == 0) {
                    Log.e("tag", "preTimeMillis==" + preTimeMillis + "  System.currentTimeMillis() - preTimeMillis==" + (System.currentTimeMillis() - preTimeMillis));
                    // Throttles SMS requests. With preTimeMillis at 10000, a callback at 11500
                    // gives 1500 < 2000 and returns, while one at 12100 passes and resets the
                    // mark. The first callback always passes because preTimeMillis starts at 0.
                    if ((System.currentTimeMillis() - preTimeMillis) < 2000) {
                        return;
                    }
                    preTimeMillis = System.currentTimeMillis();

                    // The phone text is re-read and trimmed when the callback runs, and intoType
                    // picks the SMS type. Any other intoType sends nothing.
                    if (intoType.equals(TYPE_REGISTER)) {
                        mPresenter.requestVerifyCode(ticket, randstr, phoneEdit.getText().toString().trim(), mCountryCode, TYPE_REGISTER);
                        UIUtils.hideKeyboard(phoneEdit);
                    } else if (intoType.equals(TYPE_FIND_PWD)) {
                        mPresenter.requestVerifyCode(ticket, randstr, phoneEdit.getText().toString().trim(), mCountryCode, TYPE_FIND_PWD);
                        UIUtils.hideKeyboard(phoneEdit);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Time in milliseconds of the last SMS request sent from the captcha listener; 0 means none
     * yet.
     */
    private long preTimeMillis = 0;

    /**
     * Receives WXCodeEvent for as long as this activity is registered. An empty code hides the
     * loading that the WeChat button started and stops there. Otherwise the code goes to
     * thirdlogin.
     */
    @Subscribe
    public void getWXCode(WXCodeEvent codeEvent) {
        if (TextUtils.isEmpty(codeEvent.code)) {
            dismissLoading();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("thirdCode", codeEvent.code);
        // This path sends only the authorization code; the token slot is null.
        map.put("thirdToken", null);
        map.put("sourceType", "SUT02");
        map.put("productCode", "PRD002");
        map.put("countryCode", StrUtils.getCountryCode(mCountryCode));
        map.put("loginType", "login-002");
        Log.e("tag", "preTimeMillis 微信启动=getWXCode 注册");
        map.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
        mPresenter.thirdlogin(map);
    }


    /**
     * Uses the lists cached by getCountrySuccess. The callback updates the country name,
     * mCountryCode and the "+code" label together, so later requests use the chosen code.
     */
    private void showSelectorCountryFragment() {
        SelectorCountryFragment.newInstance(countryBeanList, letterList, new SelectorCountryFragment.CountrySelectedListener() {
            @Override
            public void updateCountry(CountryBean countryBean) {
                countryNameTv.setText(countryBean.countryName);
                mCountryCode = countryBean.countryCode;
                countryCodeTv.setText("+" + countryBean.countryCode);
            }
        }).show(getSupportFragmentManager(), "selector_country");
    }

    private void showVerifyCodeFragment(final String phoneNum, final String countryCode, final String type) {
        verifyCodeFragment = VerifyCodeFragment.newInstance(phoneNum, new VerifyCodeFragment.InputOverListener() {
            @Override
            public void inputCode(String verifyCode) {
                // Accepts exactly six characters; anything shorter or longer shows a toast and
                // clears the input for another try. The check result arrives in
                // checkVerifyCodeSuccess or checkVerifyCodeFail.
                if (verifyCode.length() == 6) {
                    mVerifyCode = verifyCode;
                    mPresenter.checkVerifyCode(phoneNum, countryCode, verifyCode, type);
                } else {
                    UIUtils.showToastLong("请输入正确的验证码");
                    verifyCodeFragment.resetEdit();
                }
            }
        });
        verifyCodeFragment.show(getSupportFragmentManager(), "verify_code");
    }

    private void showSettingPwdFragment(final String phoneNum, final String countryCode, final String verifyCode, final String type) {
        settingPwdFragment = SettingPwdFragment.newInstance(new SettingPwdFragment.SettingPwdListener() {
            @Override
            public void settingPwdOk(String pwdStr) {
                // An isGrant of "0" in the stored ugc login info marks the third-party account
                // that setNext sent here. That account is bound to this phone and password instead
                // of creating a new one. Otherwise intoType chooses between register and resetPwd.
                if (MyInfoManager.getUgcLoginInfo() != null && StrUtils.setString(MyInfoManager.getUgcLoginInfo().getIsGrant()).equals("0")) {
                    LoginBean bean = MyInfoManager.getUgcLoginInfo();
                    Map<String, Object> map = new HashMap<>();
                    map.put("openId", bean.getOpenId());
                    map.put("unionId", bean.getUnionId());
                    map.put("mediaName", bean.getMediaName());
                    map.put("icon", bean.getIcon());
                    map.put("phone", phoneNum);
                    map.put("loginType", bean.getLoginType());
                    // Reads the mCountryCode field rather than the countryCode argument, so it
                    // reflects the picker state at the moment of submission.
                    map.put("countryCode", StrUtils.getCountryCode(mCountryCode));
                    map.put("smsCode", verifyCode);
                    map.put("password", pwdStr);
                    map.put("productCode", "PRD002");
                    map.put("sourceType", "SUT02");
                    map.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
                    mPresenter.bindThirdLogin(map);
                } else if (intoType.equals(TYPE_REGISTER)) {
                    mPresenter.register(phoneNum, countryCode, pwdStr, verifyCode);
                } else {
                    mPresenter.resetPwd(phoneNum, countryCode, pwdStr, verifyCode);
                }
            }
        });
        settingPwdFragment.show(getSupportFragmentManager(), "setting_pwd");
    }

    @Override
    public void getCountrySuccess(List<CountryBean> countryBeanList, List<String> letterList, boolean show) {
        this.countryBeanList = countryBeanList;
        this.letterList = letterList;
        if (show) {
            showSelectorCountryFragment();
        }
    }

    @Override
    public void getCountryFail() {

    }

    @Override
    public void requestVerifyCodeSuccess(String phoneNum, String countryCode, String type) {
        showVerifyCodeFragment(phoneNum, countryCode, type);
        tvRegisterOk.setEnabled(true);
    }

    @Override
    public void requestVerifyCodeFail(String msg) {
        UIUtils.showToast(msg);
        tvRegisterOk.setEnabled(true);
    }

    @Override
    public void checkVerifyCodeSuccess(String phoneNum, String countryCode, String verifyCode, String type) {
        // Closes the code dialog before opening the password dialog, carrying the verified code
        // forward for the final request.
        verifyCodeFragment.dismissAllowingStateLoss();
        showSettingPwdFragment(phoneNum, countryCode, verifyCode, type);
    }

    @Override
    public void checkVerifyCodeFail(String msg) {
        UIUtils.showToast(msg);
        // Clears the entered code so the user can type it again in the same dialog.
        verifyCodeFragment.resetEdit();
    }

    @Override
    public void registerSuccess(LoginInfoBean loginInfoBean, String phoneNum, String countryCode, String pwdStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("password", pwdStr);
        map.put("sourceType", "SUT02");
        map.put("productCode", "PRD002");
        map.put("countryCode", countryCode);
        map.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
        mPresenter.login(map);
    }

    @Override
    public void registerFail(String msg) {
        UIUtils.showToast(msg);
        // Resets the password dialog so the user can resubmit without a new SMS code.
        settingPwdFragment.setReset();
    }

    @Override
    public void resetPwdSuccess() {
        settingPwdFragment.dismissAllowingStateLoss();
        UIUtils.showToast("密码重置成功，请登录");
        // The recovery path ends here, and the user signs in from another screen.
        finish();
    }

    @Override
    public void resetPwdFail(String msg) {
        UIUtils.showToast(msg);
        settingPwdFragment.setReset();
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        // A null bean returns before dismissLoading, so the loading indicator stays up.
        if (bean == null) return;
        dismissLoading();
        // Stores the bean as both my info and ugc login info and its token as both ugc and current
        // token. User info is fetched only when mediaId is non-empty, and that fetch leads on to
        // the IM token.
        MyInfoManager.setMyInfo(bean);
        MyInfoManager.setUgcLoginInfo(bean);
        MyInfoManager.setUgcToken(bean.getTokenInfo());
        MyInfoManager.setNowToken(bean.getTokenInfo());
        if (!TextUtils.isEmpty(bean.getMediaId())) {
            mPresenter.getUserInfo(bean.getMediaId());
        }
        // A sticky post, so subscribers that register later still get the latest login info.
        EventBus.getDefault().postSticky(new RefreshLoginInfoEvent(bean));
        EventBus.getDefault().post(new RefreshJMLoginEvent(0));

        // 神策登陆
        SensorsDataAPI.sharedInstance().login(bean.getMediaId());

    }

    @Override
    public void loginFail(String msg) {
        dismissLoading();
        UIUtils.showToast(msg);
    }

    @Override
    public void getTokenSuccess(String token) {
        // The activity finishes whatever the token is. A non-empty token is saved, any existing IM
        // session is logged out, and a new connection is made; an empty token skips IM entirely.
        finish();
        if (!TextUtils.isEmpty(token)) {
            UserPersist.saveIMToken(token);
            RongIM.getInstance().logout();
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    // Only a phone registration, where isThirdButton is false, goes on to
                    // RegisterTipActivity; third-party sign-ins and password recovery just finish.
                    if (intoType.equals(TYPE_REGISTER)) {
                        if (isThirdButton) {
                            finish();
                        } else {
                            goActivityAndFinish(RegisterTipActivity.class);
                        }
                    } else {
                        finish();
                    }

                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    // Shows the error code, plus a second toast when the token is reported as
                    // incorrect.
                    ToastUtil.showShort("IM 连接失败errorCode==" + errorCode);
                    if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        ToastUtil.showShort("IM 连接失败 Incorrect");
                    }

                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {

                }
            });
        }
    }

    @Override
    public void getTokenFail(String errorMsg) {
        finish();
    }

    @Override
    public void thirdpartloginSucc(LoginBean loginInfoBean) {
        // Every third-party login result goes through setNext, which picks between binding and
        // finishing sign-in.
        setNext(loginInfoBean);
    }

    @Override
    public void getUserInfoSucc(final List<UserBean> mList) {
        // Only the first user in the list is used; refreshuser goes on to request the IM token.
        refreshuser(mList.get(0));
    }

    @Override
    public void getUserInfoFail() {

    }

    @Override
    public void binLoginSucc(LoginBean loginBean) {
        MyInfoManager.setMyInfo(loginBean);
        MyInfoManager.setUgcLoginInfo(loginBean);
        MyInfoManager.setUgcToken(loginBean.getTokenInfo());
        MyInfoManager.setNowToken(loginBean.getTokenInfo());
        mPresenter.getUserInfo(loginBean.getMediaId());
    }

    private void setNext(LoginBean loginBean) {
        // Info is stored before the checks, so a null bean is stored and nothing else happens.
        // isGrant "0" relaunches this activity in register mode, and the stored ugc info makes
        // settingPwdOk bind the account later. Any other bean stores its tokens and fetches user
        // info.
        MyInfoManager.setMyInfo(loginBean);
        MyInfoManager.setUgcLoginInfo(loginBean);
        if (loginBean != null && loginBean.getIsGrant() != null && loginBean.getIsGrant().equals("0")) {
            ToastUtil.showShort("用户系统升级，请绑定手机号后登录");
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra(INTO_TYPE, TYPE_REGISTER);
            startActivity(intent);
            finish();
        } else if (loginBean != null) {
            MyInfoManager.setUgcToken(loginBean.getTokenInfo());
            MyInfoManager.setNowToken(loginBean.getTokenInfo());
            mPresenter.getUserInfo(loginBean.getMediaId());
        }
    }

    private void refreshuser(UserBean bean) {
        // Saves the user and requests the IM token with its mediaId, name and icon; the answer
        // arrives in getTokenSuccess or getTokenFail.
        if (bean == null) return;
        MyInfoManager.setUserInfo(bean);
        mPresenter.getToken(bean.getMediaId(), bean.getName(), bean.getIcon());
    }

    @Override
    public void onClick(View view) {
        // Handles the three views wired in initView. The Sensors click tracking after the switch
        // runs for every id, including ones no case matches.
        switch (view.getId()) {
            case R.id.iv_agreement:
                // Flips the flag and swaps the drawable to match, ticked or unticked.
                agreement = !agreement;
                iv_agreement.setImageDrawable(agreement ? getResources().getDrawable(R.mipmap.agreement) : getResources().getDrawable(R.drawable.bg_agreement));
                break;
            case R.id.tv_privacy:
                IntentProtocolActivity("privacy");
                break;
            case R.id.tv_protocol:
                IntentProtocolActivity("protocol");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Uses the title as both the extra key and its value; for example "privacy" puts
     * privacy=privacy into the intent.
     */
    public void IntentProtocolActivity(String title) {
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra(title, title);
        mContext.startActivity(intent);
    }


    /**
     * True when a WeChat, Weibo or QQ button started the flow, false when the phone button did.
     * The IM connect success reads it.
     */
    private boolean isThirdButton;


    /**
     * Fetches its list through RequestDataManager on its own, separate from the presenter's
     * country lists. The first successful fetch builds the popup and shows it at the bottom centre
     * of fl_root; later taps reuse it without fetching.
     */
    private void showCountryPop() {
        if (countryPop == null) {
            RequestDataManager.getCountry(this, new OkGoJsonCallback<AddressBaseResponse>() {
                @Override
                public void dataSuccess(Response<AddressBaseResponse> response) {
                    List<AddressDictionaryBean> addressResponseData = response.body().getData();
                    countryPop = new CountryPop(RegisterActivity.this, new CountryPop.OnPopItemClickListener() {
                        @Override
                        public void onPopItemClick(View view, int position) {
                            // Guards against a null or empty list and a null entry. The popup is
                            // dismissed whether or not a country was applied.
                            if (addressResponseData != null && addressResponseData.size() > 0) {
                                if (addressResponseData.get(position) != null) {
                                    AddressDictionaryBean bean = addressResponseData.get(position);
                                    countryNameTv.setText(bean.getCountryCnName());
                                    mCountryCode = bean.getPhoneCode();
                                    countryCodeTv.setText("+" + bean.getPhoneCode());
                                }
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


    @OnClick({R.id.iv_login_wb, R.id.tv_register_login, R.id.country_name_tv, R.id.phone_edit, R.id.tv_register_ok, R.id.iv_login_wx, R.id.iv_login_qq, R.id.iv_register_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_wx:
                // Each third-party branch follows the same order: require the agreement, require
                // the app to be installed, mark isThirdButton, show loading, then start the login.
                // The loading is cleared by a failure path or by loginSuccess.
                if (!agreement) {
                    ToastUtil.showShort("请阅读并勾选用户协议");
                    return;
                }
                if (!PhoneUtils.isWeChatAvailable(this)) {
                    UIUtils.showToast("您的设备没有安装微信，请先安装");
                    return;
                }
                isThirdButton = true;
                showLoading("登录中……");
                // The WeChat authorization result comes back later as a WXCodeEvent handled in
                // getWXCode, not as a return value here.
                WxManager.newInstance().regToWx(this);
                WxManager.newInstance().sendResp();
                SCStatistics.loginTrack();
                break;
            case R.id.iv_login_wb:
                if (!agreement) {
                    ToastUtil.showShort("请阅读并勾选用户协议");
                    return;
                }
                if (!PhoneUtils.isSinaAvailable(this)) {
                    UIUtils.showToast("您的设备没有安装新浪微博，请先安装");
                    return;
                }
                isThirdButton = true;
                showLoading("登录中……");
                Intent intent = new Intent(this, WeiboLoginActivity.class);
                // Request code 1501 is what onActivityResult checks to pick up the Weibo result.
                startActivityForResult(intent, 1501);

                SCStatistics.loginTrack();
                break;
            case R.id.iv_login_qq:
                if (!agreement) {
                    ToastUtil.showShort("请阅读并勾选用户协议");
                    return;
                }
                if (!PhoneUtils.isQQClientAvailable(this)) {
                    UIUtils.showToast("您的设备没有安装QQ，请先安装");
                    return;
                }
                isThirdButton = true;
                showLoading("登录中……");
                // The QQ SDK's result is forwarded through onActivityResult to UMShareAPI. On
                // success the access token goes to thirdlogin with an empty thirdCode; on failure
                // only the loading is hidden.
                SocialSdkManager.loginQQ(this, new SocialListener() {
                    @Override
                    public void onSuccess(SocialUser socialUser, SHARE_MEDIA share_media) {
                        Map<String, Object> map = new HashMap<>();
                        if (share_media == SHARE_MEDIA.QQ) {
                            map.put("thirdCode", "");
                            map.put("thirdToken", socialUser.getAccessToken());
                            map.put("productCode", "PRD002");
                            map.put("sourceType", "SUT02");
                            map.put("countryCode", StrUtils.getCountryCode(mCountryCode));
                            map.put("loginType", "login-003");
                            map.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
                        }
                        mPresenter.thirdlogin(map);
                    }

                    @Override
                    public void onFail(String s) {
                        dismissLoading();
                    }
                });


                SCStatistics.loginTrack();
                break;
            case R.id.country_name_tv:
                showCountryPop();
                break;
            case R.id.iv_register_back:
                // Same routing as onBackPressed: registration just closes, and recovery returns to
                // LoginActivity.
                if (intoType.equals(TYPE_REGISTER)) {
                    finish();
                } else if (intoType.equals(TYPE_FIND_PWD)) {
                    goActivityAndFinish(LoginActivity.class);
                }
                break;
            case R.id.tv_register_login:
                goActivityAndFinish(LoginActivity.class);
                break;
            case R.id.tv_register_ok:
                // Hides the soft keyboard before the agreement toast, then requires a non-empty
                // trimmed phone number.
                if (!agreement) {
                    InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    ToastUtil.showShort("请阅读并勾选用户协议");
                    return;
                }
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    UIUtils.showToast("请输入手机号");
                    return;
                }

                // Marks this as a phone flow so a later IM connection leads to
                // RegisterTipActivity.
                isThirdButton = false;
                // The fast-click guard stops repeated taps from stacking captcha dialogs. The SMS
                // request itself is sent only from the listener once the captcha passes.
                if (!UIUtils.isFastClick()) {
                    TCaptchaDialog captchaDialog = new TCaptchaDialog(RegisterActivity.this, "YOUR_CAPTCHA_APP_ID", listener, null);
                    captchaDialog.show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back action applies only through these branches; an
        // intoType that matches neither leaves the screen open.
        if (intoType.equals(TYPE_REGISTER)) {
            finish();
        } else if (intoType.equals(TYPE_FIND_PWD)) {
            goActivityAndFinish(LoginActivity.class);
        }
    }
}
