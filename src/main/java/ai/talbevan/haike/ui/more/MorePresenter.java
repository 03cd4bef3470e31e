/*
 * Sends article requests for the more-actions screen and reports each result to the attached view:
 * loading one article's details, toggling its like and toggling its collection. Each method
 * returns early when no view is attached, so no request is sent then. Results arrive later through
 * the callbacks' dataError and dataSuccess.
 */
package ai.talbevan.haike.ui.more;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

class MorePresenter extends BasePresenter<MoreView> {

    public void getArticleInfo(String articleId, String contentType) {
        if (mView == null) {
            return;
        }
        // setAllTrue is applied to a fresh switch object, which is then passed with the request.
        BaseSwitch bs = new BaseSwitch();
        bs.setAllTrue();
        RequestDataManager.getArticleInfo(articleId, contentType, bs, mView, new OkGoJsonCallback<BaseSearchResponse>() {
            @Override
            public void dataError(Response<BaseSearchResponse> response) {
                mView.loadArticleInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseSearchResponse> response) {
                // A null or empty list, or a null first item, reports failure.
                if(response.body().data == null || response.body().data.size() == 0 || response.body().data.get(0) == null){
                    mView.loadArticleInfoFail();
                } else {
                    // Only the first element is used; any further elements of the list are
                    // ignored.
                    mView.loadArticleInfoSuccess(response.body().data.get(0));
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param bean 点赞内容
     */
    public void articleLike(final BaseSearchBean bean) {
        if (mView == null) {
            return;
        }
        RequestDataManager.articleLike(bean, "icon", mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The bean is not changed here; the reported state is the inverse of its current
                // flag, so isUp false reports true.
                mView.articleLikeSuccess(!bean.isUp);
            }
        });
    }

    /**
     * 收藏
     *
     * @param bean 收藏内容
     */
    public void articleCollect(final BaseSearchBean bean) {
        if (mView == null) {
            return;
        }
        // The flag sent is the target state: getCollect() false sends 1 and on success reports
        // true, while true sends 0 and reports false.
        RequestDataManager.articleCollect(bean.getId(), bean.getContentType(), !bean.getCollect() ? 1 : 0, bean.getMediaId(), bean.getMediaType(), bean.getPgcId(), new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                // With no response body an empty toast is shown, and the view is told of the
                // failure either way.
                ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
                mView.articleCollectFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.articleCollectSuccess(!bean.getCollect());
            }
        });
    }

}
