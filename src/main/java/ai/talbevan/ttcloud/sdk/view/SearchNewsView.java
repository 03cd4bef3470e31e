package ai.talbevan.ttcloud.sdk.view;

import java.util.List;

/**
 * The search start page: hot words and the search history.
 */
public interface SearchNewsView {
    void showHotSearch(List<String> hotList);

    void showHist(List<String> histList);
}
