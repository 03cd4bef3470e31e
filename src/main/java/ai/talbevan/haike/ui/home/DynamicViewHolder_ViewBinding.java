/*
 * Wires the views of a DynamicViewHolder layout into the holder's fields and routes clicks on ten
 * of them to its onViewClick method, then undoes both on unbind. The constructor looks each view
 * up in source and casts it where a typed field is needed. For each clickable view it also keeps
 * the view in a private field, so unbind can later detach the listener. Construct this once per
 * holder and call unbind at most once, because a second unbind throws.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.AttentionJzvdstd;
import ai.talbevan.haike.widget.CircleImageView;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class DynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private DynamicViewHolder target;

  /**
   * Each private View field keeps one clickable view after its listener is set, so unbind can
   * remove the listener without reading the holder's fields, which it nulls first.
   */
  private View view7f09018b;

  private View view7f090161;

  private View view7f0908ca;

  private View view7f0903d0;

  private View view7f090930;

  private View view7f090354;

  private View view7f090815;

  private View view7f0907d9;

  private View view7f090313;

  private View view7f0903a9;

  public DynamicViewHolder_ViewBinding(final DynamicViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted text in its message, if the
    // layout lacks this id. Every lookup in this constructor is required, so a layout missing any
    // of these views fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.cons_root, "field 'itemView' and method 'onViewClick'");
    target.itemView = view;
    view7f09018b = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onViewClick once. All ten listeners call the same onViewClick with the clicked
    // view, so that method must tell the sources apart from p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_portrait, "field 'photo' and method 'onViewClick'");
    // castView throws IllegalStateException if the found view is not a CircleImageView;
    // findRequiredViewAsType does the same lookup and check in one step for views that get no
    // listener.
    target.photo = Utils.castView(view, R.id.civ_portrait, "field 'photo'", CircleImageView.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view7f0908ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvTime and video get no listener, so they have no private View field and unbind only nulls
    // them.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", AttentionJzvdstd.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f090930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.scrollTag = Utils.findRequiredViewAsType(source, R.id.scroll_tag, "field 'scrollTag'", HorizontalScrollView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", LottieAnimationView.class);
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClick'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view7f090815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    view7f0907d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // liveStateBg and liveLoading are bound without listeners. Making a view clickable means
    // adding a private field, a listener here and a matching release in unbind.
    target.liveStateBg = Utils.findRequiredViewAsType(source, R.id.live_state__bg, "field 'liveStateBg'", LinearLayout.class);
    target.liveLoading = Utils.findRequiredViewAsType(source, R.id.live_loading, "field 'liveLoading'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second unbind
    // hits the null check and throws instead of touching stale views.
    DynamicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen holder fields bound in the constructor, so the holder no longer
    // references the layout's views.
    target.itemView = null;
    target.photo = null;
    target.tvName = null;
    target.tvTime = null;
    target.video = null;
    target.ivVoice = null;
    target.tvTitle = null;
    target.scrollTag = null;
    target.llTag = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.ivComment = null;
    target.tvComment = null;
    target.ivShare = null;
    target.tvAttention = null;
    target.liveStateBg = null;
    target.liveLoading = null;

    // Detaches each of the ten click listeners, which reach the holder through their anonymous
    // classes, then drops the stored view.
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f0908ca.setOnClickListener(null);
    view7f0908ca = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f090930.setOnClickListener(null);
    view7f090930 = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
    view7f090815.setOnClickListener(null);
    view7f090815 = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0907d9.setOnClickListener(null);
    view7f0907d9 = null;
  }
}
