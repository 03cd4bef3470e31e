/*
 * Fetches one page of withdrawal records and hands the result to the attached view. The requested
 * page number is passed back with the data, so the view can tell a first page from a later one.
 */
package ai.talbevan.haike.ui.wallet.history;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.RedPacketHistoryBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 描述:     红包历史
 */
class RedPacketHistoryPresenter extends BasePresenter<RedPacketHistoryView> {

    public void loadRedPacketHistory(int pageNum) {
        RequestDataManager.loadRedPacketHistory(pageNum, new OkGoJsonCallback<BaseResponse<List<RedPacketHistoryBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<RedPacketHistoryBean>>> response) {
                // The view may have detached before the reply arrives; in that case the result is
                // dropped.
                if (mView == null) {
                    return;
                }
                // A timeout is reported separately so the view can pick a different empty state.
                if (StrUtils.isTimeOut(response)) {
                    mView.loadRedPacketHistoryFail(true);
                } else {
                    mView.loadRedPacketHistoryFail(false);
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<RedPacketHistoryBean>>> response) {
                if (mView == null) {
                    return;
                }
                // pageNum is the argument captured by this callback, not a value taken from the
                // response.
                mView.loadRedPacketHistorySuccess(response.body().data, pageNum);
            }
        });
    }
}
