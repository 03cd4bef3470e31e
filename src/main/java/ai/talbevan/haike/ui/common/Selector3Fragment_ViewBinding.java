/*
 * Attaches a Selector3Fragment to its inflated views. The three option rows are found, cast and
 * stored in the fragment's fields, and all four rows, including cancel, get a click listener that
 * forwards to onViewClicked. The binder keeps its own references to the four views so unbind can
 * remove those listeners and clear every reference.
 */
package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Selector3Fragment_ViewBinding implements Unbinder {
  private Selector3Fragment target;

  /**
   * Kept apart from the fragment's fields because the cancel row has no field, yet its listener
   * still has to be removed on unbind.
   */
  private View select1View;
  private View select2View;
  private View select3View;
  private View cancelView;

  public Selector3Fragment_ViewBinding(final Selector3Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_3_1, "field 'select1Tv' and method 'onViewClicked'");
    target.select1Tv = Utils.castView(view, R.id.tv_select_3_1, "field 'select1Tv'", MyFontTextView.class);
    select1View = view;
    // DebouncingOnClickListener drops any click that follows another before the main thread has
    // run its re-enable step, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_3_2, "field 'select2Tv' and method 'onViewClicked'");
    target.select2Tv = Utils.castView(view, R.id.tv_select_3_2, "field 'select2Tv'", MyFontTextView.class);
    select2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_3_3, "field 'select3Tv' and method 'onViewClicked'");
    target.select3Tv = Utils.castView(view, R.id.tv_select_3_3, "field 'select3Tv'", MyFontTextView.class);
    select3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found without a cast, since only the click matters for the cancel row.
    view = Utils.findRequiredView(source, R.id.tv_select_3_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Selector3Fragment target = this.target;
    // Throws on a second call because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select1Tv = null;
    target.select2Tv = null;
    target.select3Tv = null;

    // Removing the listeners stops the views from calling back into a fragment whose bindings are
    // gone.
    select1View.setOnClickListener(null);
    select1View = null;
    select2View.setOnClickListener(null);
    select2View = null;
    select3View.setOnClickListener(null);
    select3View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
