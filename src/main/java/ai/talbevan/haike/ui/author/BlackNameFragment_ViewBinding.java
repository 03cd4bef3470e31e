/*
 * Binds BlackNameFragment's explanation text view and routes clicks on the cancel and confirm
 * views to onViewClicked through debouncing listeners, which drop repeated taps that arrive too
 * close together. unbind clears the field and both listeners; a second call throws
 * IllegalStateException.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BlackNameFragment_ViewBinding implements Unbinder {
  private BlackNameFragment target;

  private View cancleView;
  private View confirmView;

  public BlackNameFragment_ViewBinding(final BlackNameFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, naming the field in the message.
    target.tv_black_explain = Utils.findRequiredViewAsType(source, R.id.tv_black_explain, "field 'tv_black_explain'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlackNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.tv_black_explain = null;

    cancleView.setOnClickListener(null);
    cancleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
