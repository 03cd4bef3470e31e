/*
 * Callbacks through which AddressPresenter delivers address search results, or a failure, to the
 * screen.
 */
package ai.talbevan.haike.ui.publish.address;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.AddressBean;

import java.util.List;

 interface AddressView extends BaseView {
    void getAddressSuccess(List<AddressBean> data, String keyWord, String region);

    void getAddressFail();
}
