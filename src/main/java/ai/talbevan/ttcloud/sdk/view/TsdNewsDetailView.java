package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;

import java.util.List;

/**
 * The article detail page: web, video or audio content, the like and collect actions and the
 * comment list.
 */
public interface TsdNewsDetailView extends LoadDataView {
    void showVideoLayout(String url, String image);

    void showAudioLayout(String url, String image);

    void renderWebView(String url);

    void showData(Article article);

    void showContent(Article article);

    void showErrorView();

    void upArticleSucce(Article article);

    void showCollectArticleSuccess(Article article);

    void postCommentSuccess(Comment comment);

    void loadCommentListSuccess(List<Comment> comments, int loadType);

    void hideKeyBoard();

    void hideBottomLayout();

    void showBottomLayout();

    void changeTheme(int themeType);

    void showPulishToast();
}
