/*
 * Loads hot search words for the view by calling RequestDataManager, and on a non-empty reply
 * passes the first word as the hint together with every word run through StrUtils.setString.
 */
package ai.talbevan.haike.ui.search;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.SearchWordBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

class SearchPresenter extends BasePresenter<MySearchView> {
    public void getHotTag() {
        // No request is made while no view is attached.
        if (mView == null) {
            return;
        }
        RequestDataManager.getSearchHot(mView, new OkGoJsonCallback<BaseResponse<List<SearchWordBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<SearchWordBean>>> response) {
                if (response.body().data != null) {
                    List<SearchWordBean> data = response.body().data;
                    List<String> hotlist = new ArrayList<>();
                    // A null or empty list calls neither view method, and dataError does nothing,
                    // so the view keeps its current state.
                    if(data.size()>0){
                        for (int i = 0; i < data.size(); i++) {
                            hotlist.add(StrUtils.setString(data.get(i).getWord()));
                        }
                        // The hint uses the first word as received, not the processed one.
                        mView.loadSearchHotTagSuccess(data.get(0).getWord(),hotlist);
                    }
                }
            }

            @Override
            public void dataError(Response<BaseResponse<List<SearchWordBean>>> response) {

            }
        });
    }
}
