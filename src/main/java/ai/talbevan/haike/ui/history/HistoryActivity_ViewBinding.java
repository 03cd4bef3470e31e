/*
 * Looks up HistoryActivity's bound views by id under a root view, stores them in the activity's
 * fields, and sends clicks on the edit, back and delete views to onViewClicked through debouncing
 * listeners. The three clickable views are kept so unbind can detach their listeners later. unbind
 * nulls the activity's fields and may run only once; a second call throws IllegalStateException.
 */
package ai.talbevan.haike.ui.history;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View tvHistoryEditView;
  private View icHistoryBackView;
  private View tvHistoryDeleteView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view, for the error raised when
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_history_edit, "field 'editTv' and method 'onViewClicked'");
    // Also checks that the found view is a MyFontTextView before assigning it.
    target.editTv = Utils.castView(view, R.id.tv_history_edit, "field 'editTv'", MyFontTextView.class);
    tvHistoryEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRecyclerView'", RecyclerView.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'deleteLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_history_back, "method 'onViewClicked'");
    icHistoryBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_delete, "method 'onViewClicked'");
    tvHistoryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Nulling target first makes any later call fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.deleteLayout = null;

    // Each listener captures target, so detaching it drops the views' hold on the activity.
    tvHistoryEditView.setOnClickListener(null);
    tvHistoryEditView = null;
    icHistoryBackView.setOnClickListener(null);
    icHistoryBackView = null;
    tvHistoryDeleteView.setOnClickListener(null);
    tvHistoryDeleteView = null;
  }
}
