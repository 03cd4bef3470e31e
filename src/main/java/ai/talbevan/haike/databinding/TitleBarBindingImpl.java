/*
 * Implements the title bar binding: it maps seven views and sets each side's text, image, compound
 * drawable, visibility and click listener from the bindable values. Every setter except
 * setViewLineHidden stores its value, sets its own dirty bit, notifies its property id and
 * schedules a rebind. executeBindings snapshots and clears the bits under the lock and updates
 * only the views whose inputs changed, with 0x400 as the invalidate-all bit in every mask. Labels
 * are hidden when their text is null or empty and image views when their drawable is null, while
 * the center text's visibility is left untouched.
 */
package ai.talbevan.haike.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class TitleBarBindingImpl extends TitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every view in the seven slots is located through its binding tag.
        sViewsWithIds = null;
    }
    /**
     * The root ConstraintLayout has no field in the base class, so it is kept here, mainly to
     * clear its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits set at start, so hasPendingBindings is true until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public TitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0 plus the six title-bar views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 1 left text, 2 left image, 3 center text, 4 center image, 5 right image, 6
        // right text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.centerIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBarCenterTv.setTag(null);
        this.titleBarLeftIv.setTag(null);
        this.titleBarLeftTv.setTag(null);
        this.titleBarRightIv.setTag(null);
        this.titleBarRightTv.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets every view, so unset texts and drawables start hidden rather
        // than keeping whatever the layout declared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 lies above all setter bits (0x1 to 0x100) and is in every executeBindings
                // mask, so one invalidation refreshes every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each cast throws ClassCastException on a mismatched type, for example a String passed for id
     * 8; null passes any cast. Unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLeftText((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setRightUrl((android.graphics.drawable.Drawable) variable);
        }
        else if (10 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setRightText((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setRightTextUrl((android.graphics.drawable.Drawable) variable);
        }
        else if (1 == variableId) {
            setCenterUrl((android.graphics.drawable.Drawable) variable);
        }
        else if (9 == variableId) {
            setTitleClick((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setLeftUrl((android.graphics.drawable.Drawable) variable);
        }
        else if (4 == variableId) {
            setLeftTextUrl((android.graphics.drawable.Drawable) variable);
        }
        else if (11 == variableId) {
            setViewLineHidden((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setter bit and property id pairs: leftText 0x1/3, rightUrl 0x2/8, titleText 0x4/10,
     * rightText 0x8/6, rightTextUrl 0x10/7, centerUrl 0x20/1, titleClick 0x40/9, leftUrl 0x80/5,
     * leftTextUrl 0x100/4.
     */
    @Override
    public void setLeftText(@Nullable String LeftText) {
        this.mLeftText = LeftText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setRightUrl(@Nullable Drawable RightUrl) {
        this.mRightUrl = RightUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setRightText(@Nullable String RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setRightTextUrl(@Nullable Drawable RightTextUrl) {
        this.mRightTextUrl = RightTextUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setCenterUrl(@Nullable Drawable CenterUrl) {
        this.mCenterUrl = CenterUrl;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTitleClick(@Nullable android.view.View.OnClickListener TitleClick) {
        this.mTitleClick = TitleClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLeftUrl(@Nullable Drawable LeftUrl) {
        this.mLeftUrl = LeftUrl;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLeftTextUrl(@Nullable Drawable LeftTextUrl) {
        this.mLeftTextUrl = LeftTextUrl;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Unlike the other setters, it sets no dirty bit and sends no property notification for id 11,
     * so observers never hear of the change.
     */
    @Override
    public void setViewLineHidden(@Nullable Boolean ViewLineHidden) {
        // Only stored; the layout does not bind this value
        this.mViewLineHidden = ViewLineHidden;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a setter during this pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leftText = mLeftText;
        // Visibility locals start at 0, which equals View.VISIBLE, but each is only applied inside
        // the same mask that computes it.
        int leftTextVisibility = 0;
        android.graphics.drawable.Drawable rightUrl = mRightUrl;
        java.lang.String titleText = mTitleText;
        java.lang.String rightText = mRightText;
        int rightTextVisibility = 0;
        android.graphics.drawable.Drawable rightTextUrl = mRightTextUrl;
        android.graphics.drawable.Drawable centerUrl = mCenterUrl;
        android.view.View.OnClickListener titleClick = mTitleClick;
        android.graphics.drawable.Drawable leftUrl = mLeftUrl;
        android.graphics.drawable.Drawable leftTextUrl = mLeftTextUrl;
        int centerIvAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int rightIvAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int titleBarLeftIvAndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        // Example: setLeftText("") gives dirtyFlags 0x1, and 0x1 & 0x401 is nonzero. isEmpty("")
        // is true, so the left label gets empty text and GONE.
        if ((dirtyFlags & 0x401L) != 0) {
                leftTextVisibility = TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE;
        }
        // 0x480 is the leftUrl bit 0x80 plus the invalidate bit 0x400; a null drawable yields
        // GONE.
        if ((dirtyFlags & 0x480L) != 0) {
                titleBarLeftIvAndroidViewViewVISIBLEAndroidViewViewGONE = ((leftUrl) == (null)) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x408L) != 0) {
                rightTextVisibility = TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x402L) != 0) {
                rightIvAndroidViewViewVISIBLEAndroidViewViewGONE = ((rightUrl) == (null)) ? View.GONE : View.VISIBLE;
        }
        // The compute and apply steps share mask 0x420, so the center image's visibility is only
        // set in a pass that also computed it.
        if ((dirtyFlags & 0x420L) != 0) {
                centerIvAndroidViewViewVISIBLEAndroidViewViewGONE = ((centerUrl) == (null)) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x420L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.centerIv, centerUrl);
            this.centerIv.setVisibility(centerIvAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        // The center text only gets its text; its visibility is never changed here.
        if ((dirtyFlags & 0x404L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBarCenterTv, titleText);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.titleBarLeftIv, leftUrl);
            this.titleBarLeftIv.setVisibility(titleBarLeftIvAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        // 0x500 covers leftTextUrl; the start drawable belongs to the left label, so it disappears
        // whenever empty left text hides that label.
        if ((dirtyFlags & 0x500L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleBarLeftTv, leftTextUrl);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBarLeftTv, leftText);
            this.titleBarLeftTv.setVisibility(leftTextVisibility);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.titleBarRightIv, rightUrl);
            this.titleBarRightIv.setVisibility(rightIvAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        // 0x410 covers rightTextUrl; the end drawable is likewise hidden together with the right
        // label when rightText is empty.
        if ((dirtyFlags & 0x410L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.titleBarRightTv, rightTextUrl);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBarRightTv, rightText);
            this.titleBarRightTv.setVisibility(rightTextVisibility);
        }
        // The same listener, or null, goes to five views, so it has to tell them apart by the
        // clicked view; the center text gets none.
        if ((dirtyFlags & 0x440L) != 0) {
            this.centerIv.setOnClickListener(titleClick);
            this.titleBarLeftIv.setOnClickListener(titleClick);
            this.titleBarLeftTv.setOnClickListener(titleClick);
            this.titleBarRightIv.setOnClickListener(titleClick);
            this.titleBarRightTv.setOnClickListener(titleClick);
        }
    }

    /**
     * No observable fields are registered (local field count 0), so no field change needs
     * handling.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
