/*
 * Backs a list of commodity categories. Each row shows an icon and a name, and a tap opens
 * CategoryListAty with the category id and a position. getCount and getItem read the list given to
 * the constructor, which is kept by reference, not copied. getView recycles rows through a
 * ViewHolder stored in the view tag, so the findViewById lookups run once per inflated row.
 */
package ai.talbevan.haike.ui.haikebetter;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.CommodityTypeBean;
import ai.talbevan.haike.ui.category.CategoryListAty;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CommdtyAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list. The field can end up null if null is passed in,
     * which getCount treats as zero rows.
     */
    private List<CommodityTypeBean> itemList = new ArrayList<>();

    private Context mContext;

    public CommdtyAdapter(Context mContext, List<CommodityTypeBean> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for any position in that case.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public CommodityTypeBean getItem(int i) {
        // The empty bean is returned only for a null list. With a non-null list, an out-of-range
        // index throws from List.get.
        return itemList == null ? new CommodityTypeBean() : itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // category.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Inflating with a null parent means the root's XML layout params are not resolved
            // against viewGroup.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_commidty, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final CommodityTypeBean commodityTypeBean = getItem(position);
        // An icon value equal to the literal 全部 loads the bundled icon_all drawable,
        // centre-cropped at high priority with shape_error as placeholder and error image. Any
        // other value goes through GlideUtils.loadRound.
        if (StrUtils.setString(commodityTypeBean.getIcon()).equals("全部")) {
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.shape_error)
                    .error(R.drawable.shape_error)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .priority(Priority.HIGH);
            Glide.with(mContext).asBitmap().load(R.mipmap.icon_all).apply(options).into(viewHolder.ivSrc);
        } else {
            GlideUtils.loadRound(mContext, commodityTypeBean.getIcon(), viewHolder.ivSrc);
        }
        viewHolder.tvTitle.setText(StrUtils.setStrText(commodityTypeBean.getName()));
        // A new listener is set on every bind and replaces the recycled row's old one, so a tap
        // always uses this position's bean.
        viewHolder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CategoryListAty.class);
                intent.putExtra("commodityId", commodityTypeBean.getId());
                // When the id matches the 全部 literal, position 0 is sent instead of the row's list
                // position.
                if (StrUtils.setZeroString(commodityTypeBean.getId()).equals("全部")) {
                    intent.putExtra("position", 0);
                } else {
                    intent.putExtra("position", position);
                }
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return view;
    }


    class ViewHolder {
        public View rootView;
        public ImageView ivSrc;
        public TextView tvTitle;
        public View line;
        public RelativeLayout rlView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.ivSrc = (ImageView) rootView.findViewById(R.id.iv_src);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            this.rlView = (RelativeLayout) rootView.findViewById(R.id.rl_view);
        }

    }
}
