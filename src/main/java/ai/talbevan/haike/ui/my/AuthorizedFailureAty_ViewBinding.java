/*
 * Fills AuthorizedFailureAty's annotated fields with views looked up under a root view and sends
 * clicks on the cancel icon and the confirm text to its onClick. unbind undoes both. The two
 * clickable views are also kept in their own fields, so unbind can still detach their listeners
 * after the activity's fields are nulled.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthorizedFailureAty_ViewBinding implements Unbinder {
  private AuthorizedFailureAty target;

  private View imgCancelView;

  private View tvEnsureView;

  public AuthorizedFailureAty_ViewBinding(AuthorizedFailureAty target) {
    // Uses the window's decor view as root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizedFailureAty_ViewBinding(final AuthorizedFailureAty target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onClick'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    // DebouncingOnClickListener drops clicks that come before the previous one is reset, so a
    // quick double tap cannot start ScanAty twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgFailure = Utils.findRequiredViewAsType(source, R.id.img_failure, "field 'imgFailure'", ImageView.class);
    target.tvFailure = Utils.findRequiredViewAsType(source, R.id.tv_failure, "field 'tvFailure'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizedFailureAty target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancel = null;
    target.imgFailure = null;
    target.tvFailure = null;
    target.tvNotice = null;
    target.tvEnsure = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous click handlers.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
