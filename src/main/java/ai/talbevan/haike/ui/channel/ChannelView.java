/*
 * Callbacks that ChannelPresenter invokes to deliver request results to the channel screen.
 */
package ai.talbevan.haike.ui.channel;

import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface ChannelView extends DoClickRefreshMvpView {
    void loadRecommendSuccess(List<BaseSearchBean> data);

    void loadRecommendFail();

    void loadArticleListSuccess(List<BaseSearchBean> data);

    /**
     * True means a timeout or a response that carried no data.
     */
    void loadArticleListFail(boolean isTimeOut);

    void followSuccess(String mediaId,String pgcId,String type,String attentionType);

    void followFail(String followedMediaId,String followedType);

    void deleteMyVideoSuccess(BaseSearchBean bean);
}
