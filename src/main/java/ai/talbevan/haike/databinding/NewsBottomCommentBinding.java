/*
 * Holds typed references to the views of the news_bottom_comment layout and one bindable click
 * listener, and offers static factories that inflate or bind that layout. The inflate overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that
 * take one, and both inflate paths end in ViewDataBinding.inflateInternal with
 * R.layout.news_bottom_comment. The bind overloads take the same route and cast the base bind
 * result for that layout id. The concrete subclass implements setClick and attaches the listener
 * to the views, so getClick only reads back the stored field.
 */
package ai.talbevan.haike.databinding;

import ai.talbevan.haike.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class NewsBottomCommentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgComment;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final LottieAnimationView ivFavorite;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final LinearLayout llBottomCommentNewsdetail;

    @NonNull
    public final LinearLayout llCollect;

    @NonNull
    public final RelativeLayout llComment;

    @NonNull
    public final LinearLayout llFavorite;

    @NonNull
    public final LinearLayout llInput;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final TextView tvCommentNum;

    /**
     * Listener shared by the clickable containers; it is written only through the subclass's
     * setClick, which also schedules the rebind that applies it to the views.
     */
    @Bindable
    protected View.OnClickListener mClick;

    /**
     * Receives each view already found in the inflated hierarchy by the subclass; _localFieldCount
     * is handed to ViewDataBinding, which uses it to size its observable-field tracking.
     */
    protected NewsBottomCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgComment, ImageView ivCollect, LottieAnimationView ivFavorite, ImageView ivLike,
        LinearLayout llBottomCommentNewsdetail, LinearLayout llCollect, RelativeLayout llComment,
        LinearLayout llFavorite, LinearLayout llInput, LinearLayout llShare, TextView tvCommentNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgComment = imgComment;
        this.ivCollect = ivCollect;
        this.ivFavorite = ivFavorite;
        this.ivLike = ivLike;
        this.llBottomCommentNewsdetail = llBottomCommentNewsdetail;
        this.llCollect = llCollect;
        this.llComment = llComment;
        this.llFavorite = llFavorite;
        this.llInput = llInput;
        this.llShare = llShare;
        this.tvCommentNum = tvCommentNum;
    }

    /**
     * Implementations must store the listener in mClick and schedule a rebind, because getClick
     * and the view wiring both read that field.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static NewsBottomCommentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewsBottomCommentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewsBottomCommentBinding>inflateInternal(inflater, R.layout.news_bottom_comment, root, attachToRoot, component);
    }

    @NonNull
    public static NewsBottomCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is not added to any
        // view group and gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewsBottomCommentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<NewsBottomCommentBinding>inflateInternal(inflater, R.layout.news_bottom_comment, null, false, component);
    }

    public static NewsBottomCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewsBottomCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds when the view was inflated from news_bottom_comment, since the base bind
        // picks the binding class by that layout id.
        return (NewsBottomCommentBinding)bind(component, view, R.layout.news_bottom_comment);
    }
}
