/*
 * Contract for a view that can show and hide a loading state, report an error text, offer and run
 * a retry, and hand out its Context.
 */
package ai.talbevan.haike.view;

import android.content.Context;

/**
 * 三种方式展示加载状态
 */

interface LoadingView {
    void showLoading();

    void hideLoading();

    void showError(String error);

    void showRetry();

    void Retry();

    Context context();
}
