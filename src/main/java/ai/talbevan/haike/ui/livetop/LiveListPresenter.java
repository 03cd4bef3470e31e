/*
 * Fetches live list pages for a LiveListView: one kind's lives through the general type query, or
 * recommended lives through getLiveVideos. Each page is reported to loadLiveListSuccess or
 * loadLiveListFail. The view is checked before each request and again in the callback, which runs
 * after the request returns.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

import java.util.List;

class LiveListPresenter extends BasePresenter<LiveListView> {

    public void loadLiveList(String liveKindId, int pageNum) {
        if (mView == null) {
            return;
        }
        // Only the page number, the fixed "CT017" value and liveKindId are set; the other filters
        // are null or false.
        RequestDataManager.queryAllType(pageNum, "CT017", null, liveKindId, null, null, null, null, null, null, null, null, false, null, false, null, null, null, new OkGoJsonCallback<BaseSearchResponse>() {
            @Override
            public void dataError(Response<BaseSearchResponse> response) {
                if (mView != null) {
                    mView.loadLiveListFail();
                }
            }

            @Override
            public void dataSuccess(Response<BaseSearchResponse> response) {
                if (mView == null) {
                    return;
                }
                // A response without data counts as a failure, so the fragment steps its page
                // back; an empty list counts as a success.
                if (response.body().data == null) {
                    mView.loadLiveListFail();
                } else {
                    List<BaseSearchBean> list = response.body().data;
                    mView.loadLiveListSuccess(list);
                }
            }
        });
    }


    /**
     * Same request and handling as LiveChannelPresenter.getRecommendLive.
     */
    public void getRecommendLive(int pageNum) {
        if (mView == null) {
            return;
        }
        RequestDataManager.getLiveVideos(pageNum, new OkGoJsonCallback<BaseResponse<List<BaseSearchBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<BaseSearchBean>>> response) {
                if (mView != null) {
                    mView.loadLiveListFail();
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<BaseSearchBean>>> response) {
                BaseResponse<List<BaseSearchBean>> body = response.body();

                if (body.data == null) {
                    if (mView != null) {
                        mView.loadLiveListFail();
                    }
                    return;
                }

                if (mView != null) {
                    List<BaseSearchBean> list = body.data;
                    mView.loadLiveListSuccess(list);
                }
            }
        });
    }
}
