/*
 * Binds a recommended-video feed in a RecyclerView. Item types 3 and 5 share one card layout, and
 * type 0 maps to a title layout that convert leaves unbound. Each card shows the first cover
 * image, the first video's length, the title, author details via StrUtils.setMediaAndVIP and the
 * first related good's title. It wires three taps: the more icon opens the author page through
 * JumpUtils, the shop name opens CommodityActivity by SKU, and the whole card opens
 * VideoDetailsActivity by content code. The first two taps launch from the activity passed in; the
 * card tap uses the adapter's mContext.
 */
package ai.talbevan.haike.ui.haikebetter;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.ui.commodity.CommodityActivity;
import ai.talbevan.haike.ui.home.VideoDetailsActivity;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.ListJzvdStd;
import ai.talbevan.haike.widget.RoundShopImageView;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class HaikeBetterCommendAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {
    private FragmentActivity activity;
    private String channelName;

    public HaikeBetterCommendAdapter(FragmentActivity activity, List<BaseSearchBean> data, String channelName) {
        super(data);
        this.activity = activity;
        this.channelName = channelName;
        // Types 3 and 5 reuse the same layout and fall into one case in convert. A type with no
        // addItemType entry here has no layout registered by this adapter.
        addItemType(3, R.layout.item_channel_commend_item);
        addItemType(5, R.layout.item_channel_commend_item);
        addItemType(0, R.layout.item_channel_title_two);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BaseSearchBean baseSearchBean) {
        if (baseSearchBean == null) {
            return;
        }
        // Only types 3 and 5 are bound. Type 0 and any other type leave their views as inflated.
        switch (helper.getItemViewType()) {
            case 3:
            case 5:
                // This static field is set on every card bind, so it applies to every ListJzvdStd,
                // not just this row.
                ListJzvdStd.NORMAL_ORIENTATION = 1;
                RoundShopImageView ivVideoLandscape = helper.getView(R.id.iv_article_cover);
                // A null or empty cover list shows the shape_error drawable. Otherwise only
                // element 0 is loaded, and any further covers are ignored.
                if (baseSearchBean.getCover() == null || baseSearchBean.getCover().size() <= 0) {
                    Glide.with(mContext).load(R.drawable.shape_error).into(ivVideoLandscape);
                } else {
                    Glide.with(mContext).load(baseSearchBean.getCover().get(0)).into(ivVideoLandscape);
                }
                // A null list, an empty list or a null first entry all show 00:00. Otherwise the
                // first video's length is formatted by getPlayTimeLength.
                if (baseSearchBean.getVideo() == null || baseSearchBean.getVideo().size() <= 0||baseSearchBean.getVideo().get(0)==null) {
                    helper.setText(R.id.tv_video_time, "00:00");
                } else {
                    helper.setText(R.id.tv_video_time, StrUtils.getPlayTimeLength(baseSearchBean.getVideo().get(0).getLength()));
                }
                // The play count is passed through setZeroString, parsed as a long and formatted
                // by getPvNum. The next line then sets the view to GONE, so the text is filled but
                // not shown.
                helper.setText(R.id.tv_article_pv, UIUtils.getPvNum(Long.parseLong(StrUtils.setZeroString(baseSearchBean.getPlayCount()))));
                helper.setGone(R.id.tv_article_pv, false);
                helper.setText(R.id.tv_article_title, StrUtils.setString(baseSearchBean.getTitle()));
                StrUtils.setMediaAndVIP(mContext, baseSearchBean, helper.getView(R.id.tv_nick_name), helper.getView(R.id.iv_article_more));

                // The shop name comes only from a non-null first related good. Otherwise it is
                // cleared, so a recycled row does not keep the previous item's name.
                if (baseSearchBean.getRelatedGoods() != null && baseSearchBean.getRelatedGoods().size() > 0
                        && baseSearchBean.getRelatedGoods().get(0)!=null) {
                    helper.setText(R.id.tv_shop_name, StrUtils.setStrText(baseSearchBean.getRelatedGoods().get(0).getTitle()));
                } else {
                    helper.setText(R.id.tv_shop_name, "");
                }
                // Listeners are reassigned on each bind, so each one captures the bean currently
                // shown in this row.
                helper.getView(R.id.iv_article_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.intoPersonPage(activity, baseSearchBean, baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                helper.getView(R.id.tv_shop_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The related goods are checked again at tap time. Nothing opens if the
                        // first good or its skuNo is null, but the click is still tracked.
                        if (baseSearchBean.getRelatedGoods() != null && baseSearchBean.getRelatedGoods().size() > 0 ) {

                            if(baseSearchBean.getRelatedGoods().get(0)!=null && baseSearchBean.getRelatedGoods().get(0).getSkuNo()!=null) {
                                Intent intent = new Intent(activity, CommodityActivity.class);
                                intent.putExtra("skuNo", baseSearchBean.getRelatedGoods().get(0).getSkuNo());
                                activity.startActivity(intent);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(baseSearchBean));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        intent.putExtra("home_type", "home_type_commodity");
                        intent.putExtra("home_mid", baseSearchBean.getContentCode());
                        mContext.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list runs the full bind, which ends in convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            BaseSearchBean data = getItem(position - getHeaderLayoutCount());
        }
    }
}
