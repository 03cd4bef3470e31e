/*
 * Second and last step of password recovery: it takes the new password and sends it to
 * modifyProfile together with the uid and sign that FindPwdFirstFragment stored. On success it
 * shows a toast and finishes the host activity, which ends the flow. On failure it shows the
 * server message and the page stays open for another try.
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

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Map;

public class FindPwdSecondFragment extends SupportFragment implements View.OnClickListener {
    private EditText et_pwd;
    private KProgressHUD mHud;
    private TalbeVanRepository mRepository;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_pwd_second, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the first step, this uses getContext(), which for an attached fragment is its
        // host activity.
        mHud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中...");
        mRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
    }

    private void initView(View view) {
        view.findViewById(R.id.btn_done).setOnClickListener(this);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_done) {
            modifyPwd(et_pwd.getText().toString());
        }
    }

    /**
     * An empty password returns without any message. Otherwise the request goes out with the
     * shared parameters plus pwd, uid and sign.
     */
    public void modifyPwd(String pwd) {
        if (!checkoutField(pwd))
            return;

        showLoading();

        Map<String, String> params = HttpParamsManager.getParameters();
        // Looks up the first-step instance in the same Fragmentation stack. uid and sign are
        // whatever its last successful retrievePwd stored.
        FindPwdFirstFragment firstFragment = findFragment(FindPwdFirstFragment.class);
        params.put("pwd", pwd);
        params.put("uid", firstFragment.mUid);
        params.put("sign", firstFragment.mSign);

        mRepository.modifyProfile(params, new TalbeVanDataSource.ModifyProfileCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                ToastUtil.showShort(getContext(), "修改密码成功!");
                // Finishing the activity closes the whole recovery screen, not only this step.
                getActivity().finish();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                ToastUtil.showShort(getContext(), msg);
            }
        });
    }

    public void showLoading() {
        if (!getActivity().isFinishing())
            mHud.show();
    }

    public void hideLoading() {
        if (!getActivity().isFinishing())
            mHud.dismiss();
    }

    private boolean checkoutField(String pwd) {
        // Only emptiness is checked; the password's length and content are not checked here.
        if (TextUtils.isEmpty(pwd))
            return false;

        return true;
    }
}
