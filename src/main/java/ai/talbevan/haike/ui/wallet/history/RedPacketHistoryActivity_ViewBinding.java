/*
 * Connects the history screen's views to the activity's fields and routes clicks on the back icon
 * to onViewClicked. The one-argument constructor searches from the window's decor view. unbind
 * later clears the fields and the listener, and may run only once.
 */
package ai.talbevan.haike.ui.wallet.history;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPacketHistoryActivity_ViewBinding implements Unbinder {
  private RedPacketHistoryActivity target;

  private View view7f0902aa;

  public RedPacketHistoryActivity_ViewBinding(RedPacketHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketHistoryActivity_ViewBinding(final RedPacketHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or of another type, so the layout must contain all
    // four ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_history_title, "field 'titleTv'", MyFontTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_history, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_red_packet_history, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_red_packet_history_back, "method 'onViewClicked'");
    view7f0902aa = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketHistoryActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
  }
}
