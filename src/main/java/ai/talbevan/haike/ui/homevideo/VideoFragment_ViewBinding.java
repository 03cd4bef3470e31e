/*
 * Looks up the views a VideoFragment needs inside a given root view, stores each in a field of
 * that fragment, and sends clicks on nine of them to the fragment's single click(View) method. The
 * constructor does every lookup and every listener setup in one pass, so the root must already
 * hold all the listed ids. unbind() then clears the fragment's fields and detaches each listener,
 * and it may run only once per binding. The nine stored click views exist so that unbind() can
 * still reach them after the fragment's own fields have been nulled.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; set to null by unbind(), and that null is what marks the
   * binding as already released.
   */
  private VideoFragment target;

  /**
   * Each of these nine fields holds a view that was given a click listener in the constructor.
   * They are kept here because iv_comment and bottom_comment have no fragment field at all, and
   * unbind() nulls the fragment's fields before it removes the listeners.
   */
  private View likeLottieClick;
  private View attentionClick;
  private View titleClick;
  private View shareClick;
  private View locationClick;
  private View commodityClick;
  private View avatarClick;
  private View commentIconClick;
  private View bottomCommentClick;

  /**
   * Precondition: source must contain every id used below. If an id is missing, findRequiredView
   * throws IllegalStateException with the quoted field/method text, and castView throws if the
   * found view is of another class; the binding is then left half built.
   */
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    target.constraintlayout = Utils.findRequiredViewAsType(source, R.id.constraintlayout, "field 'constraintlayout'", ConstraintLayout.class);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdstd, "field 'jzvdStd'", HomeJzvdstd.class);
    // Scratch variable shared by all clickable lookups: it is assigned inside each castView call,
    // then saved into the matching click field and given its listener.
    View view;
    target.likeLottie = Utils.castView(view = Utils.findRequiredView(source, R.id.like_lottie, "field 'likeLottie' and method 'click'"), R.id.like_lottie, "field 'likeLottie'", LottieAnimationView.class);
    likeLottieClick = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // forwarding to doClick. Every listener here calls the same target.click, so click must tell
    // the sources apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivAttention = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'click'"), R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    attentionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This id is taken from an R class in another package, so the layout must contain this view
    // under that id, or the lookup throws as above.
    target.tvTitle = Utils.castView(view = Utils.findRequiredView(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle' and method 'click'"), io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.attentionLottie = Utils.findRequiredViewAsType(source, R.id.attention_lottie, "field 'attentionLottie'", LottieAnimationView.class);
    target.vpShare = Utils.castView(view = Utils.findRequiredView(source, R.id.vp_share, "field 'vpShare' and method 'click'"), R.id.vp_share, "field 'vpShare'", ShareBanner.class);
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // bottom_comment_group is stored as a Group field only and gets no click listener.
    target.bottomWriteComment = Utils.findRequiredViewAsType(source, R.id.bottom_comment_group, "field 'bottomWriteComment'", Group.class);
    target.cl_location = Utils.castView(view = Utils.findRequiredView(source, R.id.cl_location, "field 'cl_location' and method 'click'"), R.id.cl_location, "field 'cl_location'", ConstraintLayout.class);
    locationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvComeNum = Utils.findRequiredViewAsType(source, R.id.tv_come_num, "field 'tvComeNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundAngleImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.llCommodity = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_commodity, "field 'llCommodity' and method 'click'"), R.id.ll_commodity, "field 'llCommodity'", RelativeLayout.class);
    commodityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Like tv_title, this id comes from another package's R class.
    target.tvName = Utils.findRequiredViewAsType(source, com.aliyun.svideo.record.R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_attention_avatar, "field 'ivAvatar' and method 'click'"), R.id.iv_attention_avatar, "field 'ivAvatar'", ImageView.class);
    avatarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.recyclerLables = Utils.findRequiredViewAsType(source, R.id.hs_lables, "field 'recyclerLables'", RecyclerView.class);
    target.lottieDouble = Utils.findRequiredViewAsType(source, R.id.lottie_double, "field 'lottieDouble'", LottieAnimationView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // iv_comment and bottom_comment are bound for clicks only. With no fragment field, their views
    // are reachable afterwards only through commentIconClick and bottomCommentClick.
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'click'");
    commentIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_comment, "method 'click'");
    bottomCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets this.target be cleared before the fields are nulled. A
    // second call finds null and throws "Bindings already cleared."
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer references the view hierarchy once unbinding
    // is done.
    target.constraintlayout = null;
    target.jzvdStd = null;
    target.likeLottie = null;
    target.ivAttention = null;
    target.tvTitle = null;
    target.attentionLottie = null;
    target.vpShare = null;
    target.bottomWriteComment = null;
    target.cl_location = null;
    target.tvCity = null;
    target.tvDistance = null;
    target.tvComeNum = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.tvShareNum = null;
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tvProductPrice = null;
    target.llCommodity = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.recyclerLables = null;
    target.lottieDouble = null;
    target.container = null;

    // Each anonymous listener captures target, so removing it stops views that outlive the binding
    // from keeping the fragment reachable. None of these fields is null here, because the
    // constructor sets all nine before it returns.
    likeLottieClick.setOnClickListener(null);
    likeLottieClick = null;
    attentionClick.setOnClickListener(null);
    attentionClick = null;
    titleClick.setOnClickListener(null);
    titleClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    locationClick.setOnClickListener(null);
    locationClick = null;
    commodityClick.setOnClickListener(null);
    commodityClick = null;
    avatarClick.setOnClickListener(null);
    avatarClick = null;
    commentIconClick.setOnClickListener(null);
    commentIconClick = null;
    bottomCommentClick.setOnClickListener(null);
    bottomCommentClick = null;
  }
}
