/*
 * Fills AuthorizedInviteActivity's annotated fields with views looked up under a root view and
 * sends clicks on the cancel icon and the confirm text to its onClick. unbind nulls every bound
 * field and detaches both listeners. The two clickable views get their own fields, so their
 * listeners can be removed after the activity's references are gone. Every lookup uses the
 * required variants, so a layout missing any of these ids fails here rather than later as a null
 * field.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthorizedInviteActivity_ViewBinding implements Unbinder {
  private AuthorizedInviteActivity target;

  private View imgCancelView;

  private View tvEnsureView;

  public AuthorizedInviteActivity_ViewBinding(AuthorizedInviteActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run with the
    // invite layout.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizedInviteActivity_ViewBinding(final AuthorizedInviteActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method. It appears in the exception when
    // the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onClick'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    // The debouncing listener ignores a second click until the first one is reset. This keeps a
    // double tap from sending the authentication or invite request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only found and cast to the declared field type.
    target.imgInvitaion = Utils.findRequiredViewAsType(source, R.id.img_invitaion, "field 'imgInvitaion'", ImageView.class);
    target.tvInvitationTitle = Utils.findRequiredViewAsType(source, R.id.tv_invitation_title, "field 'tvInvitationTitle'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    target.tvInvitationContent = Utils.findRequiredViewAsType(source, R.id.tv_invitation_content, "field 'tvInvitationContent'", TextView.class);
    target.tvInvitationTime = Utils.findRequiredViewAsType(source, R.id.tv_invitation_time, "field 'tvInvitationTime'", TextView.class);
    target.tvInvitationTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_invitation_time_content, "field 'tvInvitationTimeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llInfo and space are needed because initView swaps their visibility for the QR002 and QR003
    // results.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    AuthorizedInviteActivity target = this.target;
    // A repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancel = null;
    target.imgInvitaion = null;
    target.tvInvitationTitle = null;
    target.tvNotice = null;
    target.tvName = null;
    target.tvInvitation = null;
    target.tvInvitationContent = null;
    target.tvInvitationTime = null;
    target.tvInvitationTimeContent = null;
    target.tvEnsure = null;
    target.llInfo = null;
    target.space = null;

    // Removing the listeners drops the anonymous handlers' captured reference to the activity.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
