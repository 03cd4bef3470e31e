/*
 * Loads pages of the user's collected items and deletes a chosen set of them through
 * RequestDataManager, reporting each outcome to the attached CollectView. Both calls return
 * without sending anything when no view is attached. Results come back only through the view's
 * success and fail callbacks.
 */
package ai.talbevan.haike.ui.collect;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 收藏列表和历史逻辑
 */
class CollectPresenter extends BasePresenter<CollectView> {

    /**
     * The page number goes to the request unchanged and is handed back with the data in
     * loadCollectSuccess.
     */
    public void getCollect(int page) {
        if (mView == null) {
            return;
        }
        RequestDataManager.loadCollect(page, mView, new OkGoJsonCallback<BaseSearchResponse>() {

            @Override
            public void dataError(Response<BaseSearchResponse> response) {
                if (mView == null) {
                    return;
                }
                // The boolean tells the view whether the failure was a timeout, as judged by
                // StrUtils.isTimeOut.
                if (StrUtils.isTimeOut(response)) {
                    mView.loadCollectFail(true);
                } else {
                    mView.loadCollectFail(false);
                }
            }

            @Override
            public void dataSuccess(Response<BaseSearchResponse> response) {
                mView.loadCollectSuccess(response.body().data == null ? null : response.body().data, page);
            }
        });
    }

    public void deleteCollect(List<BaseSearchBean> deleteBeanList) {
        if (mView == null) {
            return;
        }
        // A null or empty selection sends no request and triggers neither callback.
        if (deleteBeanList == null || deleteBeanList.isEmpty()) {
            return;
        }
        // The ids are joined with commas and no trailing separator, so items with ids a, b and c
        // become "a,b,c".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < deleteBeanList.size(); i++) {
            if (i == deleteBeanList.size() - 1) {
                ids.append(deleteBeanList.get(i).getId());
            } else {
                ids.append(deleteBeanList.get(i).getId()).append(",");
            }
        }
        RequestDataManager.deleteCollect(ids.toString(), mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.deleteCollectFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The caller's own list is passed back, so the view learns exactly which items
                // were deleted.
                mView.deleteCollectSuccess(deleteBeanList);
            }
        });
    }
}
