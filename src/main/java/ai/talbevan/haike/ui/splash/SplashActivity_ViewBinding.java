/*
 * Binds SplashActivity's background image and skip button from a root view and sends their clicks
 * to SplashActivity.click through debouncing listeners. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the activity's fields and both listeners; a
 * second unbind throws IllegalStateException.
 */
package ai.talbevan.haike.ui.splash;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View bgImageViewView;

  private View jumpBtnView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with the field and method names
    // in its message.
    view = Utils.findRequiredView(source, R.id.bg_image_view, "field 'bgImageView' and method 'click'");
    target.bgImageView = Utils.castView(view, R.id.bg_image_view, "field 'bgImageView'", ImageView.class);
    bgImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'jumpBtn' and method 'click'");
    target.jumpBtn = Utils.castView(view, R.id.tv_jump, "field 'jumpBtn'", MyFontTextView.class);
    jumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImageView = null;
    target.jumpBtn = null;

    // The views are kept in their own fields so their listeners can still be removed after the
    // activity's fields are cleared.
    bgImageViewView.setOnClickListener(null);
    bgImageViewView = null;
    jumpBtnView.setOnClickListener(null);
    jumpBtnView = null;
  }
}
