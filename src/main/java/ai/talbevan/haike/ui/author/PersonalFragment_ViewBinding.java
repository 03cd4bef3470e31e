/*
 * Binds PersonalFragment's view fields and click handling with ButterKnife. The constructor looks
 * up each id in the source view, casts the view to its field's type and stores it on the fragment.
 * It then attaches a debounced listener to nine views, each forwarding to the fragment's single
 * click method. The views that get a listener are also kept here, so unbind can detach them.
 * unbind nulls every field, clears those listeners and drops the fragment reference; it may run
 * only once, and a second call throws IllegalStateException.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.NoScrollViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private PersonalFragment target;

  /**
   * These nine click views are kept apart from the fragment's fields so unbind can still reach
   * them after it has nulled those fields.
   */
  private View viewiv_share;
  private View viewiv_back;
  private View viewrl_attation;
  private View viewrl_attation_bar;
  private View viewrl_IM;
  private View viewtv_fans_count;
  private View viewtv_attention_count;
  /**
   * tv_attention_ and tv_fans_ have no fragment field, so these two references are the only way
   * this class can reach them.
   */
  private View viewtv_attention_;
  private View viewtv_fans_;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class, and the description string names the field in that message.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_age = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rl_age'", RelativeLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
    target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoScrollViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lins_view = Utils.findRequiredViewAsType(source, R.id.lins_view, "field 'lins_view'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.rl_mine_collect = Utils.findRequiredViewAsType(source, R.id.rl_mine_collect, "field 'rl_mine_collect'", RelativeLayout.class);
    target.rl_mine_msg = Utils.findRequiredViewAsType(source, R.id.rl_mine_msg, "field 'rl_mine_msg'", RelativeLayout.class);
    target.rl_person_IM = Utils.findRequiredViewAsType(source, R.id.rl_person_IM, "field 'rl_person_IM'", RelativeLayout.class);
    target.rl_person_share = Utils.findRequiredViewAsType(source, R.id.rl_person_share, "field 'rl_person_share'", RelativeLayout.class);
    target.lins_toolbar = Utils.findRequiredViewAsType(source, R.id.lins_toolbar, "field 'lins_toolbar'", RelativeLayout.class);
    target.iv_avatar_bar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bar, "field 'iv_avatar_bar'", ImageView.class);
    target.tv_nickname_bar = Utils.findRequiredViewAsType(source, R.id.tv_nickname_bar, "field 'tv_nickname_bar'", TextView.class);
    target.rl_attation = Utils.findRequiredViewAsType(source, R.id.rl_attation, "field 'rl_attation'", RelativeLayout.class);
    target.rl_attation_bar = Utils.findRequiredViewAsType(source, R.id.rl_attation_bar, "field 'rl_attation_bar'", RelativeLayout.class);
    target.tv_attention_bar = Utils.findRequiredViewAsType(source, R.id.tv_attention_bar, "field 'tv_attention_bar'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    // The field rlIm is filled from id rl_IM; the same view gets a click listener further down.
    target.rlIm = Utils.findRequiredViewAsType(source, R.id.rl_IM, "field 'rlIm'", RelativeLayout.class);
    target.tv_IM = Utils.findRequiredViewAsType(source, R.id.tv_IM, "field 'tv_IM'", TextView.class);
    target.tv_white = Utils.findRequiredViewAsType(source, R.id.tv_white, "field 'tv_white'", TextView.class);
    target.lins_bar = Utils.findRequiredViewAsType(source, R.id.lins_bar, "field 'lins_bar'", LinearLayout.class);
    // tv_top and view_lines are looked up without a type check and stored as plain View fields.
    target.tv_top = Utils.findRequiredView(source, R.id.tv_top, "field 'tv_top'");
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
    target.view_lines = Utils.findRequiredView(source, R.id.view_lines, "field 'view_lines'");
    // iv_share is looked up a second time for the click binding; the description now names the
    // method, so a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'click'");
    viewiv_share = view;
    // Debounced: after one click, further clicks on any view bound this way are ignored until the
    // main thread next runs its queue, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the tapped view as p0, so that view's id is
        // the only thing that tells them apart.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewiv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_attation and rl_attation_bar are separate views with separate listeners, and both lead to
    // click.
    view = Utils.findRequiredView(source, R.id.rl_attation, "method 'click'");
    viewrl_attation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attation_bar, "method 'click'");
    viewrl_attation_bar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_IM, "method 'click'");
    viewrl_IM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_fans_count and tv_attention_count are bound as text fields above and also take clicks
    // here.
    view = Utils.findRequiredView(source, R.id.tv_fans_count, "method 'click'");
    viewtv_fans_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_count, "method 'click'");
    viewtv_attention_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_attention_ and tv_fans_ are looked up only for their clicks.
    view = Utils.findRequiredView(source, R.id.tv_attention_, "method 'click'");
    viewtv_attention_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_, "method 'click'");
    viewtv_fans_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind lands here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the binding counts as used even if a later
    // step throws.
    this.target = null;

    // Nulling the fields lets the fragment object outlive its view hierarchy without holding on to
    // it; any use of these fields after unbind gets null.
    target.iv_avatar = null;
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
    target.viewpage = null;
    target.toolbar = null;
    target.lins_view = null;
    target.iv_back = null;
    target.iv_setting = null;
    target.iv_msg = null;
    target.iv_share = null;
    target.rl_mine_collect = null;
    target.rl_mine_msg = null;
    target.rl_person_IM = null;
    target.rl_person_share = null;
    target.lins_toolbar = null;
    target.iv_avatar_bar = null;
    target.tv_nickname_bar = null;
    target.rl_attation = null;
    target.rl_attation_bar = null;
    target.tv_attention_bar = null;
    target.tv_attention = null;
    target.rlIm = null;
    target.tv_IM = null;
    target.tv_white = null;
    target.lins_bar = null;
    target.tv_top = null;
    target.mAppBar = null;
    target.view_lines = null;

    // Removing the listener cuts the view's link to the anonymous class, which holds the fragment
    // through the captured target.
    viewiv_share.setOnClickListener(null);
    viewiv_share = null;

    viewiv_back.setOnClickListener(null);
    viewiv_back = null;

    viewrl_attation.setOnClickListener(null);
    viewrl_attation = null;

    viewrl_attation_bar.setOnClickListener(null);
    viewrl_attation_bar = null;

    viewrl_IM.setOnClickListener(null);
    viewrl_IM = null;

    viewtv_fans_count.setOnClickListener(null);
    viewtv_fans_count = null;

    viewtv_attention_count.setOnClickListener(null);
    viewtv_attention_count = null;

    viewtv_attention_.setOnClickListener(null);
    viewtv_attention_ = null;

    // This is the last of the nine listeners, removed in the same order they were bound.
    viewtv_fans_.setOnClickListener(null);
    viewtv_fans_ = null;
  }
}
