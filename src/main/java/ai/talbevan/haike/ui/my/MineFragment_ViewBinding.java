/*
 * Connects the fields and click handling of MineFragment to an inflated layout. The constructor
 * looks up each id in the source view, casts it to the widget type the fragment declares and
 * assigns it into the fragment. It also routes clicks from twelve views into the fragment's single
 * onViewClicked, which receives the clicked View so it can tell them apart. Clickable views are
 * also kept in this class's own fields so that unbind can detach their listeners later. unbind
 * undoes the constructor and may run only once per instance: it clears the fragment's view fields
 * and then removes every listener this class attached.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.NoScrollViewPager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it stays set until unbind, which nulls it to mark
   * the bindings as cleared.
   */
  private MineFragment target;

  /**
   * This field and the eleven below hold the views that received a click listener, so unbind can
   * detach exactly those listeners without searching the layout again.
   */
  private View ivMsgView;

  private View ivSettingView;

  private View ivAvatarView;

  private View tvNickNameView;

  private View tvAttentionCountView;

  private View tvFansCountView;

  private View ivMoneyView;

  private View ivCollectView;

  private View rlEditView;

  private View tvFansView;

  private View tvAttentionView;

  private View imgScanView;

  /**
   * source must be the root of a layout that contains every id used below; the required lookups
   * throw if an id is missing or the view cannot be cast, so the layout and the fragment's field
   * types have to change together.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // tv_top is looked up without a type, so the fragment's field only needs to be a plain View.
    target.tv_top = Utils.findRequiredView(source, R.id.tv_top, "field 'tv_top'");
    target.rl_person_share = Utils.findRequiredViewAsType(source, R.id.rl_person_share, "field 'rl_person_share'", RelativeLayout.class);
    target.tv_white = Utils.findRequiredViewAsType(source, R.id.tv_white, "field 'tv_white'", TextView.class);
    target.ivCirclePoint = Utils.findRequiredViewAsType(source, R.id.iv_circle_point, "field 'ivCirclePoint'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lins_toolbar = Utils.findRequiredViewAsType(source, R.id.lins_toolbar, "field 'lins_toolbar'", RelativeLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.rl_mine_msg = Utils.findRequiredViewAsType(source, R.id.rl_mine_msg, "field 'rl_mine_msg'", RelativeLayout.class);
    // Reused for each clickable view: find it once, cast it for the fragment field if there is
    // one, remember the raw view, then attach the listener.
    View view;
    // The description string only feeds the exception message, which names both the field and the
    // handler that need this id.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'iv_msg' and method 'onViewClicked'");
    target.iv_msg = Utils.castView(view, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    ivMsgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick only for the ones it
    // accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so the fragment must branch on the clicked view,
        // for example on its id, to know which control was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings resume here: these views get no listener from this class.
    target.rl_person_IM = Utils.findRequiredViewAsType(source, R.id.rl_person_IM, "field 'rl_person_IM'", RelativeLayout.class);
    target.rl_mine_collect = Utils.findRequiredViewAsType(source, R.id.rl_mine_collect, "field 'rl_mine_collect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_avatar_bar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bar, "field 'iv_avatar_bar'", ImageView.class);
    target.tv_nickname_bar = Utils.findRequiredViewAsType(source, R.id.tv_nickname_bar, "field 'tv_nickname_bar'", TextView.class);
    target.lins_bar = Utils.findRequiredViewAsType(source, R.id.lins_bar, "field 'lins_bar'", LinearLayout.class);
    target.rl_attation_bar = Utils.findRequiredViewAsType(source, R.id.rl_attation_bar, "field 'rl_attation_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name' and method 'onViewClicked'");
    target.tv_nick_name = Utils.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    tvNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_age = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rl_age'", RelativeLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention_count, "field 'tv_attention_count' and method 'onViewClicked'");
    target.tv_attention_count = Utils.castView(view, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
    tvAttentionCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_count, "field 'tv_fans_count' and method 'onViewClicked'");
    target.tv_fans_count = Utils.castView(view, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    tvFansCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tabLayout and viewpage are cast to the library and widget types the fragment uses to drive
    // its paged tabs.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoScrollViewPager.class);
    target.view_lines = Utils.findRequiredView(source, R.id.view_lines, "field 'view_lines'");
    // iv_money has no matching fragment field, so only a listener is attached; ivMoneyView is the
    // sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_money, "method 'onViewClicked'");
    ivMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onViewClicked'");
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit, "method 'onViewClicked'");
    rlEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_fans_ and tv_attention_ are ids separate from tv_fans_count and tv_attention_count, so
    // both the label and the count view forward clicks.
    view = Utils.findRequiredView(source, R.id.tv_fans_, "method 'onViewClicked'");
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_, "method 'onViewClicked'");
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called after the constructor and only once; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the fragment's views can
    // still be nulled through it below.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after they are released, and
    // any later access fails fast on null instead of reaching a stale view.
    target.tv_top = null;
    target.rl_person_share = null;
    target.tv_white = null;
    target.ivCirclePoint = null;
    target.iv_back = null;
    target.lins_toolbar = null;
    target.iv_share = null;
    target.rl_mine_msg = null;
    target.iv_msg = null;
    target.iv_setting = null;
    target.rl_person_IM = null;
    target.rl_mine_collect = null;
    target.iv_avatar = null;
    target.iv_avatar_bar = null;
    target.tv_nickname_bar = null;
    target.lins_bar = null;
    target.rl_attation_bar = null;
    target.tv_nick_name = null;
    target.tv_sex = null;
    target.rl_address = null;
    target.tv_address = null;
    target.rl_age = null;
    target.tv_age = null;
    target.tv_describe = null;
    target.tv_play_count = null;
    target.tv_attention_count = null;
    target.tv_fans_count = null;
    target.tabLayout = null;
    target.mAppBar = null;
    target.toolbar = null;
    target.viewpage = null;
    target.view_lines = null;

    // Each listener captured the final target, so removing the listeners drops the views'
    // references to the fragment; then the stored views are released too.
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvNickNameView.setOnClickListener(null);
    tvNickNameView = null;
    tvAttentionCountView.setOnClickListener(null);
    tvAttentionCountView = null;
    tvFansCountView.setOnClickListener(null);
    tvFansCountView = null;
    ivMoneyView.setOnClickListener(null);
    ivMoneyView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    rlEditView.setOnClickListener(null);
    rlEditView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
