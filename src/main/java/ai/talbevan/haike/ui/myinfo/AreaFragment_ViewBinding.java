/*
 * Attaches AreaFragment's two RecyclerView fields and its cancel and confirm click handling to
 * views under the given root. The two button views are kept so unbind can remove their listeners
 * and release every reference it set. Each lookup is required and fails with an error naming the
 * field or method when its id is missing.
 */
package ai.talbevan.haike.ui.myinfo;

import ai.talbevan.haike.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AreaFragment_ViewBinding implements Unbinder {
  private AreaFragment target;

  private View tvAreaOkView;

  private View tvAreaCancelView;

  @UiThread
  public AreaFragment_ViewBinding(final AreaFragment target, View source) {
    this.target = target;

    View view;
    target.area0RecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_area_0, "field 'area0RecyclerView'", RecyclerView.class);
    target.area1RecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_area_1, "field 'area1RecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_area_ok, "method 'onViewClicked'");
    tvAreaOkView = view;
    // Both buttons forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_cancel, "method 'onViewClicked'");
    tvAreaCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.area0RecyclerView = null;
    target.area1RecyclerView = null;

    tvAreaOkView.setOnClickListener(null);
    tvAreaOkView = null;
    tvAreaCancelView.setOnClickListener(null);
    tvAreaCancelView = null;
  }
}
