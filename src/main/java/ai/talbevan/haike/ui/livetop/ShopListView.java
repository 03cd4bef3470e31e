/*
 * Callback contract for receiving a loaded page of shop items.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.base.view.BaseView;

import java.util.List;

interface ShopListView extends BaseView {
    void getShopListSucc(List<ShopBean> data);
}
