/*
 * Fills SquareFragment's refresh layout, list and empty-state fields from the given root view and
 * nulls them again on unbind. The lookups are optional, so a missing id leaves a null field and
 * does not throw.
 */
package ai.talbevan.haike.ui.circle.square;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.UnNetOrDataView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.unNetOrData = Utils.findOptionalViewAsType(source, R.id.include_data, "field 'unNetOrData'", UnNetOrDataView.class);
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    // A second unbind finds target already null and throws, so this binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.unNetOrData = null;
  }
}
