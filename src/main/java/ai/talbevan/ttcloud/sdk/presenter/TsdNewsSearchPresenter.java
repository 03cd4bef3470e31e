package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.view.TsdNewsSearchView;

import android.text.TextUtils;

/**
 * Search input bar: the clear icon and the search button follow whether there is text.
 */
public class TsdNewsSearchPresenter {

    private final TsdNewsSearchView mView;

    public TsdNewsSearchPresenter(TsdNewsSearchView view) {
        mView = view;
    }

    public void onClickIvX() {
        mView.clearSearInput();
        mView.hideIvX();
        mView.renderTvSearchColorEmpty();
    }

    public void onTextChanged(String text) {
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            mView.onTextChangedEmpty();
        } else {
            mView.showIvX();
            mView.renderTvSearchColor();
        }
    }
}
