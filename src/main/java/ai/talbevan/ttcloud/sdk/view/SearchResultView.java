/*
 * Receives each page of search results, tagged by request type, or a failure.
 */
package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.domain.Article;

import java.util.List;

/**
 * Paged search results.
 */
public interface SearchResultView {
    void loadSuccess(List<Article> articles, int reqType);

    void loadFail();
}
