/*
 * Turns a keyword and a page number into a search request and relays the outcome, along with the
 * caller's request type, to the view.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.view.SearchResultView;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * Searches the news for a keyword, ten results a page. Every searched keyword goes into the local
 * history.
 */
public class SearchResultPresenter {

    private final TalbeVanRepository mRepository;
    private final SearchResultView mView;

    public SearchResultPresenter(TalbeVanRepository repository, SearchResultView view) {
        mRepository = repository;
        mView = view;
    }

    public void getSearchNews(String keyword, int page, final int reqType) {
        // A null or empty keyword fails at once, with no history entry and no request; a keyword
        // of spaces only is not empty and goes through.
        if (TextUtils.isEmpty(keyword)) {
            mView.loadFail();
            return;
        }
        // Saved before the request is sent, so failed searches are recorded too, and each further
        // page of the same keyword saves it again.
        mRepository.saveSearchHistory(keyword);
        Map<String, String> params = HttpParamsManager.getParameters();
        params.put(HttpParamsManager.KEY_KEYWORD, keyword);
        // The page number is sent as text, for example page 2 becomes "2", next to the fixed page
        // size.
        params.put(HttpParamsManager.KEY_PAGE, String.valueOf(page));
        params.put(HttpParamsManager.KEY_PAGE_SIZE, HttpParamsManager.VALUE_PAGE_SIZE);
        mRepository.searchNews(params, new TalbeVanDataSource.LoadSearchResultCallback() {
            @Override
            public void onLoadedNewsList(List<Article> articles) {
                // reqType is handed back unchanged, so the view can tell which of its requests
                // this result answers.
                mView.loadSuccess(articles, reqType);
            }

            @Override
            public void onErrorNewsList() {
                mView.loadFail();
            }
        });
    }
}
