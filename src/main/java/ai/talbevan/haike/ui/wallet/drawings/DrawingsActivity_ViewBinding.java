/*
 * Binds DrawingsActivity's view fields and its click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required id under the root view and casts
 * it into the matching field. It routes both the confirm button and the back icon to onViewClicked
 * through debouncing listeners. unbind clears the fields and listeners so the views are no longer
 * referenced.
 */
package ai.talbevan.haike.ui.wallet.drawings;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrawingsActivity_ViewBinding implements Unbinder {
  private DrawingsActivity target;

  private View drawingsBtnView;

  private View backView;

  public DrawingsActivity_ViewBinding(DrawingsActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DrawingsActivity_ViewBinding(final DrawingsActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or of another type, so a layout without one of
    // these views fails here rather than later with a null field.
    target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tvWalletTitle'", MyFontTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_drawings_avatar, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_drawings_name, "field 'nameTv'", MyFontTextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money_tip, "field 'tipTv'", MyFontTextView.class);
    target.drawingsEdit = Utils.findRequiredViewAsType(source, R.id.et_drawings, "field 'drawingsEdit'", EditText.class);
    target.drawingsTipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_drawings_tip, "field 'drawingsTipTv'", MyFontTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_drawings_ok, "field 'drawingsBtn' and method 'onViewClicked'");
    target.drawingsBtn = Utils.castView(view, R.id.tv_drawings_ok, "field 'drawingsBtn'", MyFontTextView.class);
    drawingsBtnView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished
    // handling the current one, so one burst of taps does not re-enter the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_wallet_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawingsActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletTitle = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.tipTv = null;
    target.drawingsEdit = null;
    target.drawingsTipTv = null;
    target.drawingsBtn = null;

    drawingsBtnView.setOnClickListener(null);
    drawingsBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
