package ai.talbevan.botbrainlogin.presenter;

import ai.talbevan.botbrainlogin.view.LoginView;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;

/**
 * Logs in with a phone number and password, or with the parameters of a third-party login. The
 * repository caches the user; on success the "action_login" broadcast tells MineFragment to
 * reload its header, and the login screen closes.
 */
public class LoginPresenter {
    private final LoginView mView;
    private final TalbeVanRepository mRepository;

    public LoginPresenter(LoginView view, TalbeVanRepository repository) {
        mView = view;
        mRepository = repository;
    }

    /**
     * Empty fields show a toast and send nothing.
     */
    public void login(String username, String pwd) {
        Context context = mView.context();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShort(context, "手机号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(context, "密码不能为空!");
            return;
        }
        Map<String, String> params = HttpParamsManager.getParameters();
        params.put(HttpParamsManager.KEY_MOBILE, username);
        params.put(HttpParamsManager.KEY_PWD, pwd);
        login(params);
    }

    /**
     * Sends the given parameters as they are, for example the type, open_id and icon of a
     * WeChat, QQ or Sina login.
     */
    public void login(Map<String, String> params) {
        mView.showLoading();
        mRepository.login(params, new TalbeVanDataSource.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                mView.hideLoading();
                Context context = mView.context();
                // The view may already be detached when the answer arrives.
                if (context == null) {
                    return;
                }
                ToastUtil.showShort(context, "登录成功!");
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_login"));
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onFail(String msg) {
                mView.hideLoading();
                Context context = mView.context();
                if (context != null) {
                    ToastUtil.showShort(context, msg);
                }
            }
        });
    }
}
