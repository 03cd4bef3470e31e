/*
 * Declares the callbacks an article-detail presenter uses to report back to its screen. They cover
 * loading details and comments, publishing and replying to comments, like, collect, follow and
 * video deletion, and most come as a success and failure pair. Details and comments take a refresh
 * flag on both outcomes, and the like and follow failure calls take the values the request was
 * made with.
 */
package ai.talbevan.haike.ui.article;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.CommentListBean;
import ai.talbevan.haike.bean.PublishCommentBean;
import ai.talbevan.haike.bean.ReplyCommentBean;

public interface ArticleInfoView extends BaseView {

    void setDetailsData(BaseSearchResponse response, boolean refresh);

    /***
     * 加载文章失败
     */
    void loadArticleInfoFail(boolean refresh);

    void loadCommentFail(boolean refresh);

    void loadCommentSuccess(CommentListBean response, int msgId);

    void commentFail();

    void replyFail();

    void commentSuccess(PublishCommentBean response);

    void replySuccess(ReplyCommentBean response);

    void articleLikeSuccess(boolean addLike, boolean reduceLike, int msgId);

    void articleLikeFail(boolean addLike);

    void articleCollectSuccess(boolean isCollect);

    void articleCollectFail(boolean isCollect);

    void followSuccess(AttentionBean response);

    /**
     * Failure hands back all four media identifiers rather than a bean, so the implementer gets
     * the ids the request was made with.
     */
    void followFail(String mediaId,String mediaType,String ugcMediaId,String pgcMediaId);

    void deleteMyVideoSuccess(BaseSearchBean mBean);

}
