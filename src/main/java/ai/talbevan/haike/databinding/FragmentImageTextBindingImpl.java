/*
 * Concrete binding for fragment_image_text that forwards one click listener into two included
 * layouts and tracks four dirty bits. setClick stores the listener, sets bit 0x4 and requests a
 * rebind. executeBindings copies and clears the flags under the lock, hands the listener to
 * llBottom and registerTitle when bit 0x4 or 0x8 is set, and then runs both nested bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to the two nested bindings,
 * so the three act as one unit.
 */
package ai.talbevan.haike.databinding;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentImageTextBindingImpl extends FragmentImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the count given to mapBindings. Slot 0, the root, holds two includes:
        // the title at slot 1 and the bottom bar at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_news_comment_title", "news_bottom_comment"},
            new int[] {1, 2},
            new int[] {R.layout.layout_news_comment_title,
                R.layout.news_bottom_comment});
        // Views with ids but no binding expressions get the fixed slots 3 to 10, which the private
        // constructor casts by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 3);
        sViewsWithIds.put(R.id.wv_image_text, 4);
        sViewsWithIds.put(R.id.tfl_keyword, 5);
        sViewsWithIds.put(R.id.tv_warn, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.tv_comment_title, 8);
        sViewsWithIds.put(R.id.rv_comment, 9);
        sViewsWithIds.put(R.id.un_net_data, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentImageTextBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two cases, 0 for llBottom and 1 for registerTitle,
        // that onFieldChange handles.
        super(bindingComponent, root, 2
            , (ai.talbevan.haike.databinding.NewsBottomCommentBinding) bindings[2]
            , (ai.talbevan.haike.databinding.LayoutNewsCommentTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (ai.talbevan.haike.widget.UnNetOrDataView) bindings[10]
            , (ai.talbevan.haike.widget.MyWebView) bindings[4]
            );
        // Makes this binding the container of llBottom, so a rebind request from that child goes
        // through this binding.
        setContainedBinding(this.llBottom);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.registerTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 has no variable. On its own it still passes the 0xc test in
                // executeBindings (0x8 & 0xc = 0x8), so a full invalidation reapplies the current
                // listener even if setClick was never called.
                mDirtyFlags = 0x8L;
        }
        registerTitle.invalidateAll();
        llBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested bindings keep their own flags, so a clean outer binding can still be pending
        // through either child.
        if (registerTitle.hasPendingBindings()) {
            return true;
        }
        if (llBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the one paired with click here and in notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable was not accepted.
        if (2 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // OR keeps bits already set by field changes or by invalidateAll. For example, after
            // invalidateAll (0x8), a setClick leaves 0xc.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property 2 before the rebind is scheduled; the views themselves
        // only change in executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Propagates the owner to both nested bindings, so all three share one owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.registerTitle.setLifecycleOwner(lifecycleOwner);
        this.llBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is llBottom and 1 is registerTitle. The return value says whether the
        // change marked this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLlBottom((ai.talbevan.haike.databinding.NewsBottomCommentBinding) object, fieldId);
            case 1 :
                return onChangeRegisterTitle((ai.talbevan.haike.databinding.LayoutNewsCommentTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlBottom(ai.talbevan.haike.databinding.NewsBottomCommentBinding LlBottom, int fieldId) {
        // Only fieldId 0 counts. It sets bit 0x1, which fails the 0xc test in executeBindings (0x1
        // & 0xc = 0), so the pass it causes does not reassign the listener.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterTitle(ai.talbevan.haike.databinding.LayoutNewsCommentTitleBinding RegisterTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setClick during the rest of
            // this method sets a fresh bit for another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once, so both nested bindings receive the same value.
        android.view.View.OnClickListener click = mClick;

        // 0xc is bit 0x4 (click) or bit 0x8 (full invalidation). For example, dirtyFlags 0x2 from
        // a registerTitle change skips the handover.
        if ((dirtyFlags & 0xcL) != 0) {
                this.llBottom.setClick(click);
                this.registerTitle.setTitleClick(click);
        }
        // Runs after the listener has been handed over, so the nested bindings apply it in this
        // same pass.
        executeBindingsOn(registerTitle);
        executeBindingsOn(llBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llBottom
        flag 1 (0x2L): registerTitle
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
