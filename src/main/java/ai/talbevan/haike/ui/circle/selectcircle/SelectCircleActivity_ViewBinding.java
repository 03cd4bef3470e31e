/*
 * Attaches a debounced click handler from the cancel view to SelectCircleActivity.click, and
 * detaches it on unbind.
 */
package ai.talbevan.haike.ui.circle.selectcircle;

import ai.talbevan.haike.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectCircleActivity_ViewBinding implements Unbinder {
  private SelectCircleActivity target;

  private View view7f0907f0;

  public SelectCircleActivity_ViewBinding(SelectCircleActivity target) {
    // The one-argument form searches the activity's window decor view, so every view in the window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCircleActivity_ViewBinding(final SelectCircleActivity target, View source) {
    this.target = target;

    View view;
    // The view is required, so a layout without it throws during binding.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'click'");
    view7f0907f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view7f0907f0.setOnClickListener(null);
    view7f0907f0 = null;
  }
}
