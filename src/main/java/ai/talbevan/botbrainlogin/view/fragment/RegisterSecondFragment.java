/*
 * Second registration step: it reads a password, rejects an empty one, and sends it with the uid
 * and sign held by RegisterFirstFragment through the repository's modifyProfile call. onCreate
 * builds the repository and the progress HUD, and onActivityCreated then binds the done button and
 * the password field. A tap on done runs onClickDone, then modifyPwd. On success both
 * LoginActivity and the hosting activity are finished; on failure the returned message is shown
 * and the user stays on this screen.
 */
package ai.talbevan.botbrainlogin.view.fragment;

import ai.talbevan.botbrainlogin.R;
import ai.talbevan.botbrainlogin.view.activity.LoginActivity;
import me.yokeyword.fragmentation.SupportFragment;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;
import com.blankj.utilcode.util.ActivityUtils;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Map;

public class RegisterSecondFragment extends SupportFragment implements View.OnClickListener {

    private EditText et_pwd;
    /**
     * Taken in onCreate from the repository singleton, built with the remote and local sources;
     * modifyPwd relies on it.
     */
    private TalbeVanRepository mRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_second, container, false);
        return view;
    }

    /**
     * Built in onCreate with an indeterminate spinner, so showLoading and hideLoading must not run
     * before onCreate has.
     */
    private KProgressHUD mHud;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance());
        mHud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中...");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here from getView(), which onCreateView has already inflated by this
        // point.
        initView(getView());
    }

    private void initView(View view) {
        View btn_done = view.findViewById(R.id.btn_done);

        btn_done.setOnClickListener(this);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_done) {
            onClickDone();
        }
    }

    public void onClickDone() {


        // findFragment looks up RegisterFirstFragment among this fragment's stack, so this step
        // expects the first step to still be present there.
        RegisterFirstFragment registerFirstFragment = findFragment(RegisterFirstFragment.class);
        String name = registerFirstFragment.et_name.getText().toString();
        String phone = registerFirstFragment.et_phone.getText().toString();
        String code = registerFirstFragment.et_code.getText().toString();

        String pwd = et_pwd.getText().toString();
        // For an empty password, checkoutPwd shows its own toast and returns false, so the flow
        // stops here and no request is sent.
        if (!checkoutPwd(pwd)) {
            return;
        }
        modifyPwd(pwd);
    }

    public void modifyPwd(String pwd) {

        showLoading();
        Map<String, String> map = HttpParamsManager.getParameters();
        RegisterFirstFragment registerFirstFragment = findFragment(RegisterFirstFragment.class);
        User mUser = registerFirstFragment.mUser;
        map.put("pwd", pwd);
        // With no user from the first step, the request carries only pwd plus the common
        // parameters from HttpParamsManager.
        if (mUser != null) {
            map.put("uid", mUser.uid);
            map.put("sign", mUser.sign);
        }
        mRepository.modifyProfile(map, new TalbeVanDataSource.ModifyProfileCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                ToastUtil.showShort(getContext(), "注册成功!");
                // Closes LoginActivity as well as the hosting activity, so a successful
                // registration leaves neither screen open.
                ActivityUtils.finishActivity(LoginActivity.class);
                getActivity().finish();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                ToastUtil.showShort(getContext(), msg);
            }
        });


    }


    private boolean checkoutPwd(String pwd) {

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(getContext(), "密码不能为空!");
            return false;
        }
        return true;
    }


    public void showLoading() {
        // Skipped while the activity is finishing, so the HUD is neither shown nor dismissed on a
        // window being torn down.
        if (!getActivity().isFinishing()) {
            mHud.show();
        }
    }

    public void hideLoading() {
        if (!getActivity().isFinishing()) {
            mHud.dismiss();
        }
    }
}
