/*
 * Callbacks the presenter uses to deliver a loaded page, or a failure with its timeout flag.
 */
package ai.talbevan.haike.ui.myvideo;

import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface MyVideoView extends DoClickRefreshMvpView {

    void loadSuccess(final List<BaseSearchBean> list, int pagenum);

    void loadFail(boolean isTimeOut);

}
