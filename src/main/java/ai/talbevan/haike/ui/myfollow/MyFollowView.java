/*
 * Callbacks that MyFollowPresenter calls on its screen with the outcome of page loads and follow
 * changes.
 */
package ai.talbevan.haike.ui.myfollow;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;

import java.util.List;

interface MyFollowView extends BaseView {
    void loadMyFollowSuccess(final List<SearchHaikeHaoBean> data, int oPageNum);

    void loadMyFollowFail(boolean isTimeOut);

    void followSuccess(SearchHaikeHaoBean searchUserBean, String followType);

    void followFail(String mediaId, int oldRelationType);
}
