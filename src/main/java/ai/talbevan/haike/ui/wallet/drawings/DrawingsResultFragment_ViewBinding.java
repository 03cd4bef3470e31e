/*
 * Binds DrawingsResultFragment's six view fields and its confirm button to the inflated layout,
 * and releases them on unbind. Each lookup is required, so a missing or mistyped view throws while
 * binding. The button forwards to onViewClicked through a debouncing listener, and unbind clears
 * the fields and the listener.
 */
package ai.talbevan.haike.ui.wallet.drawings;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrawingsResultFragment_ViewBinding implements Unbinder {
  private DrawingsResultFragment target;

  private View okView;

  /**
   * There is no single-argument constructor here, so the caller must pass the root view of the
   * fragment's layout.
   */
  public DrawingsResultFragment_ViewBinding(final DrawingsResultFragment target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'titleTv'", MyFontTextView.class);
    target.drawingsImgIv = Utils.findRequiredViewAsType(source, R.id.iv_drawings_img, "field 'drawingsImgIv'", ImageView.class);
    target.drawingsResultTv = Utils.findRequiredViewAsType(source, R.id.tv_drawings_result, "field 'drawingsResultTv'", MyFontTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_drawings_avatar, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_drawings_name, "field 'nameTv'", MyFontTextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_drawings_money, "field 'moneyTv'", MyFontTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_drawings_ok, "method 'onViewClicked'");
    okView = view;
    // Clicks arriving before the current one is handled are dropped, so one burst of taps does not
    // open the history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawingsResultFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.drawingsImgIv = null;
    target.drawingsResultTv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.moneyTv = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
