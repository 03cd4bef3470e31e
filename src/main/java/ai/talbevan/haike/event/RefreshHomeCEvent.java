/*
 * Wraps one BaseSearchBean for the home page's follow tab.
 */
package ai.talbevan.haike.event;

import ai.talbevan.haike.bean.BaseSearchBean;

/**
 * 用于刷新首页关注页面的event
 */

public class RefreshHomeCEvent {
    public BaseSearchBean baseSearchBean;

    public RefreshHomeCEvent(BaseSearchBean _baseSearchBean) {
        baseSearchBean = _baseSearchBean;
    }

}
