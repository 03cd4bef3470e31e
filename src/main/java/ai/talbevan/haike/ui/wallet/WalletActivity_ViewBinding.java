/*
 * Connects WalletActivity to its layout. The constructor finds each required view in the source
 * view, stores it in the activity's field, and routes clicks on the history, withdraw and back
 * views to onViewClicked. unbind reverses all of this and may run only once; afterwards the
 * activity's view fields are null.
 */
package ai.talbevan.haike.ui.wallet;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null target means the bindings were already released.
   */
  private WalletActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their click listeners.
   */
  private View view7f090961;

  private View view7f090964;

  private View view7f0902ac;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // This binds against the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the view is
    // missing or has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'titleTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_history, "field 'historyBtn' and method 'onViewClicked'");
    target.historyBtn = Utils.castView(view, R.id.tv_wallet_history, "field 'historyBtn'", MyFontTextView.class);
    view7f090964 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'moneyTv'", MyFontTextView.class);
    target.moneyTipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money_tip, "field 'moneyTipTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_drawings, "field 'drawingsBtn' and method 'onViewClicked'");
    target.drawingsBtn = Utils.castView(view, R.id.tv_wallet_drawings, "field 'drawingsBtn'", MyFontTextView.class);
    view7f090961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawingsTipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_drawings_tip, "field 'drawingsTipTv'", MyFontTextView.class);
    target.redPacketNumTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_red_packet_num, "field 'redPacketNumTv'", MyFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_wallet_red_packet, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_wallet_empty, "field 'emptyView'", MyFontTextView.class);
    // The back icon has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ic_wallet_back, "method 'onViewClicked'");
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.historyBtn = null;
    target.moneyTv = null;
    target.moneyTipTv = null;
    target.drawingsBtn = null;
    target.drawingsTipTv = null;
    target.redPacketNumTv = null;
    target.mRecyclerView = null;
    target.emptyView = null;

    view7f090964.setOnClickListener(null);
    view7f090964 = null;
    view7f090961.setOnClickListener(null);
    view7f090961 = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
  }
}
