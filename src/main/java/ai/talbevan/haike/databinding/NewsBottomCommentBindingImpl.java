/*
 * Implements the news bottom-bar binding: it maps the inflated hierarchy into an 11-slot array,
 * hands the slots to the base constructor, and applies the single click listener to five container
 * views. A dirty-bit field links the setter to executeBindings: bit 0x1 marks a new listener, bit
 * 0x2 marks a full invalidation. executeBindings reads and clears the bits under the object lock
 * before touching any view. Setting the listener schedules a rebind instead of applying it at
 * once.
 */
package ai.talbevan.haike.databinding;

import ai.talbevan.haike.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NewsBottomCommentBindingImpl extends NewsBottomCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 6 to 10 for views that carry an id but no binding expression;
     * slots 0 to 5 are found through binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_comment, 6);
        sViewsWithIds.put(R.id.tv_comment_num, 7);
        sViewsWithIds.put(R.id.iv_collect, 8);
        sViewsWithIds.put(R.id.iv_like, 9);
        sViewsWithIds.put(R.id.iv_favorite, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public NewsBottomCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: six tagged views in slots 0 to 5 plus the five id-mapped views in
        // slots 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NewsBottomCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides the field: slot 0 is the root llBottomCommentNewsdetail and slot 6 is
        // imgComment. The zero passed as local field count means no observable fields are watched,
        // which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // The tags were only needed to locate views while mapping, so they are cleared; setRootTag
        // then stores this binding on the root so a later bind on the same view can find it.
        this.llBottomCommentNewsdetail.setTag(null);
        this.llCollect.setTag(null);
        this.llComment.setTag(null);
        this.llFavorite.setTag(null);
        this.llInput.setTag(null);
        this.llShare.setTag(null);
        setRootTag(root);
        // Forces the first pass to set listeners even if setClick is never called, in which case a
        // null listener is applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings' mask 0x3 includes it, so the
                // listener pass runs.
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

    /**
     * Returns false for any id other than the click variable, so a caller can tell the variable
     * does not exist in this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the "click" variable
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
            // OR keeps any bit already set but not yet consumed by a pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2 first, then schedules executeBindings to push the
        // listener onto the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets bits for
        // the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // Example: only setClick was called, so dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, and
        // all five containers get the same listener. That listener has to tell them apart by the
        // clicked view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llCollect.setOnClickListener(click);
            this.llComment.setOnClickListener(click);
            this.llFavorite.setOnClickListener(click);
            this.llInput.setOnClickListener(click);
            this.llShare.setOnClickListener(click);
        }
    }

    /**
     * No observable fields are registered (local field count 0), so there is never a field change
     * to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
