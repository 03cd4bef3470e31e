/*
 * Fetches one page of category videos for a type id and routes the result to
 * CategorySmallVideoView. It calls setData with the list, or fail when the request errors or the
 * data is null. Each callback re-checks mView because the view can detach while the request is in
 * flight.
 */
package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

import java.util.List;

class CategorySmallVideoPresenter extends BasePresenter<CategorySmallVideoView> {
    public void getSmallVideoContent(int type, int page) {
        if (mView == null) {
            return;
        }

        RequestDataManager.queryCategoryListVideo(type, page, new OkGoJsonCallback<BaseSearchResponse>() {
            @Override
            public void dataSuccess(Response<BaseSearchResponse> response) {
                // Only null data counts as failure; an empty list still goes to setData, which
                // treats it as the end of the data.
                if (null == response.body().data) {
                    if (mView != null) {
                        mView.fail();
                    }
                    return;
                }
                List<BaseSearchBean> data = response.body().data;
                if (mView != null) {
                    mView.setData(data);
                }
            }

            @Override
            public void dataError(Response<BaseSearchResponse> response) {
                if (mView != null) {
                    mView.fail();
                }
            }
        });

    }
}
