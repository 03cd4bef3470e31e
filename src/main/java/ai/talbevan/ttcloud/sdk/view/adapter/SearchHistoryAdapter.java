/*
 * Shows saved search terms from MyBaseAdapter's mDatas as a list adapter, one text row per term
 * and at most four rows.
 */
package ai.talbevan.ttcloud.sdk.view.adapter;

import ai.talbevan.ttcloud.sdk.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SearchHistoryAdapter extends MyBaseAdapter<String> {
    private Context mContext ;
    public SearchHistoryAdapter( Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Caps visible rows at four: six stored terms show four, two show two.
        if(mDatas.size()>=4){
            return 4;
        }else{
            return mDatas.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Reuses a recycled row's holder from its tag; a view without one is inflated fresh and
        // tagged, so findViewById runs once per row view.
        if(view!=null&&view.getTag()!=null){
            viewHolder = (ViewHolder) view.getTag();
        }else{
            viewHolder = new ViewHolder();
            view = View.inflate(mContext,R.layout.tsd_item_search_history,null);
            viewHolder.tsd_content = (TextView)view.findViewById(R.id.tsd_content);
            view.setTag(viewHolder);
        }
        String text = (String) getItem(i);
        viewHolder.tsd_content.setText(String.valueOf(text));
        return view;
    }
    /**
     *   holder可重用减少findViewById
    **/
    private static class ViewHolder{
        TextView tsd_content;
    }
}
