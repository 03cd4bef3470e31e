/*
 * Requests the category channel list and passes the tabs to CategoryListView. It calls
 * loadTabSuccess with the body's data, or loadTabFail when the request errors or the body is null.
 */
package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

class CategoryListPresenter extends BasePresenter<CategoryListView> {

    public void getCategoryListChannel() {
        // No request is made while no view is attached.
        if (mView == null)
            return;
        RequestDataManager.getCategoryListChannel(mView, new OkGoJsonCallback<CategoryListChannelBean>() {
            @Override
            public void dataError(Response<CategoryListChannelBean> response) {
                mView.loadTabFail();

            }

            @Override
            public void dataSuccess(Response<CategoryListChannelBean> response) {
                if (response.body() == null) {
                    mView.loadTabFail();
                } else {
                    mView.loadTabSuccess(response.body().getData());
                }
            }
        });
    }
}
