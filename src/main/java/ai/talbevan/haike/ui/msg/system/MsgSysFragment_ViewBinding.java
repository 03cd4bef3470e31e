/*
 * Binds MsgSysFragment's back icon, refresh layout and recycler view by id, and routes back-icon
 * taps through a debouncing listener to onViewClicked. unbind clears those fields and the
 * listener, and throws if it is called twice.
 */
package ai.talbevan.haike.ui.msg.system;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgSysFragment_ViewBinding implements Unbinder {
  private MsgSysFragment target;

  /**
   * Only the back icon is kept, because it is the one view whose listener unbind must detach.
   */
  private View icMsgSysBackView;

  @UiThread
  public MsgSysFragment_ViewBinding(final MsgSysFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_msg_sys_back, "field 'icFeedbackBack' and method 'onViewClicked'");
    target.icFeedbackBack = Utils.castView(view, R.id.ic_msg_sys_back, "field 'icFeedbackBack'", ImageView.class);
    icMsgSysBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing if the id is missing or the
    // view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_msg_system, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg_system, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSysFragment target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind hits this check
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icFeedbackBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    icMsgSysBackView.setOnClickListener(null);
    icMsgSysBackView = null;
  }
}
