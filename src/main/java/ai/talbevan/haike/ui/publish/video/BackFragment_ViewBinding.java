/*
 * Connects the three BackFragment buttons to its onViewClicked handler and removes those
 * connections on unbind. The constructor looks up each view in source by id, and findRequiredView
 * fails if one is absent. It keeps a reference to each view and installs a debouncing listener
 * that forwards the clicked view. unbind clears the listeners and references, and can succeed only
 * once.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BackFragment_ViewBinding implements Unbinder {
  private BackFragment target;

  private View view2131298569;

  private View view2131298234;

  private View view2131298287;

  public BackFragment_ViewBinding(final BackFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131298569 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap on save
    // notifies the listener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abandon, "method 'onViewClicked'");
    view2131298234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131298287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131298569.setOnClickListener(null);
    view2131298569 = null;
    view2131298234.setOnClickListener(null);
    view2131298234 = null;
    view2131298287.setOnClickListener(null);
    view2131298287 = null;
  }
}
