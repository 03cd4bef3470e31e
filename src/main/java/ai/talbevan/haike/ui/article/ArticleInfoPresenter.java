/*
 * Sends the article detail screen's network requests and hands each outcome to the attached
 * ArticleInfoView held in mView. Each public method returns at once when mView is null, and
 * otherwise starts a call through RequestDataManager with an OkGoJsonCallback. The callback turns
 * the response into one view method for success and one for failure. Some failures also show a
 * short toast with the server's message. Several callbacks receive the caller's values again (page
 * number, list position, author ids, the same bean), so the view can update the right item or undo
 * an optimistic change.
 */
package ai.talbevan.haike.ui.article;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.CommentListBean;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.bean.PublishCommentBean;
import ai.talbevan.haike.bean.ReplyCommentBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

public class ArticleInfoPresenter extends BasePresenter<ArticleInfoView> {

    /**
     * onlyUpdate is not used for the request; it is only passed back to setDetailsData so the view
     * can tell a refresh from a first load.
     */
    public void getArticleInfo(String id, String contentType, BaseSwitch needCrypto, final boolean onlyUpdate) {
        if (mView == null) {
            return;
        }
        RequestDataManager.getArticleInfo(id, contentType, needCrypto, mView, new OkGoJsonCallback<BaseSearchResponse>() {
            @Override
            public void dataSuccess(Response<BaseSearchResponse> response) {
                // A reply with no body or no data counts as a failure without timeout, the same as
                // a non-timeout error.
                if (response.body() == null || response.body().data == null) {
                    mView.loadArticleInfoFail(false);
                } else {
                    mView.setDetailsData(response.body(), onlyUpdate);
                }
            }

            @Override
            public void dataError(Response<BaseSearchResponse> response) {
                if (mView != null) {
                    // The boolean tells the view whether the failure was a timeout, so it can show
                    // a different state for that case than for other errors.
                    if (StrUtils.isTimeOut(response)) {
                        mView. loadArticleInfoFail(true);
                    }
                    else{
                        mView.loadArticleInfoFail(false);
                    }
                }
            }
        });
    }


    /**
     * oPageNum is not sent with the request; it is handed back to loadCommentSuccess, which tells
     * the view which page the result belongs to. lastTime and commentType are passed on unchanged.
     */
    public void loadComments(BaseSwitch needCrypto, String contentType, String newsId, String pgcId, String lastTime, String commentType, final int oPageNum) {
        if (mView == null) {
            return;
        }
        RequestDataManager.loadComment(needCrypto, contentType, newsId,pgcId, lastTime, commentType, mView, new OkGoJsonCallback<CommentListBean>() {
            @Override
            public void dataSuccess(Response<CommentListBean> response) {
                // This callback checks mView again because the view may have been detached while
                // the request was running.
                if (mView == null){
                    return;
                }
                if (response.body() == null) {
                    mView.loadCommentFail(false);
                } else {
                    mView.loadCommentSuccess(response.body(), oPageNum);
                }
            }

            @Override
            public void dataError(Response<CommentListBean> response) {
                if (mView != null) {
                    if (StrUtils.isTimeOut(response)) {
                        mView.loadCommentFail(true);
                    } else {
                        mView.loadCommentFail(false);
                    }
                }
            }
        });
    }
    public void articleComment(CommentRequestBean commentRequestBean) {
        if (mView == null) {
            return;
        }
        RequestDataManager.articleComment(commentRequestBean, mView,new OkGoJsonCallback<BaseResponse<PublishCommentBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<PublishCommentBean>> response) {
               // Both a missing body and a body with null data end in commentFail, so the view
               // only gets commentSuccess with a non-null PublishCommentBean.
               if (response.body() == null || response.body().getData() == null ) {
                   mView.commentFail();
               }else {
                   PublishCommentBean data = response.body().getData();
                   mView.commentSuccess(data);
               }
            }

            @Override
            public void dataError(Response<BaseResponse<PublishCommentBean>> response) {
                // The toast appears only when the error body has a non-empty message; commentFail
                // is called either way.
                if (response.body() != null && !TextUtils.isEmpty(response.body().getMessage()))
                    ToastUtil.showShort(StrUtils.setStrText(response.body().getMessage()));
                mView.commentFail();
            }
        });
    }


    public void commentReply(CommentRequestBean requestBean) {
        if (mView == null) {
            return;
        }
        RequestDataManager.commentReply(requestBean, mView, new OkGoJsonCallback<ReplyCommentBean>() {
            @Override
            public void dataSuccess(Response<ReplyCommentBean> response) {
                if (response.body() == null) {
                    mView.replyFail();
                }else if (response.code() == 200) {
                       ReplyCommentBean bean = response.body();
                       mView.replySuccess(bean);
                }
            }

            @Override
            public void dataError(Response<ReplyCommentBean> response) {
                ToastUtil.showShort(response.body() == null  ? "" : (StrUtils.setString(response.body().getMessage())));
            }
        });

    }

    /**
     * Unlike the other requests, mView is not passed to RequestDataManager here; the view is
     * reached only through the callback below.
     */
    public void followAuthor(final String followedMediaId, final String followedPgcId, final String followType, final String followedMediaType) {
        if (mView == null) {
            return;
        }
        RequestDataManager.followAuthor(followedMediaId, followedPgcId, followType, followedMediaType, new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
              if (mView == null) {
                  return;
              }
              if (response.body() == null || response.body().data == null) {
                  // All four follow parameters go back to followFail, so the view can find the
                  // author it changed and restore the old follow state.
                  mView.followFail(followedMediaId, followedPgcId, followedMediaType, followType);
              } else {
                  mView.followSuccess(response.body().data);
              }
            }

            @Override
            public void dataError(Response<BaseResponse<AttentionBean>> response) {
                ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
                if (mView != null)
                    mView.followFail(followedMediaId, followedPgcId, followedMediaType, followType);
            }
        });

    }

    public void articleLike(final BaseSearchBean bean, String likeType,final boolean isComment, final int position) {
        if (mView == null) {
            return;
        }
        RequestDataManager.articleLike(bean, likeType, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The result is the inverse of bean.getUp() at the moment the reply arrives: if
                // the bean was liked (true), the view is told false. The bean's up flag must
                // therefore not be toggled before the request finishes. isComment and position are
                // only passed back.
                mView.articleLikeSuccess(!bean.getUp(),isComment,position);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                if (response.body() != null){
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
            }
        });
    }

    public void articleCollect(final BaseSearchBean bean) {
        if (mView == null) {
            return;
        }
        // The statistics event is recorded before the request is sent, so it is counted whether or
        // not the request succeeds.
        SCStatistics.favoriteTrack(bean);
        // The requested state is the opposite of the current one: a collected bean sends 0 and an
        // uncollected bean sends 1. Both callbacks then report bean.getCollect() as read when the
        // reply arrives, which is the value from before the toggle unless the bean was changed in
        // the meantime.
        RequestDataManager.articleCollect(bean.getId(), bean.getContentType(), bean.getCollect() ? 0 : 1, bean.getMediaId(), bean.getMediaType(), bean.getPgcId(), new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                if (mView != null) {
                    mView.articleCollectSuccess(bean.getCollect());
                }
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
                if (mView != null) {
                    mView.articleCollectFail(bean.getCollect());
                }
            }
        });
    }


    public void deleteMyVideo(final BaseSearchBean deleteBeanList) {
        if (mView == null) {
            return;
        }
        RequestDataManager.deleteMineVideo(deleteBeanList, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The same bean that was sent is handed back, so the view can remove exactly that
                // item.
                mView.deleteMyVideoSuccess(deleteBeanList);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
            }
        });
    }
}
