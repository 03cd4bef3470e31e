/*
 * Shows Landscape items through a multi-type adapter that has one registered type, 100, tied to an
 * image layout. convert sets nothing, so each row shows its layout exactly as inflated.
 */
package ai.talbevan.ttcloud.sdk.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Landscape;

import java.util.List;

@SuppressWarnings("unused")
public class LandscapeAdapter extends BaseMultiItemQuickAdapter<Landscape, BaseViewHolder> {

    public LandscapeAdapter() {
        super(null);
        // Items whose item type is 100 use this layout.
        addItemType(100, R.layout.bbn_item_landscape_img);
    }

    /**
     * 刷新列表数据
     * @param data
     */
    public void initRefresh(List<Landscape> data) {
        // Replaces the whole list with the new data and redraws every row.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Landscape item) {
    }

}
