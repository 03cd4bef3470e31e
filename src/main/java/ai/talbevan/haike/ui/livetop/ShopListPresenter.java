/*
 * Fetches one page of shop items for a live session and hands a non-null list to the attached
 * view, or shows a toast on failure. The request goes through RequestDataManager with the view
 * passed along. The view is checked for null before sending and again when the response arrives,
 * because it may detach while the request is in flight.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.List;

class ShopListPresenter extends BasePresenter<ShopListView> {

    public void loadShopList(String liveId, int pageNum) {
        if (mView == null) {
            return;
        }
        RequestDataManager.loadShopList(liveId, pageNum, mView, new OkGoJsonCallback<BaseResponse<List<ShopBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<ShopBean>>> response) {
                // Prefers the server's message and otherwise falls back to a fixed toast text.
                if (response.body() != null && StrUtils.isNotNull(response.body().msg)) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                } else {
                    ToastUtil.showShort("获取商品列表失败");
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<ShopBean>>> response) {
                if (response.body() != null && response.body().data != null) {
                    if (mView != null) {
                        mView.getShopListSucc(response.body().data);
                    }
                }
            }
        });

    }
}
