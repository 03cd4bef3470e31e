/*
 * Adapter that shows each list item as an AttMediaInfoView, inflated from item_my_att and reused
 * through a ViewHolder kept in the row's tag. getView passes the item, the business object, the
 * search text and the type into the view. setSearchText and setClickBack only change fields, so
 * their effect appears the next time getView runs.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;
import ai.talbevan.haike.net.business.ContentServiceBusiness;
import ai.talbevan.haike.widget.mediainfoview.AttMediaInfoView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class MyAttAdapter extends BaseAdapter {
    private List<Object> list;
    private Context context;
    private ContentServiceBusiness business;
    private String type;
    private Boolean canClickBack = false;

    public MyAttAdapter(List<Object> mList, ContentServiceBusiness business, Context context, String type) {
        this.list = mList;
        this.business = business;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        MyAttAdapter.ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the row's root layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_att, null);
            holder = new MyAttAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyAttAdapter.ViewHolder) convertView.getTag();
        }

        // searchText is null until setSearchText is called, and the info view receives it as it
        // is.
        holder.attMediainfo.setKeyWord(searchText, pos, type);
        holder.attMediainfo.setBusiness(business, this);
        holder.attMediainfo.setAtt(getItem(pos), searchText);
        // Both branches set clickability and visibility because a recycled row keeps whatever
        // state it showed before; when canClickBack is true, the info area stops taking clicks and
        // the attention control is hidden.
        if (canClickBack){
            holder.attMediainfo.lins_info.setClickable(false);
            holder.attMediainfo.setAttentionVisibility(View.GONE);
        }else {
            holder.attMediainfo.lins_info.setClickable(true);
            holder.attMediainfo.setAttentionVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private String searchText;
    private String searchType;

    public void setSearchText(String text) {
        searchText = text;
    }

    public void setClickBack(Boolean canClick){
        canClickBack = canClick;
    }

    class ViewHolder {
        private AttMediaInfoView attMediainfo;

        public ViewHolder(View v) {
            attMediainfo = v.findViewById(R.id.att_mediainfo);
        }

    }


}
