/*
 * Loads the live channel header and the recommended live list for a LiveChannelView through
 * RequestDataManager. A header response is turned into at most three typed BaseSearchBean sections
 * before it reaches the view. Header errors go to loadHaikeBetterFail with a timeout flag. Each
 * request is skipped when no view is attached, and each callback checks the view again, since the
 * response arrives after the call has returned.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.bean.LiveChannelBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

class LiveChannelPresenter extends BasePresenter<LiveChannelView> {

    public void loadLiveChannel(ChannelBean channelBean) {
        if (mView == null) {
            return;
        }

        RequestDataManager.loadLiveChannel(channelBean, mView, new OkGoJsonCallback<BaseResponse<LiveChannelBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LiveChannelBean>> response) {
                if (mView != null) {
                    if (StrUtils.isTimeOut(response)) {
                        mView.loadHaikeBetterFail(true);
                    } else {
                        mView.loadHaikeBetterFail(false);
                    }
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveChannelBean>> response) {
                BaseResponse<LiveChannelBean> body = response.body();
                // A missing body or data is reported to the view as a failure that is not a
                // timeout.
                if (body == null || body.getData() == null) {
                    if (mView != null) {
                        mView.loadHaikeBetterFail(false);
                    }
                    return;
                }

                if (mView != null) {
                    mView.loadLiveChannelSuccess(operateDataTransform(body.getData()));
                }
            }
        });
    }

    /**
     * Sections are added in a fixed order (wave, kind, all kind), each tagged by contentType. A
     * section is left out when its object or its content is null or the content list is empty. For
     * example, an empty wave with both kinds present gives two items, LIVE_KIND then
     * LIVE_ALL_KIND. If all three are left out, the empty list is still passed on as a success.
     */
    private List<BaseSearchBean> operateDataTransform(LiveChannelBean liveChannelBean) {
        List<BaseSearchBean> mBaseSearchBeans = new ArrayList<>();

        if (liveChannelBean.getWave() != null && liveChannelBean.getWave().getContent() != null && liveChannelBean.getWave().getContent().size() > 0) {
            BaseSearchBean baseSearchBean = new BaseSearchBean();
            baseSearchBean.contentType = "LIVE_WAVE";
            baseSearchBean.setWave(liveChannelBean.getWave());
            mBaseSearchBeans.add(baseSearchBean);
        }

        if (liveChannelBean.getWebcastkind() != null && liveChannelBean.getWebcastkind().getContent() != null && liveChannelBean.getWebcastkind().getContent().size() > 0) {
            BaseSearchBean baseSearchBean = new BaseSearchBean();
            baseSearchBean.contentType = "LIVE_KIND";
            baseSearchBean.setWebcastkind(liveChannelBean.getWebcastkind());
            mBaseSearchBeans.add(baseSearchBean);
        }

        if (liveChannelBean.getAllkind() != null && liveChannelBean.getAllkind().getContent() != null && liveChannelBean.getAllkind().getContent().size() > 0) {
            BaseSearchBean baseSearchBean = new BaseSearchBean();
            baseSearchBean.contentType = "LIVE_ALL_KIND";
            baseSearchBean.setAllkind(liveChannelBean.getAllkind());
            mBaseSearchBeans.add(baseSearchBean);
        }

        return mBaseSearchBeans;
    }

    /**
     * Fetches one page of recommended live videos and reports it through loadLiveListSuccess or
     * loadLiveListFail, as LiveListPresenter.getRecommendLive does.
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

                // As with the header load, missing data here is reported as a failure.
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
