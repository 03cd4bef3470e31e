/*
 * Looks up the fragment's refresh layout and recycler view in its root view and assigns them to
 * its fields. Utils.findRequiredViewAsType throws if an id is missing or has another type. unbind
 * clears both fields and releases the fragment.
 */
package ai.talbevan.haike.ui.searchresult.live;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchLiveFragment_ViewBinding implements Unbinder {
    private SearchLiveFragment target;

    public SearchLiveFragment_ViewBinding(SearchLiveFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_live, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_live, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchLiveFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
