/*
 * Callbacks the live detail screen implements for LiveInfoPresenter. There is a success and
 * failure pair for each request. Some callbacks return the request's own arguments, such as the
 * page number, comment id, author id or like flag, so each result can be matched to the action
 * that caused it.
 */
package ai.talbevan.haike.ui.liveinfo;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.bean.LiveBoxInfoBean;
import ai.talbevan.haike.bean.LiveInfoBean;
import ai.talbevan.haike.bean.LiveStateBean;

import java.util.List;

interface LiveInfoView extends BaseView {
    void loadLiveInfoSuccess(LiveInfoBean liveInfoBean, boolean onlyUpdate);
    void loadLiveInfoFail();
    void loadLiveBoxInfoSuccess(LiveBoxInfoBean liveBoxInfoBean);
    void loadLiveBoxInfoFail();
    /**
     * total comes from the response's length field, and pageNum is the page that was requested.
     */
    void loadCommentSuccess(List<CommentBean> commentBeans, long total, int pageNum);
    void loadCommentFail();
    void updateLiveStateSuccess(LiveStateBean stateBean);
    void updateLiveStateFail();
    void commentSuccess(CommentBean commentBean);
    void commentFail();
    void replySuccess(CommentBean commentBean);
    void replyFail();
    void liveLikeSuccess(boolean isLike);
    void liveLikeFail(boolean isLike);
    void commentLikeSuccess(long commentId, boolean isLike);
    void followSuccess(long authorId, int followType);
    void followFail(long authorId, int followType);
}
