/*
 * Routes clicks on the target's give-up and appeal views to its onClick method through debounced
 * listeners. Those views are kept in fields so unbind can detach them.
 */
package ai.talbevan.haike.ui.withdraw;

import ai.talbevan.haike.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WithdrawDailog_ViewBinding implements Unbinder {
  private WithdrawDailog target;

  private View view7f09085b;

  private View view7f0907c3;

  public WithdrawDailog_ViewBinding(WithdrawDailog target) {
    // Uses the target window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDailog_ViewBinding(final WithdrawDailog target, View source) {
    this.target = target;

    View view;
    // Throws if either id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_giveup, "method 'onClick'");
    view7f09085b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appeal, "method 'onClick'");
    view7f0907c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Fails on a second call, because the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09085b.setOnClickListener(null);
    view7f09085b = null;
    view7f0907c3.setOnClickListener(null);
    view7f0907c3 = null;
  }
}
