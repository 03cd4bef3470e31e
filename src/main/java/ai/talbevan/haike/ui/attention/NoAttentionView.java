/*
 * Callbacks NoAttentionPresenter uses to hand recommendation and follow results back to the
 * fragment.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;

import java.util.List;

public interface NoAttentionView extends BaseView {
    void loadFriendsSuccess(List<SearchHaikeHaoBean> myFollowBeanList);
    void loadFriendsFail();

    /**
     * oldRelationType is the follow type held before the failed request.
     */
    void followFail(String authorId,int oldRelationType);

    void followSuccess(String authorId, String mediaType, int followType);

}
