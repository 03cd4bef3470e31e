/*
 * Shows ShopBean items as item_shop rows with a cover, a name, a sale price and a struck-through
 * original price. The list is held by reference: the constructor and setData store the caller's
 * list, so a caller that changes it must then notify the adapter. A tap on a row passes the bean
 * and view to the listener set through setOnItemClick, then reports the click to SensorsData
 * tracking.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends RecyclerView.Adapter<ShopItemAdapter.ItemShopHolder> {

    private Context mContext;
    /**
     * The constructor argument replaces this initial list.
     */
    List<ShopBean> mList = new ArrayList<>();
    private IAdapterListener iAdapterListener;


    public ShopItemAdapter(Context context, List<ShopBean> mData) {
        this.mContext = context;
        this.mList = mData;
    }

    @NonNull
    @Override
    public ItemShopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        return new ItemShopHolder(mInflater.inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemShopHolder holder, int position) {
        if (mList == null) {
            return;
        }
        // Null entries are left unbound.
        if (mList.get(position) != null) {
            ShopBean shopBean = mList.get(position);
            GlideUtils.load(mContext, shopBean.getImgCover(), holder.roundCover);
            holder.tvTitle.setText(StrUtils.setString(shopBean.getSkuName()));
            holder.tvPrice.setText("\uffe5 " + StrUtils.setString(shopBean.getSalePrice()));
            holder.originPrice.setText("\uffe5" + StrUtils.setString(shopBean.getOriPrice()));
            // setFlags adds strike-through to the paint's existing flags.
            holder.originPrice.getPaint().setFlags(holder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A new listener is made on every bind so it holds the bean at this position; the
            // listener set by setOnItemClick is read at click time.
            holder.linRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iAdapterListener.onClick(shopBean,v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ItemShopHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView roundCover;
        TextView tvTitle, tvPrice,originPrice;
        LinearLayout linRoot;

        /**
         * Views are looked up once per inflated row and reused on each rebind.
         */
        public ItemShopHolder(@NonNull View itemView) {
            super(itemView);
            roundCover = itemView.findViewById(R.id.round_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.sale_price);
            originPrice = itemView.findViewById(R.id.origin_price);
            linRoot = itemView.findViewById(R.id.lin_root);
        }
    }

    public void setData(List<ShopBean> mData) {
        mList = mData;
        // Redraws every row, since the adapter does not track which items changed.
        notifyDataSetChanged();
    }

    public void setOnItemClick(IAdapterListener iAdapterListener) {
        this.iAdapterListener = iAdapterListener;
    }
}
