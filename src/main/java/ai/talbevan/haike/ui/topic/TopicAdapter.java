/*
 * Binds topic search results into a grid with one item layout registered under view type 51. The
 * column of each item comes from its index in the data: even indexes get a 6dp left margin on the
 * indicator view and odd indexes a 6dp right margin. After that it loads the first cover image and
 * sets the title and participant count.
 */
package ai.talbevan.haike.ui.topic;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.ScreenUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicAdapter extends BaseMultiItemQuickAdapter<BaseSearchBean, BaseViewHolder> {


    public TopicAdapter(List<BaseSearchBean> data) {
        super(data);
        // Only items whose type is 51 have a layout here, and only that case is bound in convert.
        addItemType(51, R.layout.item_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseSearchBean item) {
        switch (helper.getItemViewType()){
            case 51:
                View viewIndicator = helper.getView(R.id.view_indicator);
                // indexOf uses equals and scans the list, so equal items share the first one's
                // index. For example, index 3 is odd, so the indicator gets the right margin.
                if (getData().indexOf(item) % 2 == 0){
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewIndicator.getLayoutParams();
                    // Holders are reused between columns, so the margins are swapped only when the
                    // wanted side is still 0, which means the holder last sat in the other column.
                    if (layoutParams.leftMargin == 0) {
                        layoutParams.leftMargin = ScreenUtils.dp2px(AppManager.getContext(), 6);
                        layoutParams.rightMargin = 0;
                    }
                }else {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewIndicator.getLayoutParams();
                    if (layoutParams.rightMargin == 0) {
                        layoutParams.rightMargin = ScreenUtils.dp2px(AppManager.getContext(), 6);
                        layoutParams.leftMargin = 0;
                    }
                }

                // When the cover list is null or empty, no image load is started.
                if (item.getCover() != null && item.getCover().size() > 0){
                    GlideUtils.load(mContext,item.getCover().get(0),(ImageView) helper.getView(R.id.iv_topic_cover));
                }
                helper.setText(R.id.tv_topic_title,item.getTitle());
                // An empty count shows as "0人参与".
                helper.setText(R.id.tv_topic_join_num, (TextUtils.isEmpty(item.getContentCount())?"0":item.getContentCount())+"人参与");
                break;

        }
    }

}
