/*
 * Finds SettingPwdFragment's back icon, password field, visibility icon and OK button in the given
 * source view, and sends clicks on the two icons and the OK button to onViewClicked(View). unbind
 * nulls the four fields and removes the three listeners. Every id must be present in the source
 * view, since a missing one makes the lookup fail. unbind may run only once.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingPwdFragment_ViewBinding implements Unbinder {
  private SettingPwdFragment target;

  private View ivSettingPwdBackView;

  private View pwdVisibleBtnView;

  private View okBtnView;

  public SettingPwdFragment_ViewBinding(final SettingPwdFragment target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and the method in the error that is thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_setting_pwd_back, "field 'ivSettingPwdBack' and method 'onViewClicked'");
    target.ivSettingPwdBack = Utils.castView(view, R.id.iv_setting_pwd_back, "field 'ivSettingPwdBack'", ImageView.class);
    ivSettingPwdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field has no click handler, so it is bound by type only and no raw view is kept
    // for it.
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.et_setting_pwd, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_pwd_visible, "field 'pwdVisibleBtn' and method 'onViewClicked'");
    target.pwdVisibleBtn = Utils.castView(view, R.id.iv_setting_pwd_visible, "field 'pwdVisibleBtn'", ImageView.class);
    pwdVisibleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_pwd_ok, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.tv_setting_pwd_ok, "field 'okBtn'", MyFontTextView.class);
    okBtnView = view;
    // The debouncing listener drops a click that comes in before the previous click's handling has
    // been released, which adds to the okBtn clickable guard against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwdFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSettingPwdBack = null;
    target.pwdEdit = null;
    target.pwdVisibleBtn = null;
    target.okBtn = null;

    // Listeners are removed through the raw views kept by the constructor, because the target's
    // fields were nulled just above.
    ivSettingPwdBackView.setOnClickListener(null);
    ivSettingPwdBackView = null;
    pwdVisibleBtnView.setOnClickListener(null);
    pwdVisibleBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
