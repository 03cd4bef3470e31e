/*
 * Callbacks through which the presenter delivers a page of blacklist entries, or an error message,
 * to the screen.
 */
package ai.talbevan.haike.ui.blackname;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BlackNameBean;

import java.util.List;

interface BlackNameView extends BaseView {
    void loadBalckNameFile(String info);

    void loadBalckNameSuccess(List<BlackNameBean> blackNameBeans);
}
