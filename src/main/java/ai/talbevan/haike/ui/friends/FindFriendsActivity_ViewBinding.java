/*
 * Connects FindFriendsActivity's fields and click handler to its layout with ButterKnife. The
 * constructor finds each required view under the source view, stores it on the activity and sends
 * clicks on iv_close, tv_cancle and ic_follow_back to onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package ai.talbevan.haike.ui.friends;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFriendsActivity_ViewBinding implements Unbinder {
  private FindFriendsActivity target;

  private View ivCloseClickView;

  private View tvCancleClickView;

  private View icFollowBackClickView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public FindFriendsActivity_ViewBinding(FindFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindFriendsActivity_ViewBinding(final FindFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Clickable views are kept so unbind can remove their listeners.
    ivCloseClickView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'mRecyclerView'", RecyclerView.class);
    // The back button gets only a click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ic_follow_back, "method 'onViewClicked'");
    icFollowBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindFriendsActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.iv_close = null;
    target.tv_cancle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing listeners drops their references to the activity.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvCancleClickView.setOnClickListener(null);
    tvCancleClickView = null;
    icFollowBackClickView.setOnClickListener(null);
    icFollowBackClickView = null;
  }
}
