package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.NoScrollViewPager;
import ai.talbevan.haike.widget.UnNetOrDataView;
import ai.talbevan.haike.widget.smartrefresh.RecommendSmartRefresh;
import ai.talbevan.haike.widget.smartrefresh.RecommendTwoLevelHeader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View viewrl_message;
  private View viewlin_search;
  private View viewsecond_floor;
  private View viewun_network_data;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_home, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", NoScrollViewPager.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", RecommendSmartRefresh.class);
    target.unNetworkData = Utils.findRequiredViewAsType(source, R.id.un_network_data, "field 'unNetworkData'", UnNetOrDataView.class);
    target.ivHaiBetterChannelBg = Utils.findRequiredViewAsType(source, R.id.iv_better_channel_bg, "field 'ivHaiBetterChannelBg'", ImageView.class);
    target.ivLiveChannelBg = Utils.findRequiredViewAsType(source, R.id.iv_live_channel_bg, "field 'ivLiveChannelBg'", ImageView.class);
    target.ivChannelBg = Utils.findRequiredViewAsType(source, R.id.iv_channel_bg, "field 'ivChannelBg'", ImageView.class);
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.ivIconApp = Utils.findRequiredViewAsType(source, R.id.iv_icon_app, "field 'ivIconApp'", ImageView.class);
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'linSearch'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivCirclePoint = Utils.findRequiredViewAsType(source, R.id.iv_circle_point, "field 'ivCirclePoint'", ImageView.class);
    target.secondFloor = Utils.findRequiredViewAsType(source, R.id.second_floor, "field 'secondFloor'", RelativeLayout.class);
    target.secondFloorImg = Utils.findRequiredViewAsType(source, R.id.second_floor_img, "field 'secondFloorImg'", ImageView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.rth_header, "field 'mHeader'", RecommendTwoLevelHeader.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'click'");
    viewrl_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_search, "method 'click'");
    viewlin_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_floor, "method 'click'");
    viewsecond_floor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_network_data, "method 'onclick'");
    viewun_network_data = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.ivMsg = null;
    target.ivHomeSearch = null;
    target.smartRefresh = null;
    target.unNetworkData = null;
    target.ivHaiBetterChannelBg = null;
    target.ivLiveChannelBg = null;
    target.ivChannelBg = null;
    target.viewBar = null;
    target.ivIconApp = null;
    target.linSearch = null;
    target.tvSearch = null;
    target.ivCirclePoint = null;
    target.secondFloor = null;
    target.secondFloorImg = null;
    target.tvLable = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.srlContent = null;
    target.mHeader = null;

    viewrl_message.setOnClickListener(null);
    viewrl_message = null;

    viewlin_search.setOnClickListener(null);
    viewlin_search = null;

    viewsecond_floor.setOnClickListener(null);
    viewsecond_floor = null;

    viewun_network_data.setOnClickListener(null);
    viewun_network_data = null;
  }
}
