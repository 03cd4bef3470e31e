package ai.talbevan.haike.ui.commodity;

import ai.talbevan.haike.base.view.BaseView;

interface CommodityView extends BaseView {

    /**
     * isLike is the product's like state after the request.
     */
    void likeSuccess(boolean isLike);
}
