/*
 * Binds live search results to rows of the item_search_live layout. Each row shows the cover, the
 * title, the author source and avatar, and an author tag. The row's two status labels are driven
 * by the item's live status string. Avatar taps are exposed as child clicks, so the hosting
 * fragment can tell them apart from taps on the whole row.
 */
package ai.talbevan.haike.ui.searchresult.live;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchLiveAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {

    public SearchLiveAdapter(List<BaseSearchBean> data) {
        super(data);
        // Only view type 790 is registered, so only items that report that item type get this
        // layout and are filled in by convert.
        addItemType(790, R.layout.item_search_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseSearchBean item) {
        // A null item leaves the recycled row exactly as its previous binding set it.
        if (item == null){
            return;
        }
        // Rows of any other view type are left untouched.
        if (helper.getItemViewType() == 790) {
            GlideUtils.load(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_live_cover));
            // Each status case sets visibility and text for both labels. Any other status matches
            // no case, including the string StrUtils.setString returns for a null status. Then
            // both labels are hidden.
            switch (StrUtils.setString(item.getLiveStatus())) {
                case "3":
                    helper.setGone(R.id.tv_live_join_num, true);
                    helper.setText(R.id.tv_live_join_num, "未开始");
                    helper.setGone(R.id.tv_live_type, false);
                    break;
                case "6":
                    helper.setGone(R.id.tv_live_join_num, true);
                    helper.setText(R.id.tv_live_join_num, "已结束");
                    helper.setGone(R.id.tv_live_type, false);
                    break;
                case "4":
                    helper.setGone(R.id.tv_live_join_num, false);
                    // A null count becomes a zero string before parsing, so a missing count shows
                    // as zero participants rather than failing. A non-numeric count still makes
                    // Long.parseLong throw.
                    helper.setText(R.id.tv_live_join_num, UIUtils.getPvNum(Long.parseLong(StrUtils.setZeroString(item.getViewPersonCount()))) + "人参与");
                    helper.setGone(R.id.tv_live_type, true);
                    helper.setText(R.id.tv_live_type, "直播中");
                    helper.setBackgroundRes(R.id.tv_live_type, R.drawable.ic_live_red);
                    break;
                case "5":
                    // For this status the join label is hidden but keeps whatever text an earlier
                    // binding of the recycled row gave it.
                    helper.setGone(R.id.tv_live_join_num, false);
                    helper.setGone(R.id.tv_live_type, true);
                    helper.setText(R.id.tv_live_type, "暂停");
                    helper.setBackgroundRes(R.id.tv_live_type, R.drawable.ic_live_blue);
                    break;
                case "8":
                    helper.setGone(R.id.tv_live_join_num, false);
                    helper.setText(R.id.tv_live_join_num, UIUtils.getPvNum(Long.parseLong(StrUtils.setZeroString(item.getViewPersonCount()))) + "人观看");
                    helper.setGone(R.id.tv_live_type, true);
                    helper.setText(R.id.tv_live_type, "回顾");
                    helper.setBackgroundRes(R.id.tv_live_type, R.drawable.ic_live_blue);
                    break;
                default:
                    helper.setGone(R.id.tv_live_join_num, false);
                    helper.setGone(R.id.tv_live_type, false);
                    break;
            }
            // String.valueOf turns a null title into the text "null".
            helper.setText(R.id.tv_live_title, String.valueOf(item.getTitle()));
            StrUtils.setMediaAndVIP(mContext,item,(TextView) helper.getView(R.id.tv_live_source),(ImageView)helper.getView(R.id.iv_avatar));
            helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(item));
            // Registering the avatar as a child click target is what lets SearchLiveFragment open
            // the author page from it.
            helper.addOnClickListener(R.id.iv_avatar);
        }
    }
}
