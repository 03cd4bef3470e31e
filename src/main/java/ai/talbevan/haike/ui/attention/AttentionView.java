/*
 * Callbacks from AttentionPresenter for the follow-list and video-page requests, each with a
 * success and failure call; AttentionFragment and AttentionProxyFragment both implement them.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;

import java.util.List;

public interface AttentionView extends BaseView {

    void followFail();

    void setFollow(List<SearchHaikeHaoBean> response);

    void setFollowVideo(List<BaseSearchBean> videoPageResponse);

    void followVideoFail();

}
