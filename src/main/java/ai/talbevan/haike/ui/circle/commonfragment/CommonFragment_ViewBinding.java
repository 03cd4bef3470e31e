/*
 * Assigns CommonFragment's refresh layout and recycler view from the given root, and nulls them
 * again on unbind. unbind throws if the binding was already cleared.
 */
package ai.talbevan.haike.ui.circle.commonfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CommonFragment_ViewBinding implements Unbinder {
  private CommonFragment target;

  public CommonFragment_ViewBinding(CommonFragment target, View source) {
    this.target = target;

    // Both lookups use integer literal ids and are optional, so each field stays null if its id is
    // not found under the root.
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, 2131298059, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, 2131297829, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
