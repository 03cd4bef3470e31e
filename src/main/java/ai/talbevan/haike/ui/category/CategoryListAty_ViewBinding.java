/*
 * Connects a CategoryListAty to its layout. The constructor looks up the required views by id,
 * assigns them to the activity's fields, and hooks a debounced click on the back image to
 * target.click. unbind reverses this by clearing the fields and the listener.
 */
package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.NoScrollViewPager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

public class CategoryListAty_ViewBinding implements Unbinder {
  private CategoryListAty target;

  private View imgBackView;

  public CategoryListAty_ViewBinding(CategoryListAty target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryListAty_ViewBinding(final CategoryListAty target, View source) {
    this.target = target;

    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.stlCategoryList = Utils.findRequiredViewAsType(source, R.id.stl_category_list, "field 'stlCategoryList'", SlidingTabLayout.class);
    target.vpCategoryList = Utils.findRequiredViewAsType(source, R.id.vp_category_list, "field 'vpCategoryList'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
    // Kept so unbind can detach the click listener.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryListAty target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.stlCategoryList = null;
    target.vpCategoryList = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
