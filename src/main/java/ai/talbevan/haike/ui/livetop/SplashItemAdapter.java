/*
 * Shows a list of flash comment texts, one BoldTextView per FlashBean, and forwards taps on an
 * item to the listener set through setOnItemClick, along with analytics tracking. The list given
 * to the constructor or to setData is held by reference, not copied, and setData redraws every
 * row. setOnItemClick must be called before items can be tapped, because the click handler calls
 * the listener without a null check.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.utils.ScreenUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.BoldTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SplashItemAdapter extends RecyclerView.Adapter<SplashItemAdapter.ItemSplashHolder> {

    private Context mContext;
    List<FlashBean> mList = new ArrayList<>();

    public SplashItemAdapter(Context context, List<FlashBean> dataList) {
        mContext = context;
        mList = dataList;
    }

    @Override
    public ItemSplashHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemSplashHolder holder = new ItemSplashHolder(LayoutInflater.from(mContext).inflate(R.layout.item_flash, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemSplashHolder holder, int position) {
        if (mList == null) {
            return;
        }
        // A null entry binds nothing, so a recycled row keeps its previous text and listener.
        if (mList.get(position) != null) {
            // Only the first row gets a 16dp top padding, converted to pixels for this screen.
            // Every other row resets its padding to zero because holders are reused.
            int dimenPadding = ScreenUtils.dip2px(mContext, 16);
            if (position == 0) {
                holder.tvSplash.setPadding(0, dimenPadding, 0, 0);
            } else {
                holder.tvSplash.setPadding(0, 0, 0, 0);

            }
            FlashBean flashBean = mList.get(position);
            holder.tvSplash.setmTextboldwidth(0);
            holder.tvSplash.setText(flashBean.getFlashCommentContent());
            holder.tvSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iAdapterListener.onClick(flashBean, v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the list reference and rebinds all rows at once, with no per-item change
     * animations.
     */
    public void setData(List<FlashBean> mData) {
        mList = mData;
        notifyDataSetChanged();
    }

    public class ItemSplashHolder extends RecyclerView.ViewHolder {

        BoldTextView tvSplash;


        public ItemSplashHolder(View view) {
            super(view);
            tvSplash = view.findViewById(R.id.tv_splash);
        }
    }

    private IAdapterListener iAdapterListener;


    public void setOnItemClick(IAdapterListener listener) {
        iAdapterListener = listener;
    }
}
