/*
 * Subclasses supply a row layout for each view type and a method that fills a row's binding. The
 * adapter keeps its own copy of the items, inflates rows with DataBindingUtil and wraps each one
 * in a private holder that carries the binding. When the list is empty and showEmpty is on, the
 * count becomes 1 and that one position gets TYPE_EMPTY, which builds an UnNetOrDataView in place
 * of a binding. onBindViewHolder skips that row because its holder is not a BindingHolder, so
 * data.get never runs on an empty list.
 */
package ai.talbevan.haike.mvvm.adapter;

import ai.talbevan.haike.widget.UnNetOrDataView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据绑定列表适配器：each row is inflated through data binding from getLayoutResId and filled in
 * onBindItem. With no data, one "暂无数据" row is shown unless showEmpty is turned off.
 */
public abstract class BaseBindingAdapter<T, VB extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingViewHolder> {

    /**
     * getItemViewType and onCreateViewHolder check this value before any subclass type, so a
     * subclass should not return it from getViewType.
     */
    private static final int TYPE_EMPTY = -1001;

    private final List<T> data = new ArrayList<>();
    private boolean showEmpty = true;

    /**
     * @return the row layout for the view type
     */
    protected abstract int getLayoutResId(int viewType);

    /**
     * Fills the row of the item at the position.
     */
    protected abstract void onBindItem(VB binding, T item, int position);

    /**
     * Replaces the items.
     */
    public void refreshData(List<T> list) {
        // The caller's items are copied into the adapter's own list, so later changes to the
        // caller's list do not show here; a null list simply leaves the adapter empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after a notify call.
     */
    public List<T> getData() {
        return data;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyDataSetChanged();
    }

    /**
     * Row type of the item; one type unless overridden.
     */
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty() && showEmpty) {
            return TYPE_EMPTY;
        }
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) {
            // With showEmpty off, an empty list gives zero rows, so nothing at all is drawn.
            return showEmpty ? 1 : 0;
        }
        return data.size();
    }

    @NonNull
    @Override
    public BaseBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            UnNetOrDataView emptyView = new UnNetOrDataView(parent.getContext());
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyView.setEmptyType(2);
            return new BaseBindingViewHolder(emptyView);
        }
        VB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutResId(viewType), parent, false);
        return new BindingHolder<>(binding);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseBindingViewHolder holder, int position) {
        if (holder instanceof BindingHolder) {
            // The cast holds because only onCreateViewHolder creates BindingHolders, and always
            // from a VB inflated by getLayoutResId.
            onBindItem(((BindingHolder<VB>) holder).binding, data.get(position), position);
        }
    }

    private static class BindingHolder<B extends ViewDataBinding> extends BaseBindingViewHolder {
        final B binding;

        BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
