/*
 * First step of password recovery: it asks the server for a verification code for the entered
 * phone number, then submits the number and code. A successful submit stores the returned sign and
 * uid in public fields and tells the host through ClickNextBtnCallback; FindPwdSecondFragment
 * later reads those fields. Both requests use the repository and loading HUD built in onCreate,
 * while the views are bound later in onActivityCreated. After a code is sent, a 60-second
 * countdown keeps the code button disabled.
 */
package ai.talbevan.botbrainlogin.view.fragment;

import ai.talbevan.botbrainlogin.R;
import me.yokeyword.fragmentation.SupportFragment;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

public class FindPwdFirstFragment extends SupportFragment implements View.OnClickListener {
    private Context mContext;
    private EditText et_phone;
    private EditText et_code;
    private ClickNextBtnCallback mCallback;
    private TextView tv_code;
    /**
     * Runs for 60 s with 1 s ticks, and each tick shows the whole seconds left: 59400 ms left
     * becomes 59 because the long division truncates. onFinish re-enables the button and restores
     * its label. It writes to tv_code, so it may only start after initView has bound that view.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tv_code.setEnabled(true);
            tv_code.setText("发送验证码");
        }
    };
    private TalbeVanRepository mRepository;
    private KProgressHUD mHud;
    /**
     * Null until retrievePwd succeeds. FindPwdSecondFragment reads this and mUid directly as the
     * credentials for setting the new password.
     */
    public String mSign;
    public String mUid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_pwd_first, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is used before onCreateView, so the HUD is bound to the host activity
        // rather than to this fragment's view.
        mHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中...");
        mRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is the layout returned by onCreateView, which has already run by this
        // callback.
        initView(getView());
    }

    private void initView(View view) {
        view.findViewById(R.id.btn_next).setOnClickListener(this);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_code = (EditText) view.findViewById(R.id.et_code);
        tv_code.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // mContext is the context passed to onAttach, cast to Activity, so this branch needs the
        // host to be an Activity.
        if (id == R.id.ib_back) {
            ((Activity) mContext).finish();
        } else if (id == R.id.btn_next) {
            String phone = et_phone.getText().toString();
            String code = et_code.getText().toString();
            findPwd(phone, code);
        } else if (id == R.id.tv_code) {
            String phoneNum = et_phone.getText().toString();
            getVerifyCode(phoneNum);
        }
    }

    /**
     * If either field is empty, it shows a toast and sends nothing. Otherwise the shared request
     * parameters from HttpParamsManager are extended with the mobile and verify_code keys.
     */
    private void findPwd(String phone, String code) {
        if (!checkoutFiled(phone, code))
            return;

        showLoading();

        Map<String, String> parmas = HttpParamsManager.getParameters();
        parmas.put("mobile", phone);
        parmas.put("verify_code", code);

        mRepository.retrievePwd(parmas, new TalbeVanDataSource.RetrievePwdCallback() {
            @Override
            public void onRetrievePwdSucce(String sign, String uid) {
                // The credentials are saved before clickNextBtn, so the next step already sees
                // them when it is shown.
                mSign = sign;
                mUid = uid;
                hideLoading();
                if (mCallback != null)
                    mCallback.clickNextBtn();
            }

            @Override
            public void onFail(String msg) {
                // On failure the server message is shown and the HUD hidden. mSign and mUid keep
                // their previous values.
                ToastUtil.showShort(mContext, msg);
                hideLoading();
            }
        });
    }

    /**
     * The button stays disabled for the whole countdown so it cannot ask for another code; the
     * timer's onFinish turns it back on.
     */
    private void startTimer() {
        tv_code.setEnabled(false);
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps ticks from writing to tv_code after the fragment is
        // destroyed.
        timer.cancel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setClickNextBtnCallback(ClickNextBtnCallback callback) {
        mCallback = callback;
    }

    /**
     * An empty number returns without any toast. "modify_pwd" tells the server what the code is
     * for. The countdown starts only on success; a failure shows the message and hides the HUD.
     */
    public void getVerifyCode(String phoneNum) {
        if (!checkoutPhone(phoneNum))
            return;

        showLoading();
        Map<String, String> parmas = HttpParamsManager.getParameters();
        parmas.put("mobile", phoneNum);
        parmas.put("type", "modify_pwd");
        mRepository.getVerifyCode(parmas, new TalbeVanDataSource.GetVerifyCodeCallback() {
            @Override
            public void onGetCodeSucce() {
                startTimer();
                hideLoading();
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showShort(mContext, msg);
                hideLoading();
            }
        });
    }

    /**
     * Only checks for empty text; any non-empty string passes with no format check. Unlike
     * checkoutFiled, it fails silently.
     */
    private boolean checkoutPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;

        return true;
    }

    public void showLoading() {
        // No HUD is shown or dismissed once the host activity is finishing.
        if (!getActivity().isFinishing())
            mHud.show();
    }

    public void hideLoading() {
        if (!getActivity().isFinishing())
            mHud.dismiss();
    }

    /**
     * Checks the phone before the code and stops at the first empty field, so at most one toast
     * appears.
     */
    private boolean checkoutFiled(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "电话号不能为空!");
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(mContext, "验证码不能为空!");
            return false;
        }
        return true;
    }

    /**
     * The host implements this to move from this step to the next.
     */
    public interface ClickNextBtnCallback {
        void clickNextBtn();
    }
}
