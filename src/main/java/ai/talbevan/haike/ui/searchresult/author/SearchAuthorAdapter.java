/*
 * Binds SearchHaikeHaoBean author results to rows of the item_search_author layout. TYPE_FOLLOW is
 * the only item type registered and bound here. Each row shows avatar, identification tag, name,
 * follower count and a follow-state icon, and taps on that icon reach the fragment's item-child
 * listener.
 */
package ai.talbevan.haike.ui.searchresult.author;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAuthorAdapter extends BaseMultiItemQuickAdapter<SearchHaikeHaoBean, BaseViewHolder> {


    public SearchAuthorAdapter(List<SearchHaikeHaoBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_FOLLOW, R.layout.item_search_author);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHaikeHaoBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_FOLLOW:
                GlideUtils.loadRound(mContext, item.getIcon(), helper.getView(R.id.iv_avatar));
                // The identification type string goes through StrUtils.setZeroString and then
                // Integer.parseInt. The result must be numeric, or binding the row throws
                // NumberFormatException.
                helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(Integer.parseInt(StrUtils.setZeroString(item.getIdentificationType()))));
                helper.setText(R.id.tv_author_name, item.getName());
                helper.setText(R.id.tv_fan_num, UIUtils.getPvNum(item.getBeFollowedCount()));
                // Before the relation icon is chosen, an empty media id is replaced with "-1" and
                // an empty follow type with "0".
                helper.setImageResource(R.id.iv_author_relation, UIUtils.getAuthorFollow(TextUtils.isEmpty(item.getMediaId()) ? "-1" : item.getMediaId(), item.getMediaType(), TextUtils.isEmpty(item.getFollowType()) ? "0"  : item.getFollowType() ));
                // Registers the relation icon so that its taps go to the item-child listener
                // rather than the row click.
                helper.addOnClickListener(R.id.iv_author_relation);
                break;
        }
    }



}
