/*
 * Connects HaiCircleFragment's view fields to views found under a given root, and later clears
 * them. The constructor looks up each field by resource id and assigns it straight onto the
 * fragment. unbind nulls the same fields and may run only once per binding.
 */
package ai.talbevan.haike.ui.circle;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

public final class HaiCircleFragment_ViewBinding implements Unbinder {
  private HaiCircleFragment target;

  public HaiCircleFragment_ViewBinding(HaiCircleFragment target, View source) {
    this.target = target;

    // These optional lookups leave the field null when the layout lacks the id, so fragment code
    // must null-check these views. A view of the wrong type makes the lookup throw.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.stl_home, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
    target.viewBar = source.findViewById(R.id.view_bar);
    target.ivChannelBg = Utils.findOptionalViewAsType(source, R.id.iv_channel_bg, "field 'ivChannelBg'", ImageView.class);
    target.ivLiveChannelBg = Utils.findOptionalViewAsType(source, R.id.iv_live_channel_bg, "field 'ivLiveChannelBg'", ImageView.class);
    target.ivHomeSearch = Utils.findOptionalViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    HaiCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.viewBar = null;
    target.ivChannelBg = null;
    target.ivLiveChannelBg = null;
    target.ivHomeSearch = null;
  }
}
