/*
 * Shows a list of PublishLabelbean tags, each row with a title and an icon, and reports a tapped
 * row to the registered listener. The list is replaced through setData, which redraws every row.
 * Rows read the search text set by setSearchText when they are bound, and a non-empty value is
 * passed with a colour to StrUtils.setTextColor for the title. Every row uses one layout and one
 * holder type.
 */
package ai.talbevan.haike.ui.topic;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.PublishLabelbean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class NewHuatiAdapter extends RecyclerView.Adapter<NewHuatiAdapter.BaseViewHolder> {

    private Context mContext;
    private ISelectHuatiListner iSelectHuatiListner;

    private List<PublishLabelbean> huatiBeanList;
    /**
     * Changing this field alone does not redraw rows already on screen; it takes effect at their
     * next bind.
     */
    public String searchText;

    public NewHuatiAdapter(List<PublishLabelbean> huatiBeanList, Context context) {
        mContext = context;
        this.huatiBeanList = huatiBeanList;
    }

    @Override
    public NewHuatiAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_huati, parent, false);
        return new HuatiViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewHuatiAdapter.BaseViewHolder holder, int position) {
        if (holder == null){
            return ;
        }
        // onCreateViewHolder only ever returns a HuatiViewHolder, so this check always passes.
        if (holder instanceof HuatiViewHolder) {
            ((HuatiViewHolder) holder).setData(huatiBeanList.get(position), searchText, position,mContext);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built with null and filled later
        // through setData.
        if (huatiBeanList != null && huatiBeanList.size() != 0) {
            return huatiBeanList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setSearchText(String str) {
        searchText = str;
    }

    /**
     * The raw list is stored as given. Its elements must be PublishLabelbean, or binding a row
     * throws ClassCastException when the element is passed to the holder.
     */
    public void setData(List list) {
        huatiBeanList = list;
        notifyDataSetChanged();
    }

    public void setOnSelectHuati(ISelectHuatiListner onSelectHuati) {
        iSelectHuatiListner = onSelectHuati;
    }

    public interface ISelectHuatiListner {
        //话题点击回调
        public void onSelectHuati(PublishLabelbean HuatiBean);
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * This holder is an inner, non-static class so its click handler can read the adapter's
     * current listener field.
     */
    public class HuatiViewHolder extends BaseViewHolder {
        private RoundAngleImageView ivHuati;
        private TextView tvHuatiTitle;
        private LinearLayout llHuati;

        HuatiViewHolder(View itemView) {
            super(itemView);
            llHuati = (LinearLayout) itemView.findViewById(R.id.ll_huati);
            tvHuatiTitle = (TextView) itemView.findViewById(R.id.tv_huati_title);
            ivHuati = (RoundAngleImageView) itemView.findViewById(R.id.iv_huati);
        }

        public void setData(PublishLabelbean lableBean, String searchText, int position, Context mContext) {
            // A null or empty search text shows the plain title; any other value also passes the
            // title and the search text with a colour to StrUtils.setTextColor.
            if (TextUtils.isEmpty(searchText))
                tvHuatiTitle.setText(StrUtils.setStrText(lableBean.getTagName())); //前面带#的
            else
                tvHuatiTitle.setText(StrUtils.setTextColor(StrUtils.setStrText(lableBean.getTagName()), "#44ADFF" , searchText)); //前面带#的
            // A row whose icon is empty gets the bundled default image, so a recycled row does not
            // keep the previous row's icon. Both loads use the application context.
            if (!TextUtils.isEmpty(lableBean.getTagIcon())) {
                GlideUtils.load(AppManager.sApplicationContext,lableBean.getTagIcon(), ivHuati);
            } else {
                Glide.with(AppManager.sApplicationContext).load(R.mipmap.huati_moren).into(ivHuati);
            }
            llHuati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so one registered after binding
                    // still receives clicks. The tracking call runs even when no listener is set.
                    if (iSelectHuatiListner != null)
                        iSelectHuatiListner.onSelectHuati(lableBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


}
