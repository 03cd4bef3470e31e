/*
 * Binds each LiveTypeBean to a one-line cell showing its kind name, reusing cells through the view
 * tag. The list is held by reference, so changes to it show after notifyDataSetChanged.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.LiveTypeBean;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Grid of live kinds on the live channel page; getItem returns the LiveTypeBean the owner's
 * item-click listener opens.
 */
public class GridViewLiveAdapter extends BaseAdapter {

    private Context mContext;
    private List<LiveTypeBean> mList;

    public GridViewLiveAdapter(Context context, List<LiveTypeBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid, and getItem is then never reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public LiveTypeBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_live_type, parent, false);
            tvName = convertView.findViewById(R.id.tv_live_type_name);
            // The tag holds the TextView so recycled cells skip the lookup.
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        LiveTypeBean bean = getItem(position);
        // A null bean blanks the cell so a recycled one does not keep its old name.
        tvName.setText(bean == null ? "" : StrUtils.setString(bean.getKindName()));
        return convertView;
    }
}
