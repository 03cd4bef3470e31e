/*
 * Connects the topic detail screen to its layout. Sixteen views are looked up by id and stored in
 * the activity's fields, and six clickable views get debounced listeners that all forward to the
 * activity's single onViewClicked handler. Each clickable view is also kept in a private field of
 * this binder so unbind can detach its listener later. The constructor must run on the activity's
 * root view before unbind. Unbind clears the fields and listeners and may run only once.
 */
package ai.talbevan.haike.ui.topicinfo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.ExpandableTextView;
import ai.talbevan.haike.widget.MaxHeightSmartRefreshLayout;
import ai.talbevan.haike.widget.MyFontTextView;
import ai.talbevan.haike.widget.banner.BannerViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopicInfoActivity_ViewBinding implements Unbinder {
  private TopicInfoActivity target;

  /**
   * These six fields exist only so unbind can reach the clicked views again. The activity never
   * sees them.
   */
  private View viewiv_topic_info_back;
  private View viewtv_topic_vote;
  private View viewtv_topic_join;
  private View viewlins_pv;
  private View viewlins_time;
  private View viewiv_live_share;

  public TopicInfoActivity_ViewBinding(final TopicInfoActivity target, View source) {
    this.target = target;

    View view;
    // iv_topic_info_back is bound twice: here as a field and below for clicks. The same view
    // therefore serves both uses. tv_topic_vote and tv_topic_join are handled the same way.
    target.ivTopicInfoBack = Utils.findRequiredViewAsType(source, R.id.iv_topic_info_back, "field 'ivTopicInfoBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_topic_article, "field 'mRecyclerView'", RecyclerView.class);
    target.topicCoverImg = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'topicCoverImg'", ImageView.class);
    target.topicTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'topicTitleTv'", MyFontTextView.class);
    target.topicJoinNumTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_join_num, "field 'topicJoinNumTv'", MyFontTextView.class);
    // This field must be an ExpandableTextView. Any other view type under tv_topic_info_describe
    // makes the constructor throw.
    target.topicInfoDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_info_describe, "field 'topicInfoDescribeTv'", ExpandableTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_topic_article, "field 'mRefreshLayout'", MaxHeightSmartRefreshLayout.class);
    target.topicVote = Utils.findRequiredViewAsType(source, R.id.tv_topic_vote, "field 'topicVote'", MyFontTextView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.topic_banner_view, "field 'bannerViewPager'", BannerViewPager.class);
    // expandable_text and expand_collapse are searched from the whole root, not from inside
    // topicInfoDescribeTv. The first view with each id in the tree is the one bound.
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", TextView.class);
    target.topicJoin = Utils.findRequiredViewAsType(source, R.id.tv_topic_join, "field 'topicJoin'", MyFontTextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.ll_topic_order, "field 'orderLayout'", LinearLayout.class);
    target.orderTimeBtn = Utils.findRequiredViewAsType(source, R.id.tv_topic_order_time, "field 'orderTimeBtn'", MyFontTextView.class);
    target.orderPvBtn = Utils.findRequiredViewAsType(source, R.id.tv_topic_order_pv, "field 'orderPvBtn'", MyFontTextView.class);
    target.topicArticleHead = Utils.findRequiredViewAsType(source, R.id.tv_topic_article_head, "field 'topicArticleHead'", MyFontTextView.class);
    // The local variable view is reused for each click binding. Each view is stored in its field
    // before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.iv_topic_info_back, "method 'onViewClicked'");
    viewiv_topic_info_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_vote, "method 'onViewClicked'");
    viewtv_topic_vote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_join, "method 'onViewClicked'");
    viewtv_topic_join = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lins_pv and lins_time are bound only for clicks. The order buttons' text views are taken
    // separately by the ids tv_topic_order_pv and tv_topic_order_time.
    view = Utils.findRequiredView(source, R.id.lins_pv, "method 'onViewClicked'");
    viewlins_pv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lins_time, "method 'onViewClicked'");
    viewlins_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click binding. All six listeners pass the tapped view, so onViewClicked
    // must tell the buttons apart by it.
    view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'onViewClicked'");
    viewiv_live_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else is cleared, so a repeated unbind fails at the check
    // and does not clear the fields a second time.
    this.target = null;

    // After unbind every one of these activity fields is null, so activity code that runs later
    // must not touch them.
    target.ivTopicInfoBack = null;
    target.mRecyclerView = null;
    target.topicCoverImg = null;
    target.topicTitleTv = null;
    target.topicJoinNumTv = null;
    target.topicInfoDescribeTv = null;
    target.mRefreshLayout = null;
    target.topicVote = null;
    target.bannerViewPager = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.topicJoin = null;
    target.orderLayout = null;
    target.orderTimeBtn = null;
    target.orderPvBtn = null;
    target.topicArticleHead = null;

    // Detaching each listener drops the reference from the view to the anonymous listener, which
    // holds the activity as its final target.
    viewiv_topic_info_back.setOnClickListener(null);
    viewiv_topic_info_back = null;

    viewtv_topic_vote.setOnClickListener(null);
    viewtv_topic_vote = null;

    viewtv_topic_join.setOnClickListener(null);
    viewtv_topic_join = null;

    viewlins_pv.setOnClickListener(null);
    viewlins_pv = null;

    viewlins_time.setOnClickListener(null);
    viewlins_time = null;

    viewiv_live_share.setOnClickListener(null);
    viewiv_live_share = null;
  }
}
