/*
 * Binds MyCommodityFragment's refresh layout and recycler from its root view through ButterKnife,
 * and clears both fields on unbind.
 */
package ai.talbevan.haike.ui.my.mycommodity;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommodityFragment_ViewBinding implements Unbinder {
  private MyCommodityFragment target;

  public MyCommodityFragment_ViewBinding(MyCommodityFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCommodityFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recycler = null;
  }
}
