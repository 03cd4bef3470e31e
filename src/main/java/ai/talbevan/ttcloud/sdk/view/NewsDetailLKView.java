/*
 * Callbacks for a news-detail screen: a page of comments with its total count, an error signal and
 * an updated article.
 */
package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;

import java.util.List;

public interface NewsDetailLKView {
    void loadCommentListSuccess(List<Comment> content, int totalElements);

    void onError();

    void upArticleSucce(Article article);
}
