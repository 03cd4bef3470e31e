/*
 * Binds the register screen's views to RegisterActivity's fields using Butter Knife helpers. Each
 * bound view other than titleTv and countryCodeTv gets a DebouncingOnClickListener that sends
 * every click to the single target.onViewClicked(View), which must tell the views apart itself.
 * The constructor must finish before the activity uses those fields. unbind reverses the binding:
 * it nulls the activity's fields and detaches the listeners, and it may run only once per
 * instance.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity until unbind. unbind uses a null value here to detect a second
   * call.
   */
  private RegisterActivity target;

  /**
   * These copies of the clickable views are kept only so unbind can detach their click listeners
   * after the activity's own fields have been nulled.
   */
  private View ivRegisterBackView;
  private View tvRegisterLoginView;
  private View countryNameView;
  private View phoneEditView;
  private View tvRegisterOkView;
  private View ivLoginQqView;
  private View ivLoginWxView;
  private View ivLoginWbView;

  /**
   * With this constructor, lookups search the whole window through the activity's decor view. The
   * two-argument constructor accepts any root view.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The message string names the field
    // and method so the failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'ivRegisterBack' and method 'onViewClicked'");
    target.ivRegisterBack = Utils.castView(view, R.id.iv_register_back, "field 'ivRegisterBack'", ImageView.class);
    ivRegisterBackView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked. Every
    // clickable view here shares that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'tvRegisterLogin' and method 'onViewClicked'");
    target.tvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'tvRegisterLogin'", MyFontTextView.class);
    tvRegisterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleTv and countryCodeTv are looked up and cast in one step and get no click listener, so
    // clicks on them never reach onViewClicked.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'titleTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv' and method 'onViewClicked'");
    target.countryNameTv = Utils.castView(view, R.id.country_name_tv, "field 'countryNameTv'", MyFontTextView.class);
    countryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.country_code_tv, "field 'countryCodeTv'", MyFontTextView.class);
    // The phone EditText is registered for clicks as well, so taps on the input field also reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit' and method 'onViewClicked'");
    target.phoneEdit = Utils.castView(view, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    phoneEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_ok, "field 'tvRegisterOk' and method 'onViewClicked'");
    target.tvRegisterOk = Utils.castView(view, R.id.tv_register_ok, "field 'tvRegisterOk'", MyFontTextView.class);
    tvRegisterOkView = view;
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
    RegisterActivity target = this.target;
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled so the activity no longer holds these views.
    target.ivRegisterBack = null;
    target.tvRegisterLogin = null;
    target.titleTv = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.phoneEdit = null;
    target.tvRegisterOk = null;
    target.ivLoginQq = null;
    target.ivLoginWx = null;
    target.ivLoginWb = null;

    // Detaching each listener removes the anonymous listener's captured reference to the activity
    // before the stored view is dropped.
    ivRegisterBackView.setOnClickListener(null);
    ivRegisterBackView = null;
    tvRegisterLoginView.setOnClickListener(null);
    tvRegisterLoginView = null;
    countryNameView.setOnClickListener(null);
    countryNameView = null;
    phoneEditView.setOnClickListener(null);
    phoneEditView = null;
    tvRegisterOkView.setOnClickListener(null);
    tvRegisterOkView = null;
    ivLoginQqView.setOnClickListener(null);
    ivLoginQqView = null;
    ivLoginWxView.setOnClickListener(null);
    ivLoginWxView = null;
    ivLoginWbView.setOnClickListener(null);
    ivLoginWbView = null;
  }
}
