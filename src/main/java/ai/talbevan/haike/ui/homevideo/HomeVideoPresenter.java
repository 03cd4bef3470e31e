/*
 * Sends favorite, like, follow, not-interested and delete requests for a video item and reports
 * each result to the attached HomeVideoView. Every method returns early when no view is attached,
 * then starts a RequestDataManager call whose OkGoJsonCallback calls a success or failure method
 * on the view. Server messages from error bodies are shown as toasts where present. articleCollect
 * also records a favorite statistic before sending its request.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

class HomeVideoPresenter extends BasePresenter<HomeVideoView> {

    public void articleCollect(final BaseSearchBean articles) {
        if (mView == null) return;
        SCStatistics.favoriteTrack(articles);
        String articleId;
        articleId = articles.getId();
        // The request flips the current state: getCollect() false sends favoriteType 1 (add), and
        // true sends 0 (remove).
        boolean collect = articles.getCollect();
        int favoriteType;// 1添加收藏 0删除收藏
        if (!collect) {// 未收藏->收藏
            favoriteType = 1;
        } else {// 已收藏->取消收藏
            favoriteType = 0;
        }
        RequestDataManager.articleCollect(articleId, articles.getContentType(), favoriteType, articles.getMediaId(), articles.getMediaType(), articles.getPgcId(), new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The view receives getCollect() as read when the response arrives, not the
                // favoriteType that was sent.
                mView.articleCollectSuccess(articles.getCollect());
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
                mView.articleCollectFail(articles.getCollect());
            }

        });
    }

    public void videoLike(final BaseSearchBean searchBean, final String isLike) {
        if (mView == null) return;
        RequestDataManager.articleLike(searchBean, isLike, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                if (mView == null) return;
                // Reports the inverse of the bean's isUp field; for example, isUp true reports
                // false.
                mView.articleLikeSuccess(!searchBean.isUp);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                // An error without a body shows nothing, and the view is not told.
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
            }
        });
    }


    public void followAuthor(final BaseSearchBean searchBean) {
        if (mView == null) return;
        RequestDataManager.followAuthor(searchBean.getMediaId(), searchBean.getPgcId(), searchBean.getFollowType(), searchBean.getMediaType(), new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                // Passes on the AttentionBean from the response's data field.
                mView.followSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<AttentionBean>> response) {
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
                mView.followFail();
            }
        });
    }

    public void unInsterest(String unInsterestId) {
        if (mView == null) return;
        RequestDataManager.unInsterest(unInsterestId, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The view gets the untyped data field of the response.
                mView.unInsterestSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.unInsterestError();

            }
        });
    }


    public void deleteMyVideo(final BaseSearchBean deleteBeanList) {
        if (mView == null) return;
        RequestDataManager.deleteMineVideo(deleteBeanList, mView, new OkGoJsonCallback<BaseResponse>() {

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The same bean the request was made for is passed back, so the view knows which
                // item was deleted.
                mView.deleteMyVideoSuccess(deleteBeanList);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                // A toast appears only when the body has a message that StrUtils.isNotNull
                // accepts; the view is told of the failure in every case.
                if (response.body() != null && StrUtils.isNotNull(response.body().msg))
                    ToastUtil.showShort(response.body().msg);
                mView.deleteMyVideoFail();
            }
        });
    }

}
