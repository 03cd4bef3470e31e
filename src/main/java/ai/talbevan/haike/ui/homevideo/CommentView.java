/*
 * Callbacks a comment screen implements so that CommentPresenter can report loading, posting,
 * replying, following, liking and favoriting outcomes.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.CommentListBean;
import ai.talbevan.haike.bean.PublishCommentBean;
import ai.talbevan.haike.bean.ReplyCommentBean;

public interface CommentView extends BaseView {

    /**
     * 加载评论
     */
    void loadCommentSuccess(CommentListBean datas, int pageNum);

    /**
     * True when the request timed out or when a successful response had no body.
     */
    void loadCommentFail(boolean isTimeOut);

    /**
     * 发表评论
     */
    void commentSuccess(PublishCommentBean data);

    void commentFail();

    void replySuccess(ReplyCommentBean replyCommentBean);

    void replyFail();

    void followSuccess(long mediaId, int followType);

    void followFail(long mediaId, int followType);

    void articleLikeSuccess(boolean isUp);

    void articleLikeFail(boolean isUp);


    void articleCollectSuccess(boolean isCollect);

    void articleCollectFail(boolean isCollect);

    /**
     * isLike is the opposite of the comment's up flag; position is the value that was passed to
     * the like call.
     */
    void commentLikeSuccess(boolean isLike, int position);

    void commentLikeFail();
}
