/*
 * Callbacks through which the presenter hands a page of items, or a failure flagged as timeout or
 * not, back to the screen.
 */
package ai.talbevan.haike.ui.smallvideo;

import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

public interface SmallVideoView extends DoClickRefreshMvpView {

    void setData(List<BaseSearchBean> lists);

    void fail(boolean timeOut);
}
