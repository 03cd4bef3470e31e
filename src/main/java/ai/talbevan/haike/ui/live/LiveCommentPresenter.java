/*
 * Sends live-room comments and loads pages of live messages, passing each result to the attached
 * LiveCommentView. Each method fires one asynchronous request through RequestDataManager and
 * handles the reply later in an anonymous OkGoJsonCallback, so each handler that touches the view
 * checks mView for null first. getHistoryMessage and getCommodity issue the identical
 * getLiveHistoryMessage request and differ only in which view method receives the list; both
 * report errors through setHistoryFail.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.LiveMessageBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

class LiveCommentPresenter extends BasePresenter<LiveCommentView> {

    /**
     * Only content is passed to the request; barrageType is read later in the success handler to
     * decide whether to show a toast.
     */
    public void sendMessage(final String barrageType, String content) {
        RequestDataManager.sendLiveMessage(content, new OkGoJsonCallback<BaseResponse<LiveMessageBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LiveMessageBean>> response) {

            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveMessageBean>> response) {
                // Only types "1" and "3" show the success toast; for example, type "2" updates the
                // view silently.
                if (StrUtils.setString(barrageType).equals("1") || StrUtils.setString(barrageType).equals("3")) {
                    UIUtils.showToast("评论成功");
                }
                if (mView != null) {
                    mView.sendMessageSuccess(response.body().data);
                }
            }
        });
    }

    public void getHistoryMessage(int pageNo, String liveId, int pageSize, String type) {
        RequestDataManager.getLiveHistoryMessage(pageNo, liveId, pageSize, type, new OkGoJsonCallback<BaseResponse<List<LiveMessageBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<LiveMessageBean>>> response) {
                if (mView != null) {
                    mView.setHistoryFail();
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<LiveMessageBean>>> response) {
                if (mView != null) {
                    // The raw BaseResponse type drops the generic parameter, so data has to be
                    // cast back to a list here.
                    BaseResponse body = response.body();
                    mView.setHistoryData((List<LiveMessageBean>) body.data);
                }
            }
        });
    }

    public void getCommodity(int pageNo, String liveId, int pageSize, String type) {
        RequestDataManager.getLiveHistoryMessage(pageNo, liveId, pageSize, type, new OkGoJsonCallback<BaseResponse<List<LiveMessageBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<LiveMessageBean>>> response) {
                if (mView != null) {
                    mView.setHistoryFail();
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<LiveMessageBean>>> response) {
                if (mView != null) {
                    BaseResponse body = response.body();
                    mView.setCommodityData((List<LiveMessageBean>) body.data);
                }
            }
        });
    }


}
