package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.RoundAngleImageView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.BoldTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PagerVideoAdapter$PagerVideoHolder_ViewBinding implements Unbinder {
  private PagerVideoAdapter.PagerVideoHolder target;

  private View viewbottom_comment;
  private View viewcl_location;
  private View viewiv_attention;
  private View viewtv_title;
  private View viewvp_share;
  private View viewll_commodity;
  private View viewtv_name;
  private View viewll_circle;
  private View viewiv_attention_avatar;
  private View viewlike_lottie;
  private View viewiv_comment;
  private View viewline_live;
  private View viewiv_into_room;

  public PagerVideoAdapter$PagerVideoHolder_ViewBinding(final PagerVideoAdapter.PagerVideoHolder target, View source) {
    this.target = target;

    View view;
    target.constraintlayout = Utils.findRequiredViewAsType(source, R.id.constraintlayout, "field 'constraintlayout'", ConstraintLayout.class);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdstd, "field 'jzvdStd'", HomeJzvdstd.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    target.likeLottie = Utils.findRequiredViewAsType(source, R.id.like_lottie, "field 'likeLottie'", LottieAnimationView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.attentionLottie = Utils.findRequiredViewAsType(source, R.id.attention_lottie, "field 'attentionLottie'", LottieAnimationView.class);
    target.vpShare = Utils.findRequiredViewAsType(source, R.id.vp_share, "field 'vpShare'", ShareBanner.class);
    target.bottomWriteComment = Utils.findRequiredViewAsType(source, R.id.bottom_comment_group, "field 'bottomWriteComment'", Group.class);
    target.cl_location = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'cl_location'", ConstraintLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvComeNum = Utils.findRequiredViewAsType(source, R.id.tv_come_num, "field 'tvComeNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundAngleImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.llCommodity = Utils.findRequiredViewAsType(source, R.id.ll_commodity, "field 'llCommodity'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_attention_avatar, "field 'ivAvatar'", ImageView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.imageCircle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'imageCircle'", RoundAngleImageView.class);
    target.tvCirclename = Utils.findRequiredViewAsType(source, R.id.tv_circlename, "field 'tvCirclename'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.lottieDouble = Utils.findRequiredViewAsType(source, R.id.lottie_double, "field 'lottieDouble'", LottieAnimationView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.recyclerLables = Utils.findRequiredViewAsType(source, R.id.hs_lables, "field 'recyclerLables'", RecyclerView.class);
    target.liveIngOne = Utils.findRequiredViewAsType(source, R.id.live_ing_one, "field 'liveIngOne'", LottieAnimationView.class);
    target.liveStateBg = Utils.findRequiredViewAsType(source, R.id.live_state__bg, "field 'liveStateBg'", LinearLayout.class);
    target.liveIngTwo = Utils.findRequiredViewAsType(source, R.id.live_ing_two, "field 'liveIngTwo'", LottieAnimationView.class);
    target.lineLive = Utils.findRequiredViewAsType(source, R.id.line_live, "field 'lineLive'", LinearLayout.class);
    target.boldText = Utils.findRequiredViewAsType(source, R.id.bold_text, "field 'boldText'", BoldTextView.class);
    target.liveLoading = Utils.findRequiredViewAsType(source, R.id.live_loading, "field 'liveLoading'", LottieAnimationView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.ivIntoRoom = Utils.findRequiredViewAsType(source, R.id.iv_into_room, "field 'ivIntoRoom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bottom_comment, "method 'click'");
    viewbottom_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_location, "method 'click'");
    viewcl_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attention, "method 'click'");
    viewiv_attention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'click'");
    viewtv_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_share, "method 'click'");
    viewvp_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commodity, "method 'click'");
    viewll_commodity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'click'");
    viewtv_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'click'");
    viewll_circle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attention_avatar, "method 'click'");
    viewiv_attention_avatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_lottie, "method 'click'");
    viewlike_lottie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'click'");
    viewiv_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_live, "method 'click'");
    viewline_live = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_into_room, "method 'click'");
    viewiv_into_room = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PagerVideoAdapter.PagerVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintlayout = null;
    target.jzvdStd = null;
    target.ivBlur = null;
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
    target.llCircle = null;
    target.imageCircle = null;
    target.tvCirclename = null;
    target.container = null;
    target.lottieDouble = null;
    target.ivComment = null;
    target.recyclerLables = null;
    target.liveIngOne = null;
    target.liveStateBg = null;
    target.liveIngTwo = null;
    target.lineLive = null;
    target.boldText = null;
    target.liveLoading = null;
    target.flTitle = null;
    target.ivIntoRoom = null;

    viewbottom_comment.setOnClickListener(null);
    viewbottom_comment = null;

    viewcl_location.setOnClickListener(null);
    viewcl_location = null;

    viewiv_attention.setOnClickListener(null);
    viewiv_attention = null;

    viewtv_title.setOnClickListener(null);
    viewtv_title = null;

    viewvp_share.setOnClickListener(null);
    viewvp_share = null;

    viewll_commodity.setOnClickListener(null);
    viewll_commodity = null;

    viewtv_name.setOnClickListener(null);
    viewtv_name = null;

    viewll_circle.setOnClickListener(null);
    viewll_circle = null;

    viewiv_attention_avatar.setOnClickListener(null);
    viewiv_attention_avatar = null;

    viewlike_lottie.setOnClickListener(null);
    viewlike_lottie = null;

    viewiv_comment.setOnClickListener(null);
    viewiv_comment = null;

    viewline_live.setOnClickListener(null);
    viewline_live = null;

    viewiv_into_room.setOnClickListener(null);
    viewiv_into_room = null;
  }
}
