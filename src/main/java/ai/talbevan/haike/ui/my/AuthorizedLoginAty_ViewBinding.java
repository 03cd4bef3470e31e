/*
 * Binds the authorised login screen's six views into an AuthorizedLoginAty and sends taps on
 * img_cancel, tv_cancel and tv_login to its onClick(View). The constructor fills the activity's
 * fields first, then finds the three clickable views again and keeps them here so unbind can
 * remove their listeners. unbind clears both sets once; a second call throws
 * IllegalStateException.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthorizedLoginAty_ViewBinding implements Unbinder {
  private AuthorizedLoginAty target;

  private View viewimg_cancel;
  private View viewtv_cancel;
  private View viewtv_login;

  public AuthorizedLoginAty_ViewBinding(final AuthorizedLoginAty target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws at this point, with the quoted field name in
    // the message.
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.imgMac = Utils.findRequiredViewAsType(source, R.id.img_mac, "field 'imgMac'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
    viewimg_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all three views, so onClick must branch on the tapped view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewtv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewtv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizedLoginAty target = this.target;
    // Nulling target before clearing anything makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancel = null;
    target.imgMac = null;
    target.tvNickname = null;
    target.tvNotice = null;
    target.tvCancel = null;
    target.tvLogin = null;

    // Removing each listener drops the view's reference to the activity that the anonymous
    // listener carries.
    viewimg_cancel.setOnClickListener(null);
    viewimg_cancel = null;

    viewtv_cancel.setOnClickListener(null);
    viewtv_cancel = null;

    viewtv_login.setOnClickListener(null);
    viewtv_login = null;
  }
}
