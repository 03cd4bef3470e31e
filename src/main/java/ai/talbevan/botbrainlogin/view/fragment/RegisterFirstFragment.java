/*
 * First step of registration: it collects a name, phone number and verification code and hands all
 * checks and network calls to RegisterPresenter. The presenter reports back through the
 * RegisterView methods. It starts the code countdown after a code is sent, passes in the resulting
 * User and moves to the next step through getCallback. The input fields and mUser are public so
 * other parts of the flow can read them directly.
 */
package ai.talbevan.botbrainlogin.view.fragment;

import ai.talbevan.botbrainlogin.R;
import ai.talbevan.botbrainlogin.presenter.RegisterPresenter;
import ai.talbevan.botbrainlogin.view.RegisterView;
import ai.talbevan.botbrainlogin.view.activity.AgreementActivity;
import me.yokeyword.fragmentation.SupportFragment;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.OpenActManager;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class RegisterFirstFragment extends SupportFragment implements View.OnClickListener, RegisterView {
    public EditText et_name;
    public EditText et_phone;
    private TextView tv_code;
    public EditText et_code;
    /**
     * Same 60-second countdown as in password recovery: it shows whole seconds left and restores
     * the button on finish. It needs tv_code to be bound before it starts.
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
    private ClickNextBtnCallback mCallback;
    private KProgressHUD mHud;
    private RegisterPresenter mPresenter;
    private String mUid;
    private String mSign;
    /**
     * Set only when the presenter calls setUser; null before that.
     */
    public User mUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_first, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中...");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        // Built after initView, because the presenter is passed this view and later calls back
        // into startTimer and the HUD methods.
        mPresenter = new RegisterPresenter(TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()), this);
    }

    private void initView(View view) {
        et_code = (EditText) view.findViewById(R.id.et_code);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_phone = (EditText) view.findViewById(R.id.et_phone);

        view.findViewById(R.id.ll_agreement).setOnClickListener(this);
        tv_code.setOnClickListener(this);
        view.findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_code) {
            // The raw phone text goes straight to the presenter, which decides whether to send the
            // request.
            mPresenter.getVerifyCode(et_phone.getText().toString());
        } else if (id == R.id.btn_next) {
            String name = et_name.getText().toString();
            String phone = et_phone.getText().toString();
            String code = et_code.getText().toString();
            mPresenter.registUser(name, phone, code);
        } else if (id == R.id.ll_agreement) {
            // _mActivity is the host activity kept by the Fragmentation base class.
            OpenActManager.get().goActivity(_mActivity, AgreementActivity.class);
        }
    }

    @Override
    public void startTimer() {
        tv_code.setEnabled(false);
        timer.start();
    }

    @Override
    public void setUser(User user) {
        mUser = user;
    }

    @Override
    public void showLoading() {
        // No HUD is shown or dismissed once the host activity is finishing.
        if (!getActivity().isFinishing())
            mHud.show();
    }

    @Override
    public void hideLoading() {
        if (!getActivity().isFinishing())
            mHud.dismiss();
    }


    @Override
    public Context context() {
        return getContext();
    }

    public void setClickNextBtnCallback(ClickNextBtnCallback callback) {
        mCallback = callback;
    }

    @Override
    public ClickNextBtnCallback getCallback() {
        return mCallback;
    }

    public interface ClickNextBtnCallback {
        public void clickNextBtn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps ticks from writing to tv_code after the fragment is destroyed.
        timer.cancel();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void Retry() {

    }
}
