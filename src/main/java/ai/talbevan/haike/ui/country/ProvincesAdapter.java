/*
 * Shows ProvincesBean rows in a list and reports taps through one MyCallback. getView inflates a
 * row only when there is no recycled view, and caches its ViewHolder in the view's tag. It shows
 * the bean's name and binds a new click listener on every call, so a recycled row always reports
 * the bean now at its position. ProvinceActivity supplies the callback.
 */
package ai.talbevan.haike.ui.country;

import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ProvincesAdapter extends MyBaseAdapter<ProvincesBean> {


    public ProvincesAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_country,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        final ProvincesBean bean = getItem(position);
        // With a null bean, a recycled row keeps whatever name it showed before.
        if(bean != null){
            holder.tv_countryname.setText(bean.getName());
        }

        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null){
                    // The bean's code is delivered as the province id. Both values pass through
                    // StrUtils.setStrText before reaching the callback. Without a callback, the
                    // tap is only tracked.
                    callBack.itemClick(StrUtils.setStrText(bean.getName()),StrUtils.setStrText(bean.getCode()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public void setMyCallBack(MyCallback callBack){
        this.callBack = callBack;
    }
    /**
     * Holds the single receiver for row taps; setting it again replaces the earlier one.
     */
    private MyCallback callBack;
    public interface MyCallback{
        void itemClick(String provinceName,String provinceId);
    }

    class ViewHolder {
        public View rootView;
        public TextView tv_countryname;
        public LinearLayout ll_all;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_countryname = (TextView) rootView
                    .findViewById(R.id.tv_countryname);
            this.ll_all = (LinearLayout)rootView.findViewById(R.id.ll_all);
        }

    }



}
