/*
 * Fills LiveChannelFragment's view fields from the inflated layout with ButterKnife and sends taps
 * on the no-network view to the fragment's click method. unbind nulls the fields and drops the
 * listener, and a second unbind throws.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.UnNetOrDataView;
import ai.talbevan.haike.widget.newrecyclerview.PullRefreshRecyclerView;
import android.widget.RelativeLayout;
import com.flyco.tablayout.LivingTabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveChannelFragment_ViewBinding implements Unbinder {
  private LiveChannelFragment target;

  private View viewun_net_view;

  public LiveChannelFragment_ViewBinding(final LiveChannelFragment target, View source) {
    this.target = target;

    View view;
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", PullRefreshRecyclerView.class);
    target.stlTablayout = Utils.findRequiredViewAsType(source, R.id.stl_tablayout, "field 'stlTablayout'", LivingTabLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    // un_net_view is found twice, as the unNetOrDataView field and as the click source kept in
    // viewun_net_view, which unbind needs to remove the listener.
    target.unNetOrDataView = Utils.findRequiredViewAsType(source, R.id.un_net_view, "field 'unNetOrDataView'", UnNetOrDataView.class);
    view = Utils.findRequiredView(source, R.id.un_net_view, "method 'click'");
    viewun_net_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveChannelFragment target = this.target;
    // Checked first, so a repeated unbind fails at once instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_top = null;
    target.stlTablayout = null;
    target.rl_root = null;
    target.unNetOrDataView = null;

    viewun_net_view.setOnClickListener(null);
    viewun_net_view = null;
  }
}
