/*
 * Callbacks a search presenter drives on its input bar: setting and clearing text, the clear icon
 * and button color, history taps, and loaded results.
 */
package ai.talbevan.ttcloud.sdk.view;

import java.util.List;

/**
 * The search screen's input bar.
 */
public interface TsdNewsSearchView extends LoadDataView {
    void renderEtSearch(String text);

    void showIvX();

    void hideIvX();

    void renderTvSearchColor();

    void renderTvSearchColorEmpty();

    void clearSearInput();

    boolean isCursorVisible();

    void onTextChangedEmpty();

    void onclickItemHistory(String text);

    void loadSuccessNews(List list, int loadType);
}
