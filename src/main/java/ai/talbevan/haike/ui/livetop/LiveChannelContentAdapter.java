/*
 * Binds a list of BaseSearchBean live items into rows built from one layout. Each row shows a
 * cover, a title, a name with an avatar, and a status badge chosen from the item's live-status
 * code. Tapping the cover opens LiveRoomActivity after a network check. The adapter reads the list
 * it was given directly, so setData swaps that reference and rebinds every row. hasRecommend only
 * changes the top padding of row 0. Because getItemViewType returns the position, every position
 * is its own view type and holders are never shared between positions.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.NetCheckUtil;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.CircleImageView;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.BoldTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LiveChannelContentAdapter extends RecyclerView.Adapter {


    /**
     * Not copied: getItemCount and onBindViewHolder read the caller's list, so the caller's edits
     * appear after the next notify call.
     */
    private List<BaseSearchBean> liveTopList;
    private FragmentActivity mContext;
    /**
     * Must be non-null when row 0 is bound, because it is unboxed in the padding check there.
     */
    private Boolean hasRecommend;

    public LiveChannelContentAdapter(FragmentActivity mContext, List<BaseSearchBean> liveTopList, Boolean hasRecommenda) {
        this.mContext = mContext;
        this.liveTopList = liveTopList;
        this.hasRecommend = hasRecommenda;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int ItemType) {

        // With a null parent the root's layout_ attributes are not resolved against viewGroup, so
        // the RecyclerView's layout manager supplies the item's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nested_scroll_test, null);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        initTypeVideo(viewHolder, liveTopList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return liveTopList.size();
    }


    public void setData(List<BaseSearchBean> mList) {
        liveTopList = mList;
        notifyDataSetChanged();
    }

    /**
     * 视频样式
     */
    private void initTypeVideo(RecyclerView.ViewHolder viewHolder, final BaseSearchBean item, int position) {
        // A null entry returns before anything is set, so that row keeps whatever its holder
        // showed last.
        if (item == null)
            return;
        final ItemHolder holder = (ItemHolder) viewHolder;
        int dip6 = ScreenUtils.dip2px(mContext, 6);
        int dip16 = ScreenUtils.dip2px(mContext, 16);
        int dip22 = ScreenUtils.dip2px(mContext, 22);
        int dip32 = ScreenUtils.dip2px(mContext, 32);
        // Every row gets 16dp side padding and 32dp bottom padding. Top padding is 22dp on row 0
        // when a recommendation list is present, 6dp on row 0 without one, and 0 on all other
        // rows.
        if (position == 0) {
           if (hasRecommend){
               holder.linRoot.setPadding(dip16, dip22, dip16, dip32);
           }else {
               holder.linRoot.setPadding(dip16, dip6, dip16, dip32);
           }

        }else {
            holder.linRoot.setPadding(dip16, 0, dip16, dip32);
        }
        // Code "5" shares the live branch of "4". A non-empty code matching no case changes
        // nothing, so the badge keeps its earlier state.
        if (StrUtils.isNotNull(item.getLiveStatus())) {
            switch (item.getLiveStatus()) {
                //         * 3未开始
                //         * 4正在直播
                //         * 6直播结束
                //         * 8回放
                case "3":
                    holder.tvLiveState.setText("未开始");
                    holder.liveStateBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_3c98ff));
                    holder.liveIng.setVisibility(View.GONE);
                    // Not-started and live rows put the "直播时间" prefix before the begin time; ended
                    // and replay rows show the bare time.
                    holder.tvStartTime.setText(String.format("直播时间 %s", UIUtils.getBegin(item.getBeginTimeStamp())));
                    break;
                case "4":
                case "5":
                    holder.tvLiveState.setText("直播中");
                    holder.liveStateBg.setBackground(mContext.getResources().getDrawable(R.drawable.appointment_bg));
                    holder.liveIng.setVisibility(View.VISIBLE);
                    // The assets folder is set before playAnimation so Lottie knows where to find
                    // the image files the animation refers to.
                    holder.liveIng.setImageAssetsFolder("images");
                    holder.liveIng.playAnimation();
                    holder.tvStartTime.setText(String.format("直播时间 %s", UIUtils.getBegin(item.getBeginTimeStamp())));

                    break;
                case "6":
                    holder.tvLiveState.setText("已结束");
                    holder.liveStateBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_laffffff));
                    holder.liveIng.setVisibility(View.GONE);
                    holder.tvStartTime.setText(UIUtils.getBegin(item.getBeginTimeStamp()));

                    break;

                case "8":
                    holder.tvLiveState.setText("回放");
                    holder.liveStateBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_b3111010));
                    holder.liveIng.setVisibility(View.GONE);
                    holder.tvStartTime.setText(UIUtils.getBegin(item.getBeginTimeStamp()));
                    break;

            }
        } else {
            // With no status, the badge text and background are cleared, but tvStartTime is not
            // touched.
            holder.tvLiveState.setText("");
            holder.liveStateBg.setBackground(null);
            holder.liveIng.setVisibility(View.GONE);
        }


        // The cover is sized from the screen width and this ratio before Glide loads into it;
        // onGridClick in the fragment uses the same ratio.
        ScreenUtils.setImageHeightWidth(mContext, holder.roundCover, 1.777777778f);

        GlideUtils.load(mContext, item.getCover(), holder.roundCover);
        //直播、圈子群、用户头像、是否展示V标
        StrUtils.setMediaAndVIP(mContext, item, holder.tvName, holder.circleAvatar);
        holder.tvTitle.setmTextboldwidth(1f);
        holder.tvTitle.setText(StrUtils.setStrText(item.getTitle()));
        //直播
        holder.roundCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the room is not opened and a no-network dialog is shown
                // instead.
                if (mContext != null) {
                    if (NetCheckUtil.checkNet(mContext)) {
                        Intent intent = new Intent(mContext, LiveRoomActivity.class);
                        intent.putExtra("contentCode", item.getId());
                        intent.putExtra("contentType", item.getContentType());
                        mContext.startActivity(intent);
                    } else {
                        UIUtils.unNetDialog(mContext);
                    }
                }
                // The click is tracked whether or not the room was opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row a distinct view type; onCreateViewHolder ignores
        // the type and inflates the same layout every time.
        return position;
    }

    /**
     * Looks up every child view once when the holder is created, so binding a row does no
     * findViewById calls.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView roundCover;
        CircleImageView circleAvatar;
        BoldTextView tvTitle;
        TextView tvLiveState;
        LinearLayout liveStateBg;
        private LottieAnimationView liveIng;
        TextView tvName;
        TextView tvStartTime;
        LinearLayout linRoot;

        public ItemHolder(View itemView) {
            super(itemView);
            linRoot = itemView.findViewById(R.id.lin_root);
            roundCover = itemView.findViewById(R.id.round_cover);
            circleAvatar = itemView.findViewById(R.id.circle_avatar);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLiveState = itemView.findViewById(R.id.tv_live_state);
            liveStateBg = itemView.findViewById(R.id.live_state__bg);
            liveIng = itemView.findViewById(R.id.live_ing);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
        }
    }

}
