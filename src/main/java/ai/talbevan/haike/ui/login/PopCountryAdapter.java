/*
 * Binds each AddressDictionaryBean to a row through a ViewHolder kept in the view tag, writing
 * both the name and the code text and then hiding the code when showPhoneCode is false. The flag
 * is fixed at construction, so one popup shows codes on every row or on none.
 */
package ai.talbevan.haike.ui.login;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AddressDictionaryBean;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the country popup: the country's Chinese name and, when showPhoneCode is set, its
 * dialling code ("+86").
 */
public class PopCountryAdapter extends BaseAdapter {

    private Context context;
    private List<AddressDictionaryBean> dataList;
    private boolean showPhoneCode;

    public PopCountryAdapter(Context context, List<AddressDictionaryBean> dataList, boolean showPhoneCode) {
        this.context = context;
        this.dataList = dataList;
        this.showPhoneCode = showPhoneCode;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public AddressDictionaryBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_country, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressDictionaryBean bean = getItem(position);
        if (bean != null) {
            holder.tvName.setText(StrUtils.setString(bean.getCountryCnName()));
            // The plus sign is added here, so a bean with code 86 shows "+86".
            holder.tvCode.setText("+" + StrUtils.setString(bean.getPhoneCode()));
        } else {
            // A null bean clears both texts so a recycled row keeps nothing from its previous
            // bean.
            holder.tvName.setText("");
            holder.tvCode.setText("");
        }
        // Set on every bind, not only when the row is inflated, so a recycled row always follows
        // the adapter's flag.
        holder.tvCode.setVisibility(showPhoneCode ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvCode;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_pop_country_name);
            tvCode = view.findViewById(R.id.tv_pop_country_code);
        }
    }
}
