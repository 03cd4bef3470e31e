/*
 * Callbacks MyPresenter uses to deliver the user's profile, report its failure, and pass new
 * system-message counts.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.MessageCountBean;
import ai.talbevan.haike.bean.UserBean;

import java.util.List;

public interface MyView extends BaseView {

    void getMyInfoSuccess(UserBean userBean);

    void getMyInfoFail();

    void getNewSysMsgSuccess(List<MessageCountBean> list);
}
