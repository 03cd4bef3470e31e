/*
 * Binds live-stream list rows of three view types: title rows, which get no binding, large cards
 * and small cards. Large cards show cover, title, author, avatar and a pair of labels chosen by
 * the live status; small cards show cover, duration, title and author. Tapping a large or small
 * card starts LiveInfoActivity from the stored activity with the item's liveId as the "live_id"
 * extra, and tapping a large card's avatar opens the author's page. The fragment replaces all rows
 * with refreshData after a refresh and appends pages with loadMoreData.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.LiveContentBean;
import ai.talbevan.haike.ui.liveinfo.LiveInfoActivity;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

class LiveContentAdapter extends BaseMultiItemQuickAdapter<LiveContentBean, BaseViewHolder> {
    /**
     * Used as the Intent context and to start the detail page, so it must be non-null by the time
     * a card is tapped.
     */
    private FragmentActivity activity;

    public LiveContentAdapter(FragmentActivity activity, List<LiveContentBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_LIVE_TITLE, R.layout.item_live_title);
        // View type 6121 maps to the large card layout; convert below must switch on the same
        // number.
        addItemType(6121, R.layout.item_live_big);
        addItemType(BaseDataBean.TYPE_LIVE_SMALL, R.layout.item_live_small);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveContentBean item) {
        int type = helper.getItemViewType();
        switch (type){
            case BaseDataBean.TYPE_LIVE_TITLE:
                initTypeTitle(helper, item);
                break;
            case 6121:
                initTypeBig(helper, item);
                break;
            case BaseDataBean.TYPE_LIVE_SMALL:
                initTypeSmall(helper, item);
                break;
            // Unregistered types are left unbound.
            default:
                break;
        }
    }

    private void initTypeTitle(BaseViewHolder helper, final LiveContentBean item) {
    }

    private void initTypeBig(BaseViewHolder helper, final LiveContentBean item) {
        GlideUtils.loadCover(mContext, item.liveCovers, ((ImageView) helper.getView(R.id.iv_live_cover)), 4);
        // Status 3 shows the count label reading not started and hides the badge; 4 shows the
        // participant count with a red live badge; 5 hides the count and shows a blue paused
        // badge; 6 shows ended and hides the badge; 8 shows the watch count with a blue replay
        // badge. Any other status leaves both labels as the recycled view last had them.
        switch (item.liveStatus){
            case 3:
                helper.setGone(R.id.tv_live_join_num, true);
                helper.setText(R.id.tv_live_join_num,"未开始");
                helper.setGone(R.id.tv_live_type,false);
                break;
            case 4:
                helper.setGone(R.id.tv_live_join_num, true);
                // getPvNum formats joinNum, and the participating suffix is appended to that text.
                helper.setText(R.id.tv_live_join_num,UIUtils.getPvNum(item.joinNum)+"人参与");
                helper.setGone(R.id.tv_live_type,true);
                helper.setText(R.id.tv_live_type,"直播中");
                helper.setBackgroundRes(R.id.tv_live_type,R.drawable.ic_live_red);
                break;
            case 5:
                helper.setGone(R.id.tv_live_join_num, false);
                helper.setGone(R.id.tv_live_type,true);
                helper.setText(R.id.tv_live_type,"暂停");
                helper.setBackgroundRes(R.id.tv_live_type,R.drawable.ic_live_blue);
                break;
            case 6:
                helper.setGone(R.id.tv_live_join_num,true);
                helper.setText(R.id.tv_live_join_num,"已结束");
                helper.setGone(R.id.tv_live_type,false);
                break;
            case 8:
                helper.setGone(R.id.tv_live_join_num,true);
                helper.setText(R.id.tv_live_join_num,UIUtils.getPvNum(item.pvNum)+"人收看");
                helper.setGone(R.id.tv_live_type,true);
                helper.setText(R.id.tv_live_type,"回顾");
                helper.setBackgroundRes(R.id.tv_live_type,R.drawable.ic_live_blue);
                break;
        }
        helper.setText(R.id.tv_live_title, String.valueOf(item.liveTitle));
        helper.setText(R.id.tv_live_source, item.authorName);
        GlideUtils.loadRound(mContext, item.authorAvatar, ((ImageView) helper.getView(R.id.iv_avatar)));
        helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item.authorType));
        helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // authorId must hold a decimal number, since Long.valueOf throws on null or on
                // other text.
                JumpUtils.intoPersonPage(mContext, Long.valueOf(item.authorId));
                // Reports the click to the analytics SDK after the handler has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The listener is set again on each bind, replacing the one from the row's previous item,
        // so a recycled row opens its current live.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveInfoActivity.class);
                intent.putExtra("live_id", item.liveId);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initTypeSmall(BaseViewHolder helper, final LiveContentBean item) {
        GlideUtils.loadCover(mContext, item.liveCovers, ((ImageView) helper.getView(R.id.iv_live_small_img)), 4);
        // Small cards show a duration formatted by getLiveLength instead of a status label.
        helper.setText(R.id.tv_live_small_video_time, UIUtils.getLiveLength(item.videoLength));
        helper.setText(R.id.tv_live_small_title, String.valueOf(item.liveTitle));
        helper.setText(R.id.tv_live_small_source, item.authorName);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveInfoActivity.class);
                intent.putExtra("live_id", item.liveId);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Replaces all rows with the new list. The list must not be null, since addAll would throw.
     * Paging starts again from here, even after an empty page had ended it.
     */
    public void refreshData(List<LiveContentBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
        loadMoreComplete();
    }

    /**
     * Appends without changing the load-more state, so the caller must then call loadMoreComplete
     * or loadMoreEnd, as LiveFragment does; notifyDataSetChanged redraws every row.
     */
    public void loadMoreData(List<LiveContentBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

}
