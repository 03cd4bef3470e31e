/*
 * Callbacks the presenter uses to deliver a commodity page or to report a failed load.
 */
package ai.talbevan.haike.ui.my.mycommodity;

import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.CommodityBean;

import java.util.List;

interface MyCommodityView extends DoClickRefreshMvpView {

    void loadSuccess(final List<CommodityBean> data);
    void loadFail();

}
