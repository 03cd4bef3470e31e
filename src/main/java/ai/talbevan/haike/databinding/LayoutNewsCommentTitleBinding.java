/*
 * Exposes nine views of the layout_news_comment_title layout and one bindable listener,
 * titleClick. The subclass's setTitleClick stores the listener, and on rebind the subclass sets it
 * on five of the views. Because one listener serves several views, it can only tell them apart by
 * the view passed to onClick. getTitleClick reads the stored field. The static inflate and bind
 * methods reach ViewDataBinding with the layout id, adding the default component when none is
 * given.
 */
package ai.talbevan.haike.databinding;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutNewsCommentTitleBinding extends ViewDataBinding {
  /**
   * civHeader, clTop, ivVip and relTitle get no listener from the subclass shown. Code that needs
   * taps on them has to set its own.
   */
  @NonNull
  public final RoundAngleImageView civHeader;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout relHeader;

  @NonNull
  public final ConstraintLayout relTitle;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAuthor;

  /**
   * Backing field set through setTitleClick and read both by getTitleClick and by the subclass's
   * rebind; it stays null until set.
   */
  @Bindable
  protected View.OnClickListener mTitleClick;

  protected LayoutNewsCommentTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundAngleImageView civHeader, ConstraintLayout clTop,
      ImageView imgBack, ImageView imgMore, ImageView ivVip, RelativeLayout relHeader,
      ConstraintLayout relTitle, TextView tvAttention, TextView tvAuthor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeader = civHeader;
    this.clTop = clTop;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.ivVip = ivVip;
    this.relHeader = relHeader;
    this.relTitle = relTitle;
    this.tvAttention = tvAttention;
    this.tvAuthor = tvAuthor;
  }

  /**
   * A null listener clears the click handlers of the five bound views at the next rebind.
   */
  public abstract void setTitleClick(@Nullable View.OnClickListener titleClick);

  @Nullable
  public View.OnClickListener getTitleClick() {
    return mTitleClick;
  }

  @NonNull
  public static LayoutNewsCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both attaching and detached inflation end here with the layout_news_comment_title id.
    return ViewDataBinding.<LayoutNewsCommentTitleBinding>inflateInternal(inflater, R.layout.layout_news_comment_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewsCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsCommentTitleBinding>inflateInternal(inflater, R.layout.layout_news_comment_title, null, false, component);
  }

  public static LayoutNewsCommentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewsCommentTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNewsCommentTitleBinding)bind(component, view, R.layout.layout_news_comment_title);
  }
}
