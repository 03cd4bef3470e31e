/*
 * Turns each action on the live detail screen into one RequestDataManager request and reports the
 * outcome to the LiveInfoView held in mView, which comes from BasePresenter. Each method hands
 * mView to the request along with an OkGoJsonCallback. The callback's dataError and dataSuccess
 * map to the view's matching Fail and Success methods. For a new comment or reply, the presenter
 * builds a CommentBean on the device from the returned id, the typed text and the cached user
 * profile, so the view can show the new item without reloading. Some error paths only show a toast
 * with the server's message and do not call the view.
 */
package ai.talbevan.haike.ui.liveinfo;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.bean.CommentListBean;
import ai.talbevan.haike.bean.LiveBoxInfoBean;
import ai.talbevan.haike.bean.LiveInfoBean;
import ai.talbevan.haike.bean.LiveStateBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.StrUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;

class LiveInfoPresenter extends BasePresenter<LiveInfoView> {

    /**
     * The request never uses onlyUpdate. It is passed back unchanged with the result, so the view
     * can tell which kind of call the data answers.
     */
    public void getLiveInfo(String liveId, final boolean onlyUpdate) {
        RequestDataManager.getLiveInfo(liveId, mView, new OkGoJsonCallback<BaseResponse<LiveInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LiveInfoBean>> response) {
                mView.loadLiveInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveInfoBean>> response) {
                mView.loadLiveInfoSuccess(response.body().data, onlyUpdate);
            }
        });
    }

    public void getLiveBoxInfo(String liveId) {
        RequestDataManager.getLiveBoxInfo(liveId, mView, new OkGoJsonCallback<BaseResponse<LiveBoxInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LiveBoxInfoBean>> response) {
                mView.loadLiveBoxInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveBoxInfoBean>> response) {
                mView.loadLiveBoxInfoSuccess(response.body().data);
            }
        });
    }

    /**
     * pageNum is final so the callback can return it with the comments, which lets the view know
     * which page arrived.
     */
    public void loadComments(String liveId, final int pageNum) {
        RequestDataManager.loadComment(liveId, pageNum, mView, new OkGoJsonCallback<BaseResponse<CommentListBean>>() {
            @Override
            public void dataError(Response<BaseResponse<CommentListBean>> response) {
                mView.loadCommentFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<CommentListBean>> response) {
                // A response with no data object counts as a failure. loadCommentSuccess then
                // receives the comments list, the length field as the total, and the page that was
                // requested.
                if (response.body().data == null) {
                    mView.loadCommentFail();
                } else {
                    mView.loadCommentSuccess(response.body().data.comments, response.body().data.length, pageNum);
                }
            }
        });
    }
    public void updateLiveState(String liveId) {
        RequestDataManager.updateLiveState(liveId, mView, new OkGoJsonCallback<BaseResponse<LiveStateBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LiveStateBean>> response) {
                mView.updateLiveStateFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveStateBean>> response) {
                mView.updateLiveStateSuccess(response.body().data);
            }
        });
    }

    /**
     * content is final because it is copied into the bean that is built when the call succeeds.
     */
    public void articleComment(int articleType, String articleId, String toUserId, final String content) {
        RequestDataManager.articleComment(articleType, articleId, toUserId, content, mView, new OkGoJsonCallback<BaseResponse<Long>>() {
            @Override
            public void dataError(Response<BaseResponse<Long>> response) {
                mView.commentFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Long>> response) {
                // The returned Long is the new comment's id. If the id is null, the comment is
                // reported as failed even though the HTTP call succeeded.
                if (response.body().data == null) {
                    mView.commentFail();
                } else {
                    CommentBean commentBean = new CommentBean();
                    commentBean.commentId = response.body().data;
                    commentBean.commentContent = content;
                    // The timestamp is the device clock in milliseconds, not a time sent by the
                    // server.
                    commentBean.commentTime = System.currentTimeMillis();
                    // The author fields are filled only when a cached profile exists. Otherwise
                    // they keep CommentBean's default values.
                    if (MyInfoManager.getMyInfo() != null) {
                        commentBean.userAvatar = MyInfoManager.getMyInfo().authorAvatar;
                        // authorId is stored as a string, and str2long converts it to the numeric
                        // userId.
                        commentBean.userId = DataFilteringUtils.str2long((MyInfoManager.getMyInfo().authorId));
                        commentBean.userType = MyInfoManager.getMyInfo().authorType;
                        commentBean.userName = MyInfoManager.getMyInfo().authorName;
                    }
                    // These flags mark the comment as the current user's own and not yet liked.
                    commentBean.myself = true;
                    commentBean.isUp = false;
                    mView.commentSuccess(commentBean);
                }
            }
        });
    }

    /**
     * commentBean is the comment being replied to. Its id goes into the request, and the bean is
     * attached to the new reply.
     */
    public void commentReply(final CommentBean commentBean, int replyType, String articleId, String toUserId, final String content) {
        RequestDataManager.commentReply(commentBean.commentId, replyType, articleId, toUserId, content, mView, new OkGoJsonCallback<BaseResponse<Long>>() {
            @Override
            public void dataError(Response<BaseResponse<Long>> response) {
                // This shows the server's msg, or an empty string when there is no body. replyFail
                // is called only on the null-id path below.
                ToastUtils.showShort(response.body() == null ? "" : StrUtils.setString(response.body().msg));
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Long>> response) {
                if (response.body().data == null) {
                    mView.replyFail();
                } else {
                    CommentBean replyBean = new CommentBean();
                    replyBean.commentId = response.body().data;
                    replyBean.commentContent = content;
                    replyBean.commentTime = System.currentTimeMillis();
                    if (MyInfoManager.getMyInfo() != null) {
                        replyBean.userAvatar = MyInfoManager.getMyInfo().authorAvatar;
                        replyBean.userId = DataFilteringUtils.str2long((MyInfoManager.getMyInfo().authorId));
                        replyBean.userType = MyInfoManager.getMyInfo().authorType;
                        replyBean.userName = MyInfoManager.getMyInfo().authorName;
                    }
                    replyBean.myself = true;
                    replyBean.isUp = false;
                    // The parent link lets the view place the reply under the comment it answers.
                    replyBean.replyBean = commentBean;
                    mView.replySuccess(replyBean);
                }
            }
        });
    }

    /**
     * Both arguments are final so the failure callback can return the values that were requested.
     */
    public void followAuthor(final long authorId, final int followType) {
        RequestDataManager.followAuthor(authorId, followType, mView, new OkGoJsonCallback<BaseResponse<Integer>>() {
            @Override
            public void dataError(Response<BaseResponse<Integer>> response) {
                ToastUtils.showShort(response.body() == null ? "" : response.body().msg);
                mView.followFail(authorId, followType);
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Integer>> response) {
                // On success the view gets the server's integer data in place of the requested
                // followType. On failure it gets the requested value.
                mView.followSuccess(authorId, response.body().data);
            }
        });
    }

    /**
     * likeType 0 means like. For example, likeType 0 gives isLike true, and any other value gives
     * false.
     */
    public void commentLike(final int likeType, final long commentId, String userId) {
        RequestDataManager.commentLike(likeType, commentId, userId, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                // A failure only shows a toast. No view callback runs, so the view keeps its
                // current like state.
                ToastUtils.showShort(response.body() == null ? "" : StrUtils.setString(response.body().msg));
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.commentLikeSuccess(commentId, likeType == 0);
            }
        });
    }

    public void articleLike(final int likeType, int itemType, String articleId, String userId) {
        RequestDataManager.articleLike(likeType, itemType, articleId, userId, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                // The toast appears only when the error response has a body. An error with no body
                // is silent.
                if (response.body() != null) {
                    ToastUtils.showShort(StrUtils.setString(response.body().msg));
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.liveLikeSuccess(likeType == 0);
            }
        });
    }

}
