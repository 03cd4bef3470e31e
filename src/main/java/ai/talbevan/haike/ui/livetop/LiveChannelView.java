/*
 * Callbacks for LiveChannelPresenter: header sections or a failure flagged as a timeout, and a
 * page of the live list or its failure.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface LiveChannelView extends DoClickRefreshMvpView {
    void loadHaikeBetterFail(boolean isTimeOut);

    void loadLiveChannelSuccess(List<BaseSearchBean> list);

    void loadLiveListFail();
    void loadLiveListSuccess(List<BaseSearchBean> list);
}
