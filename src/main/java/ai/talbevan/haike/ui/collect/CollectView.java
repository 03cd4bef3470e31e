/*
 * Callbacks CollectPresenter uses to report loaded collect pages, each with its page number, and
 * the outcome of deletions.
 */
package ai.talbevan.haike.ui.collect;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface CollectView extends BaseView {

    void loadCollectSuccess(List<BaseSearchBean> bean, int page);

    void loadCollectFail(boolean isTimeOutDialog);

    void deleteCollectSuccess(List<BaseSearchBean> deleteBeanList);

    void deleteCollectFail();

}
