/*
 * Receives the outcome of one page request: fail, or setData with that page's list, which may be
 * empty.
 */
package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface CategorySmallVideoView extends BaseView {

    void fail();

    void setData(List<BaseSearchBean> data);
}
