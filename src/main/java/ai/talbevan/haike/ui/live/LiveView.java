package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.LiveContentBean;

import java.util.List;

/**
 * Callbacks from LivePresenter to the live list.
 */
interface LiveView extends BaseView {
    /**
     * isLoadMore tells whether the page follows the ones already shown or replaces them.
     */
    void loadLiveListSuccess(List<LiveContentBean> listResultBeans, boolean isLoadMore);

    void loadLiveListFail(boolean isLoadMore);
}
