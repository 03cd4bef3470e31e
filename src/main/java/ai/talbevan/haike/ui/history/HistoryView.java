/*
 * Callbacks through which HistoryPresenter hands history load and delete results back to the
 * screen.
 */
package ai.talbevan.haike.ui.history;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.MyHistoryBean;

import java.util.List;

interface HistoryView extends BaseView {
    void loadSuccess(List<MyHistoryBean> myHistoryBeans, int page);

    void loadFail();

    void deleteHistorySuccess(List<MyHistoryBean> deleteBeanList);

    void deleteHistoryFail();
}
