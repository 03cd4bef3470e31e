/*
 * Contract for the channel-tab request: either a failure or the loaded tab entries.
 */
package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.base.view.BaseView;

import java.util.List;

interface CategoryListView extends BaseView {

    void loadTabFail();

    void loadTabSuccess(List<CategoryListChannelBean.DataBean> list);
}
