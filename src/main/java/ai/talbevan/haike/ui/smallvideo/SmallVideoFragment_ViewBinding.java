/*
 * Puts a small-video fragment's list, refresh layout and no-network/no-data view into its fields,
 * looked up from the fragment's inflated root, and clears them again in unbind. The constructor
 * runs once per root view. Unbind may run only once, because it nulls target and a second call
 * fails the check.
 */
package ai.talbevan.haike.ui.smallvideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.UnNetOrDataView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmallVideoFragment_ViewBinding implements Unbinder {
  private SmallVideoFragment target;

  public SmallVideoFragment_ViewBinding(final SmallVideoFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type, so the layout and the field types must agree.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.unNetData = Utils.findRequiredViewAsType(source, R.id.unNetData, "field 'unNetData'", UnNetOrDataView.class);
  }

  @Override
  public void unbind() {
    SmallVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any repeated unbind stops at the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.unNetData = null;
  }
}
