/*
 * Fetches one page of the blacklist through RequestDataManager and hands the result to the
 * attached view: the entry list on success, or the server's message on failure.
 */
package ai.talbevan.haike.ui.blackname;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BlackNameBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

class BalckNamePresenter extends BasePresenter<BlackNameView> {

    /**
     * 获取黑名单列表
     */
    public void getBlackNameList(String pageNo) {
        // Without an attached view there is nowhere to deliver the result, so no request is sent.
        if (mView == null) {
            return;
        }
        RequestDataManager.getBlackName(pageNo, mView, new OkGoJsonCallback<BaseResponse<List<BlackNameBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<BlackNameBean>>> response) {
                mView.loadBalckNameFile(StrUtils.setString(response.body().msg));
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<BlackNameBean>>> response) {
                // The page list is passed on as received, possibly null or empty; the activity
                // treats both as a page with no entries.
                List<BlackNameBean> blackNameBeanList = response.body().data;
                mView.loadBalckNameSuccess(blackNameBeanList);
            }
        });
    }
}
