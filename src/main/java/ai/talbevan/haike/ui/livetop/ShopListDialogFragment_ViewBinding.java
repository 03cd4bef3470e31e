/*
 * Binds a ShopListDialogFragment's list and refresh views to its fields and routes close-button
 * clicks to its click method, then undoes both in unbind. The constructor must run against the
 * fragment's inflated root view before those fields are used. After unbind, the fragment's view
 * fields are null and a second unbind throws.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopListDialogFragment_ViewBinding implements Unbinder {
  private ShopListDialogFragment target;

  /**
   * Kept so unbind can detach the close button's listener.
   */
  private View view2131296436;

  public ShopListDialogFragment_ViewBinding(final ShopListDialogFragment target, View source) {
    this.target = target;

    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    view2131296436 = view;
    // The debouncing listener filters rapid repeat taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopListDialogFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShop = null;
    target.smartRefreshLayout = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
