/*
 * Loads pages of followed accounts and toggles follow relations through RequestDataManager,
 * reporting results to the attached MyFollowView. Each call returns at once when no view is
 * attached, and each callback checks the view again because the response arrives later.
 */
package ai.talbevan.haike.ui.myfollow;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.List;

class MyFollowPresenter extends BasePresenter<MyFollowView> {
    public void loadMyFollow(String mediaId, String pgcId, int pageNum, String keyWord) {
        if (mView == null) return;
        RequestDataManager.loadFollowList(mediaId, pgcId, pageNum, keyWord, mView, new OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView == null) return;
                // StrUtils.isTimeOut separates timeouts, which the activity shows with a different
                // empty view.
                if (StrUtils.isTimeOut(response)) {
                    mView.loadMyFollowFail(true);
                } else {
                    mView.loadMyFollowFail(false);
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView != null) {
                    // Passing back the requested pageNum rather than anything from the response
                    // lets the activity tell first-page results from load-more results.
                    mView.loadMyFollowSuccess(response.body().data, pageNum);
                }
            }
        });
    }

    public void followAuthor(final SearchHaikeHaoBean searchUserBean) {
        if (mView == null) return;
        // The current follow type is sent with the request, and the reply carries the new one in
        // attentionType.
        RequestDataManager.followAuthor(searchUserBean.getMediaId(), searchUserBean.getMediaId(), searchUserBean.getFollowType(), searchUserBean.getMediaType(), new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
            @Override
            public void dataError(Response<BaseResponse<AttentionBean>> response) {
                // The server message is shown only when the error response has a body.
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
                if (mView != null) {
                    // followType must be an integer string, since it is parsed to report the
                    // relation as it was before the request.
                    mView.followFail(searchUserBean.getMediaId(), Integer.parseInt(searchUserBean.getFollowType()));
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                if (mView != null) {
                    mView.followSuccess(searchUserBean, response.body().data.getAttentionType());
                }
            }
        });
    }

}
