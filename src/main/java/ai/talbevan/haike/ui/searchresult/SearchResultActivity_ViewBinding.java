/*
 * Connects SearchResultActivity's bound fields and its back-arrow click to views in its layout.
 * The constructor looks up each required view by id, assigns it to the activity's field, and wires
 * the back arrow through a DebouncingOnClickListener to target.click. unbind reverses this once:
 * it clears the fields and the listener, and a second call throws IllegalStateException.
 */
package ai.talbevan.haike.ui.searchresult;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View ivSearchResultBackView;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_result, "field 'searchEditText'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_search_result, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mViewPager'", ViewPager.class);
    View view;
    // As with the three fields above, this throws if the back-arrow id is not found under source.
    view = Utils.findRequiredView(source, R.id.iv_search_result_back, "method 'click'");
    ivSearchResultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.tabLayout = null;
    target.mViewPager = null;

    ivSearchResultBackView.setOnClickListener(null);
    ivSearchResultBackView = null;
  }
}
