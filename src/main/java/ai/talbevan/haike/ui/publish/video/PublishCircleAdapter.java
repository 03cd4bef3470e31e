/*
 * Lists circles in a RecyclerView, each row showing a name and a cover image, and highlights at
 * most one row, the one whose index equals position. Tapping a row's name passes its index and
 * bean to the ICircleLisnter set through setCircleLisner, but does not move the highlight; the
 * caller must follow with setPosition. Both setCircleBeanList and setPosition redraw every row.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.ui.publish.video.inteface.ICircleLisnter;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class PublishCircleAdapter extends RecyclerView.Adapter<PublishCircleAdapter.ItemHolder> {
    private final Context context;
    private List<CircleBean> circleBeanList;
    /**
     * -1 matches no adapter index, so no row is highlighted until setPosition is called.
     */
    private int position = -1;

    private ICircleLisnter iCircleLisnter;

    public PublishCircleAdapter(Context context, Boolean ivideo) {
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_pulish, null));
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, final int i) {
        // Only reached when getItemCount is above zero, so circleBeanList is non-null here.
        final CircleBean circleBean = circleBeanList.get(i);
        itemHolder.tvName.setText(StrUtils.setStrText(circleBean.getCircleName()));
        GlideUtils.load(context,circleBean.getCover(),itemHolder.ivQuanzi);
        // Both branches set the background and text color, because a recycled holder keeps
        // whatever the previous row left on it.
        if (position == i) {
            itemHolder.consRoot.setBackground(context.getResources().getDrawable(R.drawable.shape_18_909090));
            itemHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            itemHolder.consRoot.setBackground(context.getResources().getDrawable(R.drawable.shape_18_323234));
            itemHolder.tvName.setTextColor(context.getResources().getColor(R.color.bababa));
        }

        // Only the name text takes taps, not the whole row or the image.
        itemHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CircleBean circleBean = circleBeanList.get(i);
                // With no listener set, the tap still reaches the analytics call below but goes
                // nowhere else.
                if (iCircleLisnter != null){
                    iCircleLisnter.getCircleBean(i,circleBean);
                }

                // Reports the click to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null or an empty list both give 0, for example before setCircleBeanList is first
        // called.
        return circleBeanList != null && circleBeanList.size() > 0 ? circleBeanList.size() : 0;
    }

    public void setCircleLisner(ICircleLisnter iCircleLisnter) {
        this.iCircleLisnter = iCircleLisnter;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivQuanzi;
        ConstraintLayout consRoot;


        public ItemHolder(View view) {
            super(view);
            ivQuanzi = view.findViewById(R.id.iv_quanzi);
            tvName = view.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            consRoot = view.findViewById(R.id.cons_root);
        }
    }


    public void setCircleBeanList(List<CircleBean> mList) {
        // The list is held by reference, so the caller's later changes to it show on the next
        // redraw.
        circleBeanList = mList;
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

}
