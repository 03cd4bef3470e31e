/*
 * Connects a fragment's refresh layout, list and empty-state view to its fields when the
 * constructor runs, and clears them on unbind. Each lookup is optional, so a layout that lacks one
 * of these ids leaves that field null and does not throw.
 */
package ai.talbevan.haike.ui.circle.follow;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.UnNetOrDataView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FollowCircleFragment_ViewBinding implements Unbinder {
  private FollowCircleFragment target;

  public FollowCircleFragment_ViewBinding(FollowCircleFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.unNetOrData = Utils.findOptionalViewAsType(source, R.id.include_data, "field 'unNetOrData'", UnNetOrDataView.class);
  }

  @Override
  public void unbind() {
    FollowCircleFragment target = this.target;
    // unbind may run only once. It nulls target first, so a second call throws
    // IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.unNetOrData = null;
  }
}
