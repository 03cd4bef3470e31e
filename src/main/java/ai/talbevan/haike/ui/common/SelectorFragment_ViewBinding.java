/*
 * Binds a SelectorFragment to its inflated layout. The constructor finds the two selection text
 * views and the cancel view in source and stores the two text views in the fragment's fields. It
 * routes clicks on all three views to the fragment's onViewClicked through debouncing listeners.
 * The three clicked views are kept here so unbind can detach their listeners later.
 */
package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectorFragment_ViewBinding implements Unbinder {
  private SelectorFragment target;

  private View select1ClickView;
  private View select2ClickView;
  private View cancelClickView;

  @UiThread
  public SelectorFragment_ViewBinding(final SelectorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description string, when the id is absent from source,
    // so the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.tv_select_1, "field 'select1Tv' and method 'onViewClicked'");
    target.select1Tv = Utils.castView(view, R.id.tv_select_1, "field 'select1Tv'", MyFontTextView.class);
    select1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_2, "field 'select2Tv' and method 'onViewClicked'");
    target.select2Tv = Utils.castView(view, R.id.tv_select_2, "field 'select2Tv'", MyFontTextView.class);
    select2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onViewClicked'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorFragment target = this.target;
    // Clearing target first means a second unbind call stops at this check instead of touching
    // views whose references are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select1Tv = null;
    target.select2Tv = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the fragment through the anonymous listeners.
    select1ClickView.setOnClickListener(null);
    select1ClickView = null;
    select2ClickView.setOnClickListener(null);
    select2ClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
