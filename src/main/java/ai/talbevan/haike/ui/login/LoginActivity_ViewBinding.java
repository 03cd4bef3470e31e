/*
 * Connects the login screen's views to fields on a LoginActivity and sends every click on eleven
 * of them to the activity's single onViewClicked method. The constructor looks up each view by id
 * in a source view, type-checks it, stores it on the activity and attaches a debouncing click
 * listener. The clickable views are also kept in this object's own fields, so unbind can later
 * remove their listeners. unbind reverses the binding and may be called only once per instance.
 */
package ai.talbevan.haike.ui.login;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second call to
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each View field below keeps one clicked view so that unbind can remove its listener.
   * countryCodeTv has no such field because it gets no listener.
   */
  private View ivLoginBackView;

  private View tvLoginRegisterView;

  private View countryNameView;

  private View phoneEditView;

  private View pwdEditView;

  private View pwdVisibleView;

  private View tvLoginFindPwdView;

  private View tvLoginLoginView;

  private View ivLoginQqView;

  private View ivLoginWxView;

  private View ivLoginWbView;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set,
   * otherwise the required lookups below fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not found under source;
    // castView then checks that the view is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onViewClicked'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    ivLoginBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled. Every listener calls the same onViewClicked, which must tell the views apart by the
    // view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", MyFontTextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_country, "field 'countryNameTv' and method 'onViewClicked'");
    target.countryNameTv = Utils.castView(view, R.id.tv_login_country, "field 'countryNameTv'", MyFontTextView.class);
    countryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The country code text is looked up and type-checked in one call and gets no click listener,
    // so clicks on it never reach onViewClicked.
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_login_country_code, "field 'countryCodeTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'phoneEdit' and method 'onViewClicked'");
    target.phoneEdit = Utils.castView(view, R.id.et_login_phone, "field 'phoneEdit'", EditText.class);
    phoneEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'pwdEdit' and method 'onViewClicked'");
    target.pwdEdit = Utils.castView(view, R.id.et_login_pwd, "field 'pwdEdit'", EditText.class);
    pwdEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password-visibility image gets the same handling as the others; its clicks also go
    // through onViewClicked, not a separate method.
    view = Utils.findRequiredView(source, R.id.iv_login_pwd_visible, "field 'pwdVisibleBtn' and method 'onViewClicked'");
    target.pwdVisibleBtn = Utils.castView(view, R.id.iv_login_pwd_visible, "field 'pwdVisibleBtn'", ImageView.class);
    pwdVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_find_pwd, "field 'tvLoginFindPwd' and method 'onViewClicked'");
    target.tvLoginFindPwd = Utils.castView(view, R.id.tv_login_find_pwd, "field 'tvLoginFindPwd'", MyFontTextView.class);
    tvLoginFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_login, "field 'tvLoginLogin' and method 'onViewClicked'");
    target.tvLoginLogin = Utils.castView(view, R.id.tv_login_login, "field 'tvLoginLogin'", MyFontTextView.class);
    tvLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onViewClicked'");
    target.ivLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    ivLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'ivLoginWx' and method 'onViewClicked'");
    target.ivLoginWx = Utils.castView(view, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
    ivLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup; a missing id here still aborts binding after the earlier views have
    // already been assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_login_wb, "field 'ivLoginWb' and method 'onViewClicked'");
    target.ivLoginWb = Utils.castView(view, R.id.iv_login_wb, "field 'ivLoginWb'", ImageView.class);
    ivLoginWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before doing any other work, so a second
    // call to unbind throws instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that was bound on the activity, so the activity no longer refers to these
    // views after unbinding.
    target.ivLoginBack = null;
    target.tvLoginRegister = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.phoneEdit = null;
    target.pwdEdit = null;
    target.pwdVisibleBtn = null;
    target.tvLoginFindPwd = null;
    target.tvLoginLogin = null;
    target.ivLoginQq = null;
    target.ivLoginWx = null;
    target.ivLoginWb = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from its
    // view; the stored view reference is then cleared as well.
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    countryNameView.setOnClickListener(null);
    countryNameView = null;
    phoneEditView.setOnClickListener(null);
    phoneEditView = null;
    pwdEditView.setOnClickListener(null);
    pwdEditView = null;
    pwdVisibleView.setOnClickListener(null);
    pwdVisibleView = null;
    tvLoginFindPwdView.setOnClickListener(null);
    tvLoginFindPwdView = null;
    tvLoginLoginView.setOnClickListener(null);
    tvLoginLoginView = null;
    ivLoginQqView.setOnClickListener(null);
    ivLoginQqView = null;
    ivLoginWxView.setOnClickListener(null);
    ivLoginWxView = null;
    ivLoginWbView.setOnClickListener(null);
    ivLoginWbView = null;
  }
}
