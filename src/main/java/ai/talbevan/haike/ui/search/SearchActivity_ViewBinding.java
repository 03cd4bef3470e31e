/*
 * Binds SearchActivity's annotated fields to views found under a root view and routes clicks on
 * the cancel text and the delete-all icon to its click method. unbind reverses both, and a second
 * call is refused.
 */
package ai.talbevan.haike.ui.search;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f09090c;

  private View view7f0903a2;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and checked against the field's type, so a layout lacking any of
    // these ids fails here rather than later.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'searchEditText'", EditText.class);
    target.searchHotLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'searchHotLayout'", LinearLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_tag, "field 'tagLayout'", TagFlowLayout.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'searchHistoryLayout'", LinearLayout.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'historyRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'click'");
    // Kept so unbind can detach this listener.
    view7f09090c = view;
    // Both listeners forward to the same click method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_history_delete_all, "method 'click'");
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchHotLayout = null;
    target.tagLayout = null;
    target.searchHistoryLayout = null;
    target.historyRecyclerView = null;

    // Detaching the listeners drops their references to the activity.
    view7f09090c.setOnClickListener(null);
    view7f09090c = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
  }
}
