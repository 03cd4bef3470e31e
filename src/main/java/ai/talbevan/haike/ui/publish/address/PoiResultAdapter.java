/*
 * Feeds a ListView with place search results, one row per AddressBean. The adapter keeps its own
 * list: the constructor and setData copy the given entries into it, so later changes to the
 * caller's list do not show until setData is called again. getView reuses row views through a
 * ViewHolder stored in each row's tag.
 */
package ai.talbevan.haike.ui.publish.address;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AddressBean;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Places found by the address search: name on the first line, street address below it (hidden
 * when empty).
 */
public class PoiResultAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Never null; a null input leaves it empty, so getCount returns 0 instead of throwing.
     */
    private List<AddressBean> mList = new ArrayList<>();

    public PoiResultAdapter(Context context, List<AddressBean> list) {
        this.mContext = context;
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * Replaces the rows; null clears the list.
     */
    public void setData(List<AddressBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Tells the ListView to re-read getCount and rebind its visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets a ViewHolder in its tag, while a recycled row reuses its holder, which
        // avoids findViewById on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poi_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressBean bean = mList.get(position);
        // A null entry shows an empty title and no address line; otherwise the title passes
        // through StrUtils.setString.
        holder.tvTitle.setText(bean == null ? "" : StrUtils.setString(bean.getTitle()));
        String address = bean == null ? null : bean.getAddress();
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the place it showed before, for example an address line hidden for an earlier place that
        // had none.
        if (TextUtils.isEmpty(address)) {
            holder.tvAddress.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(address);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvAddress;

        ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_poi_title);
            tvAddress = view.findViewById(R.id.tv_poi_address);
        }
    }
}
