/*
 * Shows blacklisted entries in a RecyclerView. It reuses the followed-user row layout with every
 * control hidden except the avatar, the name and a remove button. The list is held by reference
 * and replaced as a whole by setData. A tap on a row's remove button passes that row's bean to the
 * listener set through setOnBlackListner. That listener must be set before rows can be tapped,
 * because the click handler calls it directly.
 */
package ai.talbevan.haike.ui.blackname;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BlackNameBean;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class BlackAdapter extends RecyclerView.Adapter<BlackAdapter.BlackViewHolder> {

    /**
     * Held by reference, not copied. The activity passes in its own list, so entries it removes
     * disappear here after notifyDataSetChanged.
     */
    private List<BlackNameBean> blackList;
    private Context mContext;
    private IAdapterListener iAdapterListener;

    /**
     * The list may be null; getItemCount then reports zero rows until setData supplies one.
     */
    public BlackAdapter(Context mContext, List<BlackNameBean> blackNameBeanList) {
        this.mContext = mContext;
        this.blackList = blackNameBeanList;
    }

    @Override
    public BlackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params; the RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_follow, parent, false);
        return new BlackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlackViewHolder holder, int position) {
        BlackNameBean blackNameBean = blackList.get(position);
        // Every visibility is set on each bind, so a recycled holder shows the same reduced row no
        // matter what state it had before.
        holder.rl_attation.setVisibility(View.GONE);
        holder.tv_invit.setVisibility(View.GONE);
        holder.lins_bootom.setVisibility(View.GONE);
        holder.tv_lins.setVisibility(View.GONE);
        holder.iv_avatar_tag.setVisibility(View.GONE);
        holder.tv_remove_blackname.setVisibility(View.VISIBLE);

        GlideUtils.loadRound(mContext, blackNameBean.getIcon(), holder.iv_avatar);
        holder.tv_follow_name.setText(StrUtils.setString(blackNameBean.getName()));
        holder.tv_remove_blackname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is the one captured at bind time, so the listener receives the exact
                // object stored in the list and can remove that object.
                iAdapterListener.onClick(blackNameBean, v);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blackList == null ? 0 : blackList.size();
    }

    /**
     * Replaces the list reference and redraws all rows. Passing the same list again after changing
     * it also refreshes the display.
     */
    public void setData(List<BlackNameBean> blackNameBeans) {
        this.blackList = blackNameBeans;
        notifyDataSetChanged();
    }


    public void setOnBlackListner(IAdapterListener listener) {
        iAdapterListener = listener;
    }

    public static class BlackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView iv_avatar;
        @BindView(R.id.iv_avatar_tag)
        ImageView iv_avatar_tag;
        @BindView(R.id.tv_follow_name)
        TextView tv_follow_name;
        @BindView(R.id.lins_bootom)
        LinearLayout lins_bootom;
        @BindView(R.id.rl_attation)
        RelativeLayout rl_attation;
        @BindView(R.id.tv_remove_blackname)
        TextView tv_remove_blackname;
        @BindView(R.id.tv_lins)
        TextView tv_lins;
        @BindView(R.id.tv_invit)
        TextView tv_invit;

        BlackViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; the returned
            // Unbinder is not kept here.
            ButterKnife.bind(this, itemView);
        }
    }
}
