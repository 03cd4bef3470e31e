/*
 * Binds each video item into a grid cell with its cover and one status label. Both registered view
 * types share one layout and one binding path. Approved items, and any status not matched below,
 * show the play count with a play icon. Pending, rejected and draft items show a status text and
 * its own icon instead. A draft with no usable first video URL is labelled as still transcoding.
 */
package ai.talbevan.haike.ui.myvideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的视频适配器
 */
public class MyVideoAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {

    /**
     * The fragment passes null here and fills the list later with addData. Types 5 and 3 map to
     * the same layout, so convert handles them in one case.
     */
    public MyVideoAdapter(List<BaseSearchBean> data) {
        super(data);
        addItemType(5, R.layout.item_my_video);
        addItemType(3, R.layout.item_my_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseSearchBean item) {

        // Despite its name, this holds the item's view type, not its adapter position.
        int position = helper.getItemViewType();
        switch (position) {
            case 3:
            case 5:
                // The cover view is resized on every bind, with a factor of 0.63, before any image
                // is loaded into it.
                ScreenUtils.setImageHeightWidth(mContext, helper.getView(R.id.iv_my_video_cover), 0.63);
                if (item.getCover() != null && item.getCover().size() > 0) {
                    // The last cover in the list is shown, while the re-edit screen is given the
                    // first. The else branch clears the drawable so a recycled cell never keeps
                    // the previous item's cover.
                    GlideUtils.load(mContext, item.getCover().get(item.getCover().size() - 1),
                        (ImageView) helper.getView(R.id.iv_my_video_cover));
                } else {
                    ((ImageView) helper.getView(R.id.iv_my_video_cover)).setImageDrawable(null);
                }
                // 状态
                String isPass = StrUtils.setStrText(item.getAuditStatus());
                //0待审核（AUDIT-00），1审核通过（AUDIT-01），2审核不通过（AUDIT-02），3草稿（AUDIT-03），
                switch (isPass) {
                    // This branch covers AUDIT-01 and every unmatched value, including whatever
                    // setStrText returns when the status is missing.
                    default:
                        helper.setText(R.id.tv_play_count, StrUtils.setZeroString(

                            item.getPlayCount()));
                        UIUtils.setViewDrawable((TextView) helper.getView(R.id.tv_play_count),
                            mContext.getResources().getDrawable(R.mipmap.icon_bofang), 0);
                        break;
                    case "AUDIT-00":
                        helper.setText(R.id.tv_play_count, "待审核");
                        UIUtils.setViewDrawable((TextView) helper.getView(R.id.tv_play_count),
                            mContext.getResources().getDrawable(R.drawable.icon_zhuangtai_scz), 0);
                        break;
                    case "AUDIT-02":
                        helper.setText(R.id.tv_play_count, "审核不通过");
                        UIUtils.setViewDrawable((TextView) helper.getView(R.id.tv_play_count),
                            mContext.getResources().getDrawable(R.drawable.icon_zhuangtai_notpass), 0);
                        break;
                    case "AUDIT-03":
                        // This is the same test the fragment's click handler uses. For items that
                        // match it, a tap shows an empty-address toast instead of opening the
                        // editor.
                        if (item.getVideo() == null || item.getVideo().size() == 0
                            || item.getVideo().get(0).getUrl() == null) {
                            helper.setText(R.id.tv_play_count, "转码中");
                        } else {
                            helper.setText(R.id.tv_play_count, "草稿");
                        }
                        UIUtils.setViewDrawable((TextView) helper.getView(R.id.tv_play_count),
                            mContext.getResources().getDrawable(R.drawable.icon_zhuangtai_cg), 0);
                        break;
                }

                break;
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return i;
    }
}
