/*
 * Connects MsgCommentFragment's back icon, refresh layout and list fields to views in the inflated
 * layout, and routes the back icon's clicks through a debouncing listener to onViewClicked.
 * findRequiredView fails when an id is missing from the layout. unbind clears the three fields and
 * the click listener, and a second call throws IllegalStateException.
 */
package ai.talbevan.haike.ui.msg.comment;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCommentFragment_ViewBinding implements Unbinder {
  private MsgCommentFragment target;

  /**
   * Keeps the back icon so unbind can remove its listener after the target's fields are nulled.
   */
  private View view7f0902a5;

  public MsgCommentFragment_ViewBinding(final MsgCommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_msg_comment_back, "field 'icMsgLikeBack' and method 'onViewClicked'");
    target.icMsgLikeBack = Utils.castView(view, R.id.ic_msg_comment_back, "field 'icMsgLikeBack'", ImageView.class);
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_msg_comment, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg_comment, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icMsgLikeBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
  }
}
