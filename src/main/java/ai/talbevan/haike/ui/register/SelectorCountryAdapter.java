/*
 * Feeds one flat list of CountryBean rows to a RecyclerView, where each row's uiType selects
 * either the letter-header layout or the country layout. convert fills a header with
 * countryLetter, or a country row with its name and code.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.CountryBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectorCountryAdapter extends BaseMultiItemQuickAdapter<CountryBean, BaseViewHolder> {

    public SelectorCountryAdapter(List<CountryBean> data) {
        super(data);
        // 638: letter header, 639: country entry
        addItemType(BaseDataBean.TYPE_LETTER, R.layout.item_country_letter);
        addItemType(BaseDataBean.TYPE_CODE, R.layout.item_country_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_LETTER:
                helper.setText(R.id.tv_country_letter, item.countryLetter);
                break;
            case BaseDataBean.TYPE_CODE:
                helper.setText(R.id.tv_country_name, item.countryName);
                // The code gets a leading plus sign, so a countryCode of 86 is shown as "+86".
                helper.setText(R.id.tv_country_code, "+" + item.countryCode);
                break;
        }
    }
}
