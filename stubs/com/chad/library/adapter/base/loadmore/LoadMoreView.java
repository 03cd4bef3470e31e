// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the "load more" row at the end of a list. A
// subclass names its layout and the three state views; the adapter keeps the status and this
// class shows the view that matches it.
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, getLoadingViewId(), true);
                show(holder, getLoadFailViewId(), false);
                show(holder, getLoadEndViewId(), false);
                break;
            case STATUS_FAIL:
                show(holder, getLoadingViewId(), false);
                show(holder, getLoadFailViewId(), true);
                show(holder, getLoadEndViewId(), false);
                break;
            case STATUS_END:
                show(holder, getLoadingViewId(), false);
                show(holder, getLoadFailViewId(), false);
                show(holder, getLoadEndViewId(), true);
                break;
            default:
                show(holder, getLoadingViewId(), false);
                show(holder, getLoadFailViewId(), false);
                show(holder, getLoadEndViewId(), false);
                break;
        }
    }

    private void show(BaseViewHolder holder, int viewId, boolean visible) {
        // This stub skips an id of 0, or a view it cannot find, for all three state views;
        // BaseRecyclerViewAdapterHelper 2.x checks for 0 only on the load-end id and calls setGone
        // directly for the others.
        if (viewId != 0 && holder.getView(viewId) != null) {
            holder.setGone(viewId, visible);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return mLoadMoreEndGone;
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
