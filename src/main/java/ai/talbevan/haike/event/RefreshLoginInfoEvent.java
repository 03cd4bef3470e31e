/*
 * Wraps one LoginBean so that the login state can be refreshed.
 */
package ai.talbevan.haike.event;

import ai.talbevan.haike.bean.LoginBean;

/**
 * 用于快速刷新登陆状态
 */
public class RefreshLoginInfoEvent {
    public LoginBean loginInfoBean;

    public RefreshLoginInfoEvent(LoginBean loginInfoBean) {
        this.loginInfoBean = loginInfoBean;
    }

}
