/*
 * Finds LiveFragment's spacer, refresh layout and recycler view in the inflated root by id and
 * assigns them to its fields; ButterKnife's lookups throw when a required view is missing or has
 * another type. unbind clears those fields and drops the target.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.tv_top = Utils.findRequiredView(source, R.id.tv_top, "field 'tv_top'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // Clearing target on the first unbind makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
