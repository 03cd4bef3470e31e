/*
 * Binds a list of keyword strings to rows inflated from tsd_item_search_history, setting each
 * row's tsd_content text.
 */
package ai.talbevan.ttcloud.sdk.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import ai.talbevan.ttcloud.sdk.R;

import java.util.List;

/**
 * Rows of the search history, one keyword each.
 */
public class HistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistorySearchAdapter(List<String> data) {
        super(R.layout.tsd_item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null keyword shows as the text "null".
        helper.setText(R.id.tsd_content, String.valueOf(item));
    }
}
