/*
 * Wires CommentDialogFragment's close button, comment list, refresh layout and comment-count text
 * to the inflated layout with ButterKnife. The two clickable views, iv_close and tv_comment, both
 * send clicks to the same target.click, which receives the clicked view. The constructor binds
 * everything, and unbind clears the fields and both listeners once.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  private View viewiv_close;
  private View viewtv_comment;

  public CommentDialogFragment_ViewBinding(final CommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another class, and the quoted field name goes into the message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    viewiv_close = view;
    // DebouncingOnClickListener ignores further clicks on ButterKnife-bound views until the
    // current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The local view is reused, so the close view was stored in viewiv_close first. Otherwise
    // unbind could not reach its listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'click'");
    viewtv_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDialogFragment target = this.target;
    // The check makes a second unbind fail loudly, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rvComment = null;
    target.smartRefreshLayout = null;
    target.tvCommentNum = null;

    // Each anonymous listener holds the fragment through the captured target. Clearing the
    // listeners stops the views from keeping it reachable.
    viewiv_close.setOnClickListener(null);
    viewiv_close = null;

    viewtv_comment.setOnClickListener(null);
    viewtv_comment = null;
  }
}
