/*
 * Sends comment requests for a video's comment area and passes each outcome to the attached
 * CommentView. Each public method first returns if no view is attached. It then hands its
 * arguments and the view to a RequestDataManager call with an OkGoJsonCallback. Success callbacks
 * check the view again, because it can be detached while the request runs. Loading, posting,
 * replying and liking a comment each pass a non-null body to a success method on the view; error
 * paths either tell the view or show a toast of the server message.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.CommentListBean;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.bean.PublishCommentBean;
import ai.talbevan.haike.bean.ReplyCommentBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

public class CommentPresenter extends BasePresenter<CommentView> {


    public CommentPresenter() {
    }

    /**
     * pageNum is not sent with the request; it only travels through to loadCommentSuccess together
     * with the result.
     */
    public void loadComments(BaseSwitch baseSwitch, String contentType, String next, String commentId, String replyId, String commentType, int pageNum) {
        if (mView == null) return;
        RequestDataManager.loadComment(baseSwitch, contentType, next, commentId, replyId, commentType, mView, new OkGoJsonCallback<CommentListBean>() {

            @Override
            public void dataSuccess(Response<CommentListBean> response) {
                if (mView == null) return;
                // An empty body is reported with the timeout flag set, exactly as a timed-out
                // request is, so the view sees both cases the same way.
                if (response.body() == null)
                    mView.loadCommentFail(true);
                else
                    mView.loadCommentSuccess(response.body(), pageNum);
            }


            @Override
            public void dataError(Response<CommentListBean> response) {
                if (mView == null) return;
                // StrUtils.isTimeOut picks the flag: true for a timeout, false for any other
                // error.
                if (StrUtils.isTimeOut(response)) {
                    mView.loadCommentFail(true);
                } else
                    mView.loadCommentFail(false);
            }
        });
    }

    public void articleComment(CommentRequestBean commentCBean) {
        if (mView == null) return;
        RequestDataManager.articleComment(commentCBean, mView, new OkGoJsonCallback<BaseResponse<PublishCommentBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<PublishCommentBean>> response) {
                if (mView == null) return;
                // Both the wrapper and its data must be present; a reply whose data field is null
                // counts as a failed post.
                if (response.body() == null || response.body().getData() == null)
                    mView.commentFail();
                else {
                    PublishCommentBean publishCommentBean = response.body().getData();
                    mView.commentSuccess(publishCommentBean);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<PublishCommentBean>> response) {
                // On error the view gets no callback; a toast appears only when the server sent a
                // non-empty message.
                if (response.body() != null && !TextUtils.isEmpty(response.body().getMessage()))
                    ToastUtil.showShort(response.body().getMessage());
            }



        });
    }

    public void commentReply(CommentRequestBean commentCBean) {
        if (mView == null) return;
        // This endpoint's body is the ReplyCommentBean itself, not a BaseResponse wrapper, so only
        // the body is checked for null.
        RequestDataManager.commentReply(commentCBean, mView, new OkGoJsonCallback<ReplyCommentBean>() {
            @Override
            public void dataSuccess(Response<ReplyCommentBean> response) {
                if (mView == null) return;
                if (response.body() == null) {
                    mView.replyFail();
                } else {
                    ReplyCommentBean replyCommentBean = response.body();
                    mView.replySuccess(replyCommentBean);
                }
            }

            @Override
            public void dataError(Response<ReplyCommentBean> response) {
                // A null body gives an empty toast text; otherwise the message passes through
                // StrUtils.setString first.
                ToastUtil.showShort(response.body() == null ? "" : StrUtils.setString(response.body().getMessage()));
            }
        });
    }

    public void followAuthor(final long mediaId, final int followType) {
        if (mView == null) return;
    }


    public void articleLike(int likeType, int dataType, String id, String mediaId) {
        if (mView == null) return;
    }

    public void commentLike(final BaseSearchBean commentLikeBean, final int position) {
        if (mView == null) return;
        // Comment likes reuse the article like endpoint, with the fixed like argument "icon".
        RequestDataManager.articleLike(commentLikeBean,"icon", mView, new OkGoJsonCallback<BaseResponse>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse> response) {
                        if (mView == null) return;
                        // The new state is the inverse of the bean's up flag at the time the
                        // response arrives; for example, getUp() false reports true. position
                        // tells the view which row to update.
                        mView.commentLikeSuccess(!commentLikeBean.getUp(), position);
                    }

                    @Override
                    public void dataError(Response<BaseResponse> response) {
                        ToastUtil.showShort(response.body() == null ? "" : StrUtils.setString(response.body().msg));
                    }
                }
        );
    }
}
