/*
 * Each request follows the same pattern: check the input, show loading, call the repository, and
 * hide loading in whichever callback answers. The code callback starts the view's timer. The
 * register callback gives the created user to the view, then asks the view's callback to advance.
 * Failures and empty fields end in a toast through the null-checked helper at the bottom.
 */
package ai.talbevan.botbrainlogin.presenter;

import ai.talbevan.botbrainlogin.view.RegisterView;
import ai.talbevan.botbrainlogin.view.fragment.RegisterFirstFragment;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * First registration step: sends the SMS code and registers the user with name, phone and code.
 * The registered user goes to the view, then the view's callback moves on to the password step.
 */
public class RegisterPresenter {
    private final TalbeVanRepository mRepository;
    private final RegisterView mView;

    public RegisterPresenter(TalbeVanRepository repository, RegisterView view) {
        mRepository = repository;
        mView = view;
    }

    /**
     * The countdown starts only once the code has been sent.
     */
    public void getVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空!");
            return;
        }
        mView.showLoading();
        Map<String, String> params = HttpParamsManager.getParameters();
        params.put(HttpParamsManager.KEY_MOBILE, phone);
        // The phone is sent together with the type "register", so the code is requested for
        // registration.
        params.put(HttpParamsManager.KEY_TYPE, "register");
        mRepository.getVerifyCode(params, new TalbeVanDataSource.GetVerifyCodeCallback() {
            @Override
            public void onGetCodeSucce() {
                // Both callbacks hide the indicator before doing anything else, so it goes away on
                // success and on failure alike.
                mView.hideLoading();
                mView.startTimer();
            }

            @Override
            public void onFail(String msg) {
                mView.hideLoading();
                toast(msg);
            }
        });
    }

    /**
     * Empty fields show a toast and send nothing.
     */
    public void registUser(String name, String phone, String code) {
        // The checks run in order name, phone, code, and only the first empty field is reported:
        // with an empty name and an empty phone, only the nickname toast appears.
        if (TextUtils.isEmpty(name)) {
            toast("昵称不能为空!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空!");
            return;
        }
        mView.showLoading();
        Map<String, String> params = HttpParamsManager.getParameters();
        params.put(HttpParamsManager.KEY_USER_NAME, name);
        params.put(HttpParamsManager.KEY_MOBILE, phone);
        params.put(HttpParamsManager.KEY_VERIFY_CODE, code);
        mRepository.register(params, new TalbeVanDataSource.RegisterCallback() {
            @Override
            public void onRegisterSuccess(User user) {
                mView.hideLoading();
                // The user must be set before clickNextBtn, because the password step that
                // callback starts reads this user's uid and sign from the first step.
                mView.setUser(user);
                RegisterFirstFragment.ClickNextBtnCallback callback = mView.getCallback();
                if (callback != null) {
                    callback.clickNextBtn();
                }
            }

            @Override
            public void onFail(String msg) {
                mView.hideLoading();
                toast(msg);
            }
        });
    }

    private void toast(String msg) {
        // The context can be null once the view is gone; the message is then dropped rather than
        // shown.
        Context context = mView.context();
        if (context != null) {
            ToastUtil.showShort(context, msg);
        }
    }
}
