package ai.talbevan.botbrainlogin.view;

import android.content.Context;

/**
 * What LoginPresenter needs from the login screen: a loading indicator, error display and the
 * screen's context (its host activity).
 */
public interface LoginView {
    void showLoading();

    void hideLoading();

    void showRetry();

    void Retry();

    void showError(String message);

    Context context();
}
