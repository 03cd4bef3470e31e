/*
 * Assigns SearchAuthorFragment's refresh layout and recycler view from the source view by id,
 * throwing if either is missing or of the wrong type. unbind nulls both fields and drops the
 * target, and calling it a second time throws IllegalStateException.
 */
package ai.talbevan.haike.ui.searchresult.author;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAuthorFragment_ViewBinding implements Unbinder {
  private SearchAuthorFragment target;

  /**
   * Unlike the activity binding, this takes the fragment's own root view as source, since a
   * fragment has no window of its own.
   */
  public SearchAuthorFragment_ViewBinding(SearchAuthorFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_author, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_author, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAuthorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
