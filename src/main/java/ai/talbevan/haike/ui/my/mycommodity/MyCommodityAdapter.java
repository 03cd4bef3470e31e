/*
 * Shows commodity items in a RecyclerView, each row with a square cover image, title, price and a
 * look button, bound to a CommodityBean from the list passed in. Every clickable view carries its
 * bean as a tag, so the single onClick can recover the item. Taps on the image, title and price go
 * to the listener set by setOnItemClick, and the look button opens VideoDetailsActivity for the
 * item's video. setOnItemClick must be called before any of those three views is tapped.
 */
package ai.talbevan.haike.ui.my.mycommodity;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.CommodityBean;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.ui.home.VideoDetailsActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.DensityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class MyCommodityAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The caller's list is held by reference, so items the owner adds show after it calls a notify
     * method.
     */
    private List<CommodityBean> mList;
    private Context mContext;
    private IAdapterListener iAdapterListener;
    /**
     * Cover side in pixels, computed once in the constructor and used as both width and height, so
     * covers are square.
     */
    private int imageWidth;
    private int imageHeight;

    public MyCommodityAdapter(Context mContext, List<CommodityBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Half of the screen width left after 38 dp of margins; e.g. a 1080 px screen at 3 px per
        // dp gives (1080 - 114) / 2 = 483 px.
        imageWidth = ((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 38.0f)) / 2);
        imageHeight = imageWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommodityHolder(LayoutInflater.from(mContext).inflate(R.layout.item_commdity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a null list getItemCount returns 0, so this is only a guard.
        if (mList == null) {
            return;
        }
        final CommodityBean commodityBean = mList.get(position);
        final CommodityHolder commodityHolder = (CommodityHolder) holder;
        // The cover's layout params are overwritten with the precomputed square size before the
        // image is loaded into it.
        ViewGroup.LayoutParams layoutParams = commodityHolder.iv_commodity.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        commodityHolder.iv_commodity.setLayoutParams(layoutParams);
        GlideUtils.setRoundConers(mContext, commodityBean.getImgCover(), commodityHolder.iv_commodity);
        commodityHolder.tv_title.setText(StrUtils.setString(commodityBean.getSkuName()));
        // The price text follows a yuan sign.
        commodityHolder.tv_price.setText("￥" + StrUtils.setZeroString(commodityBean.getSalePrice()));
        // Listeners and tags are set on every bind, so a recycled view points at the bean of its
        // current position.
        commodityHolder.tv_price.setOnClickListener(this);
        commodityHolder.tv_price.setTag(commodityBean);
        commodityHolder.tv_title.setOnClickListener(this);
        commodityHolder.tv_title.setTag(commodityBean);
        commodityHolder.iv_commodity.setOnClickListener(this);
        commodityHolder.iv_commodity.setTag(commodityBean);
        commodityHolder.tv_look.setOnClickListener(this);
        commodityHolder.tv_look.setTag(commodityBean);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // The tag is the bean stored on this view in onBindViewHolder.
        CommodityBean tag = (CommodityBean) view.getTag();
        switch (view.getId()) {
            case R.id.iv_commodity:
            case R.id.tv_title:
            case R.id.tv_price:
                iAdapterListener.onClick(tag, view);
                break;
            case R.id.tv_look:
                gotoVideoDetail(tag);
                break;
            default:
                break;
        }
        // The tracking call runs after the switch for every click, whatever the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the video detail screen in commodity mode, keyed by the item's video id.
     */
    private void gotoVideoDetail(CommodityBean itemBean) {
        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
        intent.putExtra("home_type", "home_type_commodity");
        intent.putExtra("home_mid", itemBean.getVideoId());
        mContext.startActivity(intent);
    }

    /**
     * Holds the four child views of item_commdity, looked up once per inflated row.
     */
    public class CommodityHolder extends RecyclerView.ViewHolder {
        ImageView iv_commodity;
        TextView tv_title;
        TextView tv_price;
        TextView tv_look;

        public CommodityHolder(View view) {
            super(view);
            iv_commodity = view.findViewById(R.id.iv_commodity);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            tv_look = view.findViewById(R.id.tv_look);
        }
    }

    /**
     * The listener receives the bean and the tapped view.
     */
    public void setOnItemClick(IAdapterListener itemListener) {
        this.iAdapterListener = itemListener;
    }

}
