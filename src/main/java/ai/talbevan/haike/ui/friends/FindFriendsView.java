/*
 * Callbacks through which FindFriendsPresenter delivers list pages and follow results;
 * FindFriendsActivity implements them.
 */
package ai.talbevan.haike.ui.friends;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;

import java.util.List;

/**
 * 查找好友页面的VIEW
 *
 */
interface FindFriendsView extends BaseView {

  void loadFriendsSuccess(final List<SearchHaikeHaoBean> datas);

  void loadFriendsFail(boolean isNetError);

  void followSuccess(final SearchHaikeHaoBean searchUserBean, String followType);

  void followFail(String authorId, String oldRelationType);

}
