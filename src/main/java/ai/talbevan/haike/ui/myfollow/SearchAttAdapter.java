/*
 * Lists attention search results as AttMediaInfoView rows under an optional header, which sits at
 * position 0 while hasMyAtt(true) is in effect. Rows read the current search text and type when
 * bound, and tapping a row hands its raw list item to the listener set through setOnSelectHuati.
 */
package ai.talbevan.haike.ui.myfollow;

import ai.talbevan.haike.R;
import ai.talbevan.haike.net.business.ContentServiceBusiness;
import ai.talbevan.haike.widget.mediainfoview.AttMediaInfoView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SearchAttAdapter extends RecyclerView.Adapter<SearchAttAdapter.BaseViewHolder>{
    /**
     * Header view type; every other row uses the default type from super.getItemViewType.
     */
    private int VIEWHEADER = 1001;
    private List<Object> attList;
    private ContentServiceBusiness business;
    private String searchText;
    private boolean hasMyAttData = false;
    private Context mContext;
    /**
     * Passed to each row view along with the keyword and the row's index.
     */
    private String type;
    public SearchAttAdapter(List<Object> list, ContentServiceBusiness business, Context context,String type){
        this.attList = list;
        this.business = business;
        this.mContext = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the header gets a result row.
        if (viewType == VIEWHEADER){
            View view = LayoutInflater.from(mContext).inflate(R.layout.header_my_attention,parent,false);
            return new DefaultViewHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_att,parent,false);
            return new HuatiViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null){
            return;
        }
        if (holder instanceof HuatiViewHolder){
            // With the header present, adapter positions run one ahead of the list; for example
            // with 3 items the count is 4 and position 2 binds attList.get(1).
            if (hasMyAttData){
                ((HuatiViewHolder)holder).setData(attList.get(position - 1),position - 1,mContext);
            }else {
                ((HuatiViewHolder)holder).setData(attList.get(position),position,mContext);
            }
        }
    }

    @Override
    public int getItemCount() {
        return hasMyAttData ? attList.size() + 1:attList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasMyAttData && position == 0){
            return VIEWHEADER;
        }
        return super.getItemViewType(position);
    }

    public void setSearchText(String searchText){
        this.searchText = searchText;
    }

    /**
     * Changes the item count and every row's list index, so the RecyclerView only picks it up
     * after a notify call.
     */
    public void hasMyAtt(boolean hasMyAtt) {
        this.hasMyAttData = hasMyAtt;
    }

    public class HuatiViewHolder extends BaseViewHolder{
        private AttMediaInfoView attMediainfo;
        /**
         * A non-static inner holder, so each bind reads the adapter's current searchText, type,
         * business and listener.
         */
        HuatiViewHolder(View itemView) {
            super(itemView);
            attMediainfo = itemView.findViewById(R.id.att_mediainfo);
        }

        public void setData(Object huatiBean, int position, Context mContext) {
            // position here is the index in attList, not the adapter position.
            attMediainfo.setKeyWord(searchText,position,type);
            attMediainfo.setBusiness(business,null);
            attMediainfo.setAtt(huatiBean, searchText);
            attMediainfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; without one the tap is only tracked.
                    if (iSelectHuatiListner != null){
                        iSelectHuatiListner.onSelectHuati(huatiBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Set after setAtt on every bind, so these settings override whatever setAtt does to
            // the same views.
            attMediainfo.lins_info.setClickable(false);
            attMediainfo.setAttentionVisibility(View.GONE);
        }
    }

    public class DefaultViewHolder extends BaseViewHolder{
        DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder{

        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    private ISelectHuatiListner iSelectHuatiListner;
    public void setOnSelectHuati(ISelectHuatiListner iSelectHuatiListner){
        this.iSelectHuatiListner = iSelectHuatiListner;
    }

    /**
     * Receives the tapped row's item exactly as stored in the list, typed as Object.
     */
    public interface ISelectHuatiListner{
        void onSelectHuati(Object huatiBean);
    }

}
