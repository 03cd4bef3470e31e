/*
 * Callbacks SearchLivePresenter uses to deliver a page of live results, or a failure flagged as
 * timeout or not.
 */
package ai.talbevan.haike.ui.searchresult.live;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface SearchLiveView extends BaseView {
    void searchLiveSuccess(final List<BaseSearchBean> data, int pageNum);

    void searchLiveFail(boolean isTimeOut);
}
