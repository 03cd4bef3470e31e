/*
 * Feeds the search start screen: the hot words arrive through a callback started in the
 * constructor, while the history is read synchronously whenever the view asks for it.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.view.SearchNewsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search start page: loads the hot words from the server when built, and reads or clears the
 * local search history.
 */
public class SearchNewsPresenter {

    private final TalbeVanRepository mRepository;
    private final SearchNewsView mView;

    public SearchNewsPresenter(TalbeVanRepository repository, SearchNewsView view) {
        mRepository = repository;
        mView = view;
        getHotSearch();
    }

    private void getHotSearch() {
        mRepository.getHotSearch(new TalbeVanDataSource.LoadHotSearchCallback() {
            @Override
            public void onHotSearchLoaded(List<String> hotWords) {
                // A null list and a failed load both become an empty list, so the view is never
                // handed null.
                mView.showHotSearch(hotWords == null ? new ArrayList<String>() : hotWords);
            }

            @Override
            public void onDataNotAvailable() {
                mView.showHotSearch(new ArrayList<String>());
            }
        });
    }

    public void getHistorySearch() {
        // The copy gives the view a list of its own; getSearchHistory must return a non-null list,
        // because the ArrayList copy constructor cannot take null.
        mView.showHist(new ArrayList<>(mRepository.getSearchHistory()));
    }

    public void clearHistory() {
        // Only the stored history is cleared; to show the now-empty list, the view must call
        // getHistorySearch again.
        mRepository.clearSearchHistory();
    }
}
