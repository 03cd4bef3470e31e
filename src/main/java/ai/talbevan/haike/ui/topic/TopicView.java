package ai.talbevan.haike.ui.topic;

import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface TopicView extends DoClickRefreshMvpView {

    /**
     * oPageNum is the page that was asked for; the first page replaces the list.
     */
    void loadTopicSuccess(List<BaseSearchBean> lables, int oPageNum);

    void loadTopicFail(boolean isTimeOut);
}
