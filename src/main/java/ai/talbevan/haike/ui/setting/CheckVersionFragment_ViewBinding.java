/*
 * Binds the version check's confirm text into a CheckVersionFragment and calls the fragment's
 * no-argument onViewClicked() on each debounced tap. unbind clears the field and the listener, and
 * may run only once.
 */
package ai.talbevan.haike.ui.setting;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckVersionFragment_ViewBinding implements Unbinder {
  private CheckVersionFragment target;

  private View viewtv_check_ok;

  public CheckVersionFragment_ViewBinding(final CheckVersionFragment target, View source) {
    this.target = target;

    View view;
    target.tvCheckOk = Utils.findRequiredViewAsType(source, R.id.tv_check_ok, "field 'tvCheckOk'", MyFontTextView.class);
    // The same view is looked up again for the listener, and the binding keeps it so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_check_ok, "method 'onViewClicked'");
    viewtv_check_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since this handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CheckVersionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckOk = null;

    // Removing the listener drops the view's reference to the fragment.
    viewtv_check_ok.setOnClickListener(null);
    viewtv_check_ok = null;
  }
}
