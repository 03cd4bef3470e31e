/*
 * Callback contract for a paged article load: a list with its page number on success, or an
 * integer type code on failure.
 */
package ai.talbevan.haike.view;

import ai.talbevan.ttcloud.sdk.domain.Article;

import java.util.List;

public interface UpLoadListView {
     void loadSuccess(List<Article> articles, int pageNo);

     void loadFail(int type);
}
