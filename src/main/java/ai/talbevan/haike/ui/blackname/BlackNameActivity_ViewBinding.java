/*
 * Binds BlackNameActivity's recycler, refresh layout and empty-text fields from the source view,
 * and sends debounced clicks on iv_back to onViewClicked. unbind may run only once: it nulls the
 * three fields, removes the back listener and clears the target, and a second call throws
 * IllegalStateException.
 */
package ai.talbevan.haike.ui.blackname;

import ai.talbevan.haike.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BlackNameActivity_ViewBinding implements Unbinder {
  private BlackNameActivity target;

  /**
   * iv_back is bound only for clicks and has no field in the activity, so unbind reaches its
   * listener only through this reference.
   */
  private View viewiv_back;

  public BlackNameActivity_ViewBinding(final BlackNameActivity target, View source) {
    this.target = target;

    View view;
    // Ids recycler_view and sr_refresh fill the fields mRecyclerView and mRefreshLayout; a missing
    // id throws while the binding is built.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewiv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlackNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;

    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
  }
}
