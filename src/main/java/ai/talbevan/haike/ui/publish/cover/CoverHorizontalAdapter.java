/*
 * Shows each cover frame as a row in a horizontal strip: rows of type TYPE_COVER use the
 * item_cover layout and get the frame's bitmap in iv_cover_small.
 */
package ai.talbevan.haike.ui.publish.cover;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.CoverBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoverHorizontalAdapter extends BaseMultiItemQuickAdapter<CoverBean, BaseViewHolder> {

    public CoverHorizontalAdapter(List<CoverBean> data) {
        super(data);
        addItemType(BaseDataBean.TYPE_COVER, R.layout.item_cover);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverBean item) {
        // Rows of any other view type get no bitmap.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case BaseDataBean.TYPE_COVER:
                helper.setImageBitmap(R.id.iv_cover_small, item.bitmap);
                break;
        }
    }

}
