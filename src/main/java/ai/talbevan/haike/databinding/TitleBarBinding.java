/*
 * Holds typed references to the six views of the title_bar layout, which are an image and a text
 * for each of left, center and right. It also stores ten bindable values: three strings, one
 * Boolean, five drawables and a click listener. Each value has an abstract setter that the
 * subclass implements to mark it dirty and schedule a rebind, and a getter that only returns the
 * stored field. The inflate overloads without a component fill in DataBindingUtil's default
 * component and reach ViewDataBinding.inflateInternal with R.layout.title_bar. bind casts the base
 * bind result for that layout id.
 */
package ai.talbevan.haike.databinding;

import ai.talbevan.haike.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView centerIv;

    @NonNull
    public final TextView titleBarCenterTv;

    @NonNull
    public final ImageView titleBarLeftIv;

    @NonNull
    public final TextView titleBarLeftTv;

    @NonNull
    public final ImageView titleBarRightIv;

    @NonNull
    public final TextView titleBarRightTv;

    /**
     * Text for the left label; the subclass hides that label when this is null or empty.
     */
    @Bindable
    protected String mLeftText;

    /**
     * Text for the right label; null or empty hides the label, as with the left one.
     */
    @Bindable
    protected String mRightText;

    /**
     * Text for the center label, which gets no visibility rule from the subclass.
     */
    @Bindable
    protected String mTitleText;

    /**
     * Read back by its getter only; no view is updated from it.
     */
    @Bindable
    protected Boolean mViewLineHidden;

    /**
     * Drawable drawn at the start edge of the left label, not the content of an image view.
     */
    @Bindable
    protected Drawable mLeftTextUrl;

    /**
     * Drawable drawn at the end edge of the right label.
     */
    @Bindable
    protected Drawable mRightTextUrl;

    /**
     * Content of the left image view; the subclass hides that view when this is null, and does the
     * same for the center and right drawables.
     */
    @Bindable
    protected Drawable mLeftUrl;

    @Bindable
    protected Drawable mCenterUrl;

    @Bindable
    protected Drawable mRightUrl;

    /**
     * One listener shared by five views, which are every title-bar view except the center text.
     */
    @Bindable
    protected View.OnClickListener mTitleClick;

    /**
     * Parameter order matches the casts in the subclass constructor, so reordering here without
     * changing there would put views in the wrong fields.
     */
    protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView centerIv, TextView titleBarCenterTv, ImageView titleBarLeftIv,
        TextView titleBarLeftTv, ImageView titleBarRightIv, TextView titleBarRightTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerIv = centerIv;
        this.titleBarCenterTv = titleBarCenterTv;
        this.titleBarLeftIv = titleBarLeftIv;
        this.titleBarLeftTv = titleBarLeftTv;
        this.titleBarRightIv = titleBarRightIv;
        this.titleBarRightTv = titleBarRightTv;
    }

    public abstract void setLeftText(@Nullable String leftText);

    public abstract void setRightText(@Nullable String rightText);

    public abstract void setTitleText(@Nullable String titleText);

    public abstract void setViewLineHidden(@Nullable Boolean viewLineHidden);

    public abstract void setLeftTextUrl(@Nullable Drawable leftTextUrl);

    public abstract void setRightTextUrl(@Nullable Drawable rightTextUrl);

    public abstract void setLeftUrl(@Nullable Drawable leftUrl);

    public abstract void setCenterUrl(@Nullable Drawable centerUrl);

    public abstract void setRightUrl(@Nullable Drawable rightUrl);

    /**
     * As with the other setters, the implementation must write the matching protected field,
     * because the getters read those fields directly.
     */
    public abstract void setTitleClick(@Nullable android.view.View.OnClickListener titleClick);

    @Nullable
    public String getLeftText() {
        return mLeftText;
    }

    @Nullable
    public String getRightText() {
        return mRightText;
    }

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    @Nullable
    public Boolean getViewLineHidden() {
        return mViewLineHidden;
    }

    @Nullable
    public Drawable getLeftTextUrl() {
        return mLeftTextUrl;
    }

    @Nullable
    public Drawable getRightTextUrl() {
        return mRightTextUrl;
    }

    @Nullable
    public Drawable getLeftUrl() {
        return mLeftUrl;
    }

    @Nullable
    public Drawable getCenterUrl() {
        return mCenterUrl;
    }

    @Nullable
    public Drawable getRightUrl() {
        return mRightUrl;
    }

    @Nullable
    public android.view.View.OnClickListener getTitleClick() {
        return mTitleClick;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, root, attachToRoot, component);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root is detached and has no
        // parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, null, false, component);
    }

    public static TitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds for views inflated from title_bar, since the base bind chooses the
        // binding class by that layout id.
        return (TitleBarBinding)bind(component, view, R.layout.title_bar);
    }
}
