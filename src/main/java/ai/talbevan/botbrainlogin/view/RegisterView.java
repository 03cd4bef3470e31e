package ai.talbevan.botbrainlogin.view;

import ai.talbevan.botbrainlogin.view.fragment.RegisterFirstFragment;
import ai.talbevan.ttcloud.sdk.domain.User;

import android.content.Context;

/**
 * What RegisterPresenter needs from the first registration step: the code countdown, the
 * registered user, and the callback that moves on to the password step.
 */
public interface RegisterView {
    /**
     * Called once the verification code has been sent.
     */
    void startTimer();

    /**
     * Receives the user the server created, whose uid and sign the password step sends.
     */
    void setUser(User user);

    void showLoading();

    void hideLoading();

    Context context();

    /**
     * May return null, in which case a successful registration stays on this step.
     */
    RegisterFirstFragment.ClickNextBtnCallback getCallback();

    void showError(String msg);

    void showRetry();

    void Retry();
}
