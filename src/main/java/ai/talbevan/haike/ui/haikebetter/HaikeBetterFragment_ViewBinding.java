/*
 * Binds the fragment's refresh layout and recycler view from the inflated root by id, failing with
 * the quoted field description when a view is missing or of the wrong type; unbind clears both
 * fields.
 */
package ai.talbevan.haike.ui.haikebetter;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HaikeBetterFragment_ViewBinding implements Unbinder {
  private HaikeBetterFragment target;

  public HaikeBetterFragment_ViewBinding(HaikeBetterFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_channel, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HaikeBetterFragment target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
