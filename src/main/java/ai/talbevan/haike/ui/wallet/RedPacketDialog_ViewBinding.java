/*
 * Wires up RedPacketDialog's views and clicks. The constructor finds the title and amount text
 * views and the two buttons in the inflated source, and throws if any is missing or has the wrong
 * type. Clicks on both buttons go to onViewClicked through debouncing listeners. unbind clears
 * these references and listeners and may be called only once.
 */
package ai.talbevan.haike.ui.wallet;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View redPackedLookView;

  private View redPacketCancelView;

  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the exception raised when the id is
    // missing.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_red_packed_title, "field 'titleTextView'", MyFontTextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTextView'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_packed_look, "method 'onViewClicked'");
    redPackedLookView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // posting, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_packet_cancel, "method 'onViewClicked'");
    redPacketCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDialog target = this.target;
    // A second unbind throws, because the first call set target to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.moneyTextView = null;

    redPackedLookView.setOnClickListener(null);
    redPackedLookView = null;
    redPacketCancelView.setOnClickListener(null);
    redPacketCancelView = null;
  }
}
