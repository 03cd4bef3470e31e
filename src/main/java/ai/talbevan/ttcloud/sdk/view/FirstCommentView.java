package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;

import java.util.List;

/**
 * The comment list of one article with its bottom bar (likes, collect, write).
 */
public interface FirstCommentView {
    void showBottomView(int upCount);

    void loadCommentListSuccess(List<Comment> comments, int loadType);

    void showErrorView();

    void showLoading();

    void hideLoading();

    void postCommentSuccess(Comment comment);

    void collectArticle(int upCount);

    void showCollectArticleSuccess(Article article);
}
