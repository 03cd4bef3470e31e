/*
 * Requests one page of a pgcId's commodities through RequestDataManager and hands the result to
 * the attached view. Data from a successful response goes to loadSuccess, and an error goes to
 * loadFail.
 */
package ai.talbevan.haike.ui.my.mycommodity;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.CommodityBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

import java.util.List;

public class MyCommodityPresenter extends BasePresenter<MyCommodityView> {

    public void loadMyCommodity(String pgcId, int pageNum) {
        // With no view attached, no request is sent.
        if (mView == null) {
            return;
        }
        RequestDataManager.loadMyCommdity(pgcId, pageNum, mView, new OkGoJsonCallback<BaseResponse<List<CommodityBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<CommodityBean>>> response) {
                // The view is checked again in each callback, because the reply arrives later than
                // the call.
                if(mView != null) {
                    mView.loadFail();
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<CommodityBean>>> response) {
                if(mView != null) {
                    // Data may be null, and loadSuccess handles null the same way as an empty
                    // page.
                    mView.loadSuccess(response.body().data == null ? null : response.body().data);
                }
            }
        });
    }
}
