package ai.talbevan.haike.ui.commodity;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

/**
 * Likes a product (content type CT012), or takes the like back.
 */
class CommodityPresenter extends BasePresenter<CommodityView> {

    public void commodityLike(final BaseSearchBean bean) {
        if (mView == null || bean == null) {
            return;
        }
        final boolean isLike = !bean.getUp();
        RequestDataManager.articleLike(bean, "icon", mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                if (mView != null) {
                    mView.likeSuccess(isLike);
                }
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                if (response != null && response.body() != null && StrUtils.isNotNull(response.body().msg)) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                } else {
                    ToastUtil.showShort(isLike ? "点赞失败，请重试" : "取消点赞失败，请重试");
                }
            }
        });
    }
}
