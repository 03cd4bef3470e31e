/*
 * Connects AttentionProxyFragment to its layout: it binds the status-bar spacer and gives the back
 * and add views debounced click listeners, both routing to the fragment's click method. unbind
 * nulls the target first, so calling it twice throws IllegalStateException, then clears the spacer
 * and detaches both listeners.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttentionProxyFragment_ViewBinding implements Unbinder {
  private AttentionProxyFragment target;

  /**
   * Kept only so unbind can remove the click listener and release the view.
   */
  private View view7f0d000b;

  private View view7f0d0004;

  public AttentionProxyFragment_ViewBinding(final AttentionProxyFragment target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view7f0d000b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'click'");
    view7f0d0004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttentionProxyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;

    view7f0d000b.setOnClickListener(null);
    view7f0d000b = null;
    view7f0d0004.setOnClickListener(null);
    view7f0d0004 = null;
  }
}
