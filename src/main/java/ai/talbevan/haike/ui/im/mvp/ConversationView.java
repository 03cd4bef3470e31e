/*
 * Callbacks that ConversationPresenter uses to hand a conversation status result or a failure to
 * its screen.
 */
package ai.talbevan.haike.ui.im.mvp;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.ui.im.bean.ConversationStatusBean;

public interface ConversationView extends BaseView {
    void setSatusSuccess(ConversationStatusBean bean);
    void setSatusError();
}
