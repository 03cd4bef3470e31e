/*
 * Login screen. It handles account and password login through LoginPresenter, opens the
 * registration and password-recovery screens, and starts third-party login on three platforms
 * through SocialSdkManager. A successful social login is turned into a parameter map and sent to
 * the presenter's map overload of login. As the LoginView, the fragment lets the presenter drive
 * the loading HUD, while the retry and error hooks do nothing. mContext is set in onAttach and
 * cleared in onDetach, and it serves navigation, the HUD and context().
 */
package ai.talbevan.botbrainlogin.view.fragment;

import ai.talbevan.botbrainlogin.R;
import ai.talbevan.botbrainlogin.presenter.LoginPresenter;
import ai.talbevan.botbrainlogin.view.LoginView;
import ai.talbevan.botbrainlogin.view.activity.FindPwdFirstActivity;
import ai.talbevan.botbrainlogin.view.activity.RegisterActivity;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.OpenActManager;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import um.lugq.socialsdk.SocialListener;
import um.lugq.socialsdk.SocialSdkManager;
import um.lugq.socialsdk.SocialUser;

public class LoginFragment extends Fragment implements View.OnClickListener, LoginView {
    private Context mContext;
    private EditText et_pwd;
    private EditText et_username;
    private KProgressHUD mHud;
    private LoginPresenter mPresenter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the context here is why hideLoading checks for null: a presenter callback after
        // detach skips the HUD instead of casting null.
        mContext = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so mContext is already set when the HUD is built.
        mHud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中...");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        // The presenter is created after the views are bound and receives this fragment as its
        // view, so it can call showLoading and hideLoading.
        mPresenter = new LoginPresenter(this, TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance()));
    }

    private void initView(View view) {
        view.findViewById(R.id.ttc_iv_wx).setOnClickListener(this);
        view.findViewById(R.id.ttc_iv_sina).setOnClickListener(this);
        view.findViewById(R.id.ttc_iv_qq).setOnClickListener(this);

        view.findViewById(R.id.ib_back).setOnClickListener(this);
        view.findViewById(R.id.btn_regist).setOnClickListener(this);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        view.findViewById(R.id.btn_forget_pwd).setOnClickListener(this);

        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        et_username = (EditText) view.findViewById(R.id.et_username);
    }

    @Override
    public void onClick(View v) {
        // Only the forgot-password branch uses this intent; the other branches ignore it.
        Intent intent = new Intent();
        int id = v.getId();
        if (id == R.id.ib_back) {
            ((Activity) mContext).finish();
        } else if (id == R.id.btn_login) {
            String pwd = et_pwd.getText().toString();
            String username = et_username.getText().toString();
            // Empty fields are passed through unchanged; any checks are left to the presenter.
            mPresenter.login(username, pwd);
        } else if (id == R.id.btn_forget_pwd) {
            intent.setClass(mContext, FindPwdFirstActivity.class);
            startActivity(intent);
        } else if (id == R.id.btn_regist) {
            // Registration opens through OpenActManager with a bottom-in enter animation; 0 for
            // the exit animation means none.
            OpenActManager.get().goActivity(mContext, RegisterActivity.class);
            ((Activity) mContext).overridePendingTransition(ai.talbevan.ttcloud.sdk.R.anim.tsd_comment_bottom_in, 0);
        } else if (id == R.id.ttc_iv_wx) {
            // Each social button hands the activity and the shared mSocialListener to the SDK; the
            // result arrives in that listener.
            SocialSdkManager.loginWX(getActivity(), mSocialListener);
        } else if (id == R.id.ttc_iv_sina) {
            SocialSdkManager.loginSina(getActivity(), mSocialListener);
        } else if (id == R.id.ttc_iv_qq) {
            SocialSdkManager.loginQQ(getActivity(), mSocialListener);
        }
    }

    /**
     * Each platform sets its own type code, open_id and icon. Sina takes them from getUid and
     * getAvatar_hd, while QQ and WeChat use getOpenid and getIconurl. A platform outside these
     * three leaves all three keys out.
     */
    private SocialListener mSocialListener = new SocialListener() {
        @Override
        public void onSuccess(SocialUser socialUser, SHARE_MEDIA share_media) {
            Map<String, String> params = HttpParamsManager.getParameters();
            if (share_media == SHARE_MEDIA.SINA) {
                params.put("type", "6");
                params.put("open_id", socialUser.getUid() + "");
                params.put("icon", socialUser.getAvatar_hd());
            } else if (share_media == SHARE_MEDIA.QQ) {
                params.put("type", "7");
                params.put("open_id", String.valueOf(socialUser.getOpenid()));
                params.put("icon", socialUser.getIconurl());
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                params.put("type", "2");
                params.put("open_id", String.valueOf(socialUser.getOpenid()));
                params.put("icon", socialUser.getIconurl());
            }
            // String.valueOf turns a null gender into "null", which matches neither label, so no
            // gender key is sent. Any unmatched value likewise sends nothing.
            if ("男".equals(String.valueOf(socialUser.getGender())))
                params.put("gender", "M");
            else if ("女".equals(String.valueOf(socialUser.getGender())))
                params.put("gender", "F");

            // A null user name is sent as the text "null" because of String.valueOf.
            params.put("user_name", String.valueOf(socialUser.getUserName()));
            mPresenter.login(params);
        }

        @Override
        public void onFail(String s) {

        }
    };

    @Override
    public void showLoading() {
        if (!((Activity) mContext).isFinishing())
            mHud.show();
    }

    @Override
    public void hideLoading() {
        // Tolerates a detached fragment; showLoading has no such check and casts mContext
        // directly.
        if (mContext != null && !((Activity) mContext).isFinishing())
            mHud.dismiss();
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void Retry() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public Context context() {
        return mContext;
    }


}
