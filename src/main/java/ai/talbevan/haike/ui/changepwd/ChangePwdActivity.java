/*
 * Runs the change-password flow for the logged-in phone number in three steps, each driven through
 * ChangePwdPresenter. A captcha must pass before a code is requested, and a typed six-character
 * code is then checked. Only a checked code opens SettingPwdFragment, whose new password is sent
 * together with that code. The presenter answers through the ChangePwdView callbacks, and the
 * get-code button's enabled state and countdown timer link the steps.
 */
package ai.talbevan.haike.ui.changepwd;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.register.SettingPwdFragment;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyFontTextView;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter> implements ChangePwdView {
    private static final long MILLIS_IN_FUTURE = 59000L;
    private static final long COUNT_DOWN_INTERVAL = 1000L;
    @BindView(R.id.tv_change_pwd_phone)
    TextView phoneNumTv;
    @BindView(R.id.et_change_pwd_code)
    EditText codeEdit;
    @BindView(R.id.tv_change_pwd_code)
    MyFontTextView codeBtn;
    private CountDownTimer mTimer;
    private String countryCode;
    private String phoneNum;
    private SettingPwdFragment settingPwdFragment;
    private long preTimeMillis = 0;

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When there is no user info, countryCode and phoneNum stay null, so the phone label is
        // empty and later requests carry null phone and country values.
        if (MyInfoManager.getUserInfo() != null) {
            countryCode = MyInfoManager.getUgcLoginInfo().getCountryCode();
            phoneNum = MyInfoManager.getUgcLoginInfo().getPhone();
        }
        phoneNumTv.setText(phoneNum);

        codeBtn.setText("获取验证码");
        // onTick uses integer division, so 58400 ms left shows 58S. After a successful code
        // request, onFinish is what re-enables the button.
        mTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeBtn.setText("获取验证码" + millisUntilFinished / COUNT_DOWN_INTERVAL + "S");
            }

            @Override
            public void onFinish() {
                codeBtn.setEnabled(true);
                codeBtn.setText("获取验证码");
            }
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.iv_change_pwd_back, R.id.tv_change_pwd_next, R.id.et_change_pwd_code, R.id.tv_change_pwd_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_pwd_back:
                finish();
                break;
            case R.id.tv_change_pwd_code:
                //获取验证码
                if (!UIUtils.isFastClick()) {
                    codeBtn.setEnabled(false);
                    TCaptchaDialog tCaptchaDialog = new TCaptchaDialog(ChangePwdActivity.this, "YOUR_CAPTCHA_APP_ID", listener, null);
                    tCaptchaDialog.show();
                }
                break;
            case R.id.tv_change_pwd_next:
                //下一步
                if (codeEdit.getText().toString().trim().length() == 6) {
                    mPresenter.checkVerifyCode(phoneNum, countryCode, codeEdit.getText().toString().trim());
                } else {
                    UIUtils.showToastLong("请输入正确的验证码");
                }
                break;
            // Clicks on the code field are bound but do nothing.
            case R.id.et_change_pwd_code:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the button after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void requestVerifyCodeSuccess(String phoneNum, String countryCode) {
        //计时开始
        codeBtn.setEnabled(false);
        mTimer.start();
    }

    @Override
    public void requestVerifyCodeFail(String msg) {
        codeBtn.setEnabled(true);
        UIUtils.showToast(msg);
    }

    @Override
    public void checkVerifyCodeSuccess(String phoneNum, String countryCode, String verifyCode) {
        showSettingPwdFragment(phoneNum, countryCode, verifyCode);
    }

    @Override
    public void checkVerifyCodeFail(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void modifySuccess() {
        finish();
    }

    @Override
    public void modifyFail(String msg) {
        UIUtils.showToast(msg);
        // settingPwdFragment is non-null here because modify is only called from the listener
        // created in showSettingPwdFragment; setReset lets the user try again.
        settingPwdFragment.setReset();
    }

    /**
     * Each successful check builds a new fragment and replaces the reference that modifyFail uses.
     * The listener captures this step's phone and verify code, so the password request carries the
     * code that was just checked.
     */
    private void showSettingPwdFragment(final String phoneNum, final String countryCode, final String
            verifyCode) {
        settingPwdFragment = SettingPwdFragment.newInstance(new SettingPwdFragment.SettingPwdListener() {
            @Override
            public void settingPwdOk(String pwdStr) {
                mPresenter.modify(phoneNum, pwdStr, verifyCode);
            }
        });
        settingPwdFragment.show(getSupportFragmentManager(), "change_pwd");
    }

    /**
     * Initialized when the activity is constructed, so it exists before any click shows the
     * captcha dialog.
     */
    TCaptchaVerifyListener listener = new TCaptchaVerifyListener() {

        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            try {
                // getInt and getString throw JSONException when a key is missing, which lands in
                // the catch and re-enables the button.
                int ret = jsonObject.getInt("ret");

                String ticket = jsonObject.getString("ticket"); //验证成功的票据，为字符串类型

                String randstr = jsonObject.getString("randstr");

// 验证通过
                if (ret == 0) {
                    Log.e("tag", "preTimeMillis==" + preTimeMillis + "  System.currentTimeMillis() - preTimeMillis==" + (System.currentTimeMillis() - preTimeMillis));
                    // 两秒内的重复回调不再请求验证码
                    if (System.currentTimeMillis() - preTimeMillis < 2000) {
                        return;
                    }
                    Log.e("tag", "preTimeMillis2==" + preTimeMillis + "  System.currentTimeMillis() - preTimeMillis==" + (System.currentTimeMillis() - preTimeMillis));
                    preTimeMillis = System.currentTimeMillis();
                    mPresenter.requestVerifyCode(ticket, randstr, phoneNum, countryCode);
                } else {
                    codeBtn.setEnabled(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                codeBtn.setEnabled(true);
            }
        }
    };
}
