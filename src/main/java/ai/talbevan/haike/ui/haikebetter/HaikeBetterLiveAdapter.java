/*
 * Binds live-broadcast rows. Each LiveContentBean of the one registered type gets a status button,
 * a start-time line and a title, and tapping a row opens LiveRoomActivity for that content. The
 * status string picks one of five looks for the button, the Lottie "live" animation and the time
 * line. Rows are redrawn only by updates that carry no payload.
 */
package ai.talbevan.haike.ui.haikebetter;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.LiveContentBean;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class HaikeBetterLiveAdapter extends BaseMultiItemQuickAdapter<LiveContentBean, BaseViewHolder> {

    /**
     * Used as the Intent context and to start the live room when a row is tapped.
     */
    private FragmentActivity activity;
    private String channelName;

    public HaikeBetterLiveAdapter(FragmentActivity activity, List<LiveContentBean> data, String channelName) {
        super(data);
        this.activity = activity;
        this.channelName = channelName;
        // Only this type is mapped to a layout, so convert handles just this one case.
        addItemType(BaseDataBean.TYPE_HK_VIDEO, R.layout.item_channel_live_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveContentBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_HK_VIDEO:
                LottieAnimationView liveIng = helper.getView(R.id.live_ing);
                TextView tvButton = helper.getView(R.id.tv_button);
                TextView tvStartTime = helper.getView(R.id.tv_starttime);
                // Only statuses "3", "4", "5", "6" and "8" are handled. Any other value leaves the
                // animation, button and time views untouched, so a recycled holder keeps what its
                // previous item set.
                switch (StrUtils.setString(item.getLiveStatus())){
                    // Not started: the button has no background and grey text. The time line shows
                    // the begin time through getLiveTime followed by 开始, instead of the 直播时间
                    // prefix the other cases use.
                    case "3":
                        liveIng.setVisibility(View.GONE);
                        tvButton.setBackground(null);
                        tvButton.setText("未开始");
                        tvButton.setTextColor(mContext.getResources().getColor(R.color.b0b0b0));
                        tvStartTime.setText(UIUtils.getLiveTime(item.getBeginTime()) + "开始");
                        break;
                    // This is the only case that shows and plays the animation. Its image frames
                    // are read from the "images" assets folder, which is set before playAnimation.
                    case "4":
                        liveIng.setVisibility(View.VISIBLE);
                        liveIng.setImageAssetsFolder("images");
                        liveIng.playAnimation();
                        tvButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_ff2b4a));
                        tvButton.setText("进入直播");
                        tvButton.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvStartTime.setText(String.format("直播时间 %s", UIUtils.getBegin(item.getBeginTime())));
                        break;
                    case "5":
                        liveIng.setVisibility(View.GONE);
                        tvButton.setBackground(null);
                        tvButton.setText("暂停");
                        tvButton.setTextColor(mContext.getResources().getColor(R.color.b0b0b0));
                        tvStartTime.setText(String.format("直播时间 %s", UIUtils.getBegin(item.getBeginTime())));
                        break;
                    case "6":
                        liveIng.setVisibility(View.GONE);
                        tvButton.setBackground(null);
                        tvButton.setText("已结束");
                        tvButton.setTextColor(mContext.getResources().getColor(R.color.b0b0b0));
                        tvStartTime.setText(String.format("直播时间 %s", UIUtils.getBegin(item.getBeginTime())));
                        break;
                    // Replay keeps the grey text but, unlike "5" and "6", gives the button a light
                    // rounded background.
                    case "8":
                        liveIng.setVisibility(View.GONE);
                        tvButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4_f2f2f2));
                        tvButton.setText("回放");
                        tvButton.setTextColor(mContext.getResources().getColor(R.color.b0b0b0));
                        tvStartTime.setText(String.format("直播时间 %s", UIUtils.getBegin(item.getBeginTime())));
                        break;
                }
                helper.setText(R.id.tv_title, item.getTitle());

                // The listener is set again on every bind so it captures the current item. The
                // item id goes out as "contentCode" along with its content type, and the analytics
                // helper records the tap after the activity is started.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, LiveRoomActivity.class);
                        intent.putExtra("contentCode", item.getId());
                        intent.putExtra("contentType", item.getContentType());
                        activity.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }
}
