/*
 * Binds MainActivity's view pager from the layout with ButterKnife, throwing if viewpager is
 * missing or is not a HorizontallViewpager; unbind nulls the field and throws if called a second
 * time.
 */
package ai.talbevan.haike.ui.main;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.HorizontallViewpager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HorizontallViewpager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
