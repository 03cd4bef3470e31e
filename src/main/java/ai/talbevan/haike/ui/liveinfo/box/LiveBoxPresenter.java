/*
 * Requests one page of live box history for a live id and cursor and reports the outcome to the
 * attached LiveBoxView. The callback passes on the server's new minCreateTime together with the
 * cursor the request used, so the view can tell a first page (cursor 0) from later ones.
 */
package ai.talbevan.haike.ui.liveinfo.box;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.LiveBoxResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

class LiveBoxPresenter extends BasePresenter<LiveBoxView> {

    public void loadLiveBoxHistory(String liveId, long oMinCreateTime){
        RequestDataManager.loadLiveBoxHistory(liveId, oMinCreateTime, mView, new OkGoJsonCallback<BaseResponse<LiveBoxResponse>>() {

            @Override
            public void dataError(Response<BaseResponse<LiveBoxResponse>> response) {
                mView.loadLiveBoxHistoryFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveBoxResponse>> response) {
                // A response without data is reported as a failure, the same way dataError is.
                if (response.body().data == null) {
                    mView.loadLiveBoxHistoryFail();
                }else {
                    mView.loadLiveBoxHistorySuccess(response.body().data.liveBoxBeanList, response.body().data.minCreateTime, oMinCreateTime);
                }
            }
        });
    }

}
