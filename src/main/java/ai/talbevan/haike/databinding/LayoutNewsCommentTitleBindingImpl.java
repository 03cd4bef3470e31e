/*
 * Concrete binding for the title layout that keeps one variable, titleClick, and two dirty bits.
 * setTitleClick stores the listener, sets bit 0x1, notifies property 9 and requests a rebind.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, assigns
 * the listener to imgBack, imgMore, relHeader, tvAttention and tvAuthor. When nested in the
 * fragment binding, that outer binding calls setTitleClick and runs this binding's pass.
 */
package ai.talbevan.haike.databinding;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutNewsCommentTitleBindingImpl extends LayoutNewsCommentTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expressions take slots 6 to 8. Slots 0 to 5 hold the root and the
        // five clickable views, which together fill the count of 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 6);
        sViewsWithIds.put(R.id.civ_header, 7);
        sViewsWithIds.put(R.id.iv_vip, 8);
    }

    public LayoutNewsCommentTitleBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutNewsCommentTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ai.talbevan.haike.widget.RoundAngleImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The six tags cleared here belong to slots 0 to 5, the ones sViewsWithIds does not cover.
        this.imgBack.setTag(null);
        this.imgMore.setTag(null);
        this.relHeader.setTag(null);
        this.relTitle.setTag(null);
        this.tvAttention.setTag(null);
        this.tvAuthor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidation. It passes the 0x3 test, so the current
                // listener is reapplied even if setTitleClick was never called, which sets null
                // listeners.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the one paired with titleClick here and in notifyPropertyChanged. Any other id
        // returns false.
        if (9 == variableId) {
            setTitleClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleClick(@Nullable android.view.View.OnClickListener TitleClick) {
        this.mTitleClick = TitleClick;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, giving 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no field change can
        // dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so a setTitleClick on another thread
            // during the assignments below leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener titleClick = mTitleClick;

        // 0x3 covers both defined bits, so any flag value the shown code sets leads to the
        // assignments. For example, 0x1 after setTitleClick alone passes.
        if ((dirtyFlags & 0x3L) != 0) {
                this.imgBack.setOnClickListener(titleClick);
                this.imgMore.setOnClickListener(titleClick);
                this.relHeader.setOnClickListener(titleClick);
                this.tvAttention.setOnClickListener(titleClick);
                this.tvAuthor.setOnClickListener(titleClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleClick
        flag 1 (0x2L): null
    flag mapping end*/
}
