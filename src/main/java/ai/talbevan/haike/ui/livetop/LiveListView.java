/*
 * Callbacks through which LiveListPresenter hands a loaded page, or its failure, to the list
 * screen.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface LiveListView extends BaseView {

    void loadLiveListFail();

    void loadLiveListSuccess(List<BaseSearchBean> list);
}
