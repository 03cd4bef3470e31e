/*
 * Callbacks through which LiveCommentPresenter hands a sent message, history or commodity lists,
 * or a load failure to the comment screen.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.LiveMessageBean;

import java.util.List;

/**
 * 直播评论
 */

interface LiveCommentView extends BaseView {

    void sendMessageSuccess(LiveMessageBean data);

    void setHistoryData(List<LiveMessageBean> list);

    void setCommodityData(List<LiveMessageBean> list);

    void setHistoryFail();


}
