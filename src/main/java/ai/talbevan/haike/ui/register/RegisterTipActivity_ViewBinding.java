/*
 * Looks up RegisterTipActivity's three views by id, stores them in its fields and routes a click
 * on each to onViewClicked(View); unbind reverses all of it. The ids must already exist in the
 * source view, since findRequiredView fails on a missing one. unbind may run only once. Every
 * listener is a DebouncingOnClickListener, which drops a click that comes in before the previous
 * click's handling has been released.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterTipActivity_ViewBinding implements Unbinder {
  private RegisterTipActivity target;

  private View ivTipBackView;

  private View tvTipBackView;

  private View tvTipSettingMyView;

  public RegisterTipActivity_ViewBinding(RegisterTipActivity target) {
    // The one-argument form searches the activity window's decor view, so the ids are found
    // anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterTipActivity_ViewBinding(final RegisterTipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_tip_back, "field 'ivTipBack' and method 'onViewClicked'");
    target.ivTipBack = Utils.castView(view, R.id.iv_tip_back, "field 'ivTipBack'", ImageView.class);
    // The raw view is kept so unbind can still remove its listener after the target's typed field
    // has been nulled.
    ivTipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_back, "field 'tvTipBack' and method 'onViewClicked'");
    target.tvTipBack = Utils.castView(view, R.id.tv_tip_back, "field 'tvTipBack'", MyFontTextView.class);
    tvTipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_setting_my, "field 'tvTipSettingMy' and method 'onViewClicked'");
    target.tvTipSettingMy = Utils.castView(view, R.id.tv_tip_setting_my, "field 'tvTipSettingMy'", MyFontTextView.class);
    tvTipSettingMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTipActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTipBack = null;
    target.tvTipBack = null;
    target.tvTipSettingMy = null;

    // Listeners are removed through the kept raw views, because the target's fields were already
    // set to null just above.
    ivTipBackView.setOnClickListener(null);
    ivTipBackView = null;
    tvTipBackView.setOnClickListener(null);
    tvTipBackView = null;
    tvTipSettingMyView.setOnClickListener(null);
    tvTipSettingMyView = null;
  }
}
