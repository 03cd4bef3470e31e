/*
 * Callbacks through which AuthorPresenter returns the author profile, follow result, block status
 * and the refreshed own profile to the screen.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.UserBean;

interface AuthorView extends BaseView {


    void loadAuthorInfoSuccess(UserBean userBean);

    void loadAuthorFail();

    /**
     * 关注成功
     */
    void followSuccess(String mediaId, String attentionType);

    /**
     * 关注失败
     */
    void followFail(String mediaId, String attentionType);

    void getIsBlackSuccess(Object data);

    void getMyInfoSuccess();

}
