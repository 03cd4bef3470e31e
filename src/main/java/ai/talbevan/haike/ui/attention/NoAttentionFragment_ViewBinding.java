/*
 * Binds NoAttentionFragment's views by id. The constructor fills recyclerView and
 * smartRefreshLayout and sends clicks on both find-friend views to click; unbind undoes all of it.
 * All lookups are required, so a layout missing any of these ids fails at bind time. unbind may
 * run only once, and a second call throws IllegalStateException.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoAttentionFragment_ViewBinding implements Unbinder {
  private NoAttentionFragment target;

  /**
   * The clicked views are kept so that unbind can clear their listeners and drop the references
   * back to the fragment.
   */
  private View viewIvFindFriend;

  private View viewTvFindFriend;

  public NoAttentionFragment_ViewBinding(final NoAttentionFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_attention, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_find_friend, "method 'click'");
    viewIvFindFriend = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_friend, "method 'click'");
    viewTvFindFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    viewIvFindFriend.setOnClickListener(null);
    viewIvFindFriend = null;
    viewTvFindFriend.setOnClickListener(null);
    viewTvFindFriend = null;
  }
}
