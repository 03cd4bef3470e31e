/*
 * Finds SearchTopicFragment's refresh layout and grid in its root view by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package ai.talbevan.haike.ui.topic;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchTopicFragment_ViewBinding implements Unbinder {
  private SearchTopicFragment target;

  public SearchTopicFragment_ViewBinding(SearchTopicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchTopicFragment target = this.target;
    // unbind works only once, because target is cleared here; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
