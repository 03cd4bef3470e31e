/*
 * Wraps one UserBean as the author information for a refresh.
 */
package ai.talbevan.haike.event;

import ai.talbevan.haike.bean.UserBean;

public class RefreshAuthorInfoEvent {
    public UserBean authorInfoBean;

    public RefreshAuthorInfoEvent(UserBean authorInfoBean) {
        this.authorInfoBean = authorInfoBean;
    }

}
