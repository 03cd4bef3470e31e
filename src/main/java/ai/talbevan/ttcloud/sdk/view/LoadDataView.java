package ai.talbevan.ttcloud.sdk.view;

import android.content.Context;

/**
 * What every screen that loads data shows: progress, errors and a retry state.
 */
public interface LoadDataView {
    void showLoading();

    void hideLoading();

    void showRetry();

    void Retry();

    void showError(String message);

    Context context();
}
