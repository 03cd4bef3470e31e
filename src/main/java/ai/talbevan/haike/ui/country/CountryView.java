/*
 * Callbacks CountryPresenter uses to report address lookups: a failure signal, or a list with a
 * tag naming its level.
 */
package ai.talbevan.haike.ui.country;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.AddressDictionaryBean;

import java.util.List;

public interface CountryView extends BaseView {


    void loadInfoFail();

    void getAddress(List<AddressDictionaryBean> bean, String str);

    void getProvinces(List<ProvincesBean> bean, String str);

}
