/*
 * Wraps whatever adapter is set in a HeaderAndFooterWrapper whose only footer is a
 * RecyclerViewFooter, and drives that footer from two flags: loadMore says more pages exist, and
 * loading blocks repeat requests between startLoadMore and stopLoadMore. A scroll listener added
 * in the constructor calls startLoadMore whenever the list reaches its bottom, and onMeasure
 * applies an optional height cap.
 */
package ai.talbevan.haike.widget.newrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可加载更多的列表：when load-more is on and the list is scrolled to its last row, the footer shows
 * "正在加载..." and the listener's onLoadMore is called once until stopLoadMore. With
 * setNoDateShow, turning load-more off shows "没有更多了" in the footer. setMaxY caps the height.
 */
public class LFRecyclerView extends RecyclerView {

    private final RecyclerViewFooter footerView;
    private HeaderAndFooterWrapper wrapper;
    private LFRecyclerViewListener listener;
    private boolean loadMore;
    private boolean loading;
    private boolean noDataShow;
    private int maxY;

    public LFRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LFRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LFRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerView = new RecyclerViewFooter(context);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.hide();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires while dragging or flinging down as soon as nothing is left below.
                if (dy > 0 && !canScrollVertically(1)) {
                    startLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Runs on coming to rest at the bottom; canScrollVertically(-1) requires that the
                // list can scroll up, so a list too short to fill the view does not load from
                // here.
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(1) && canScrollVertically(-1)) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
            return;
        }
        // A new wrapper is made for each adapter, and the same footer view is reused and moved
        // into it.
        wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addFootView(footerView);
        super.setAdapter(wrapper);
    }

    /**
     * Redraws all rows after the data of the adapter changed.
     */
    public void notifyAdapter() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void setLFRecyclerViewListener(LFRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        if (loadMore) {
            footerView.setState(RecyclerViewFooter.STATE_NORMAL);
            footerView.show();
        } else if (noDataShow) {
            footerView.setHint("没有更多了");
            footerView.show();
        } else {
            footerView.hide();
        }
    }

    /**
     * With load-more off, the footer then says "没有更多了" instead of disappearing.
     */
    public void setNoDateShow() {
        this.noDataShow = true;
    }

    public void stopLoadMore() {
        loading = false;
        // With load-more off the footer is left as is, so a "没有更多了" hint set by setLoadMore(false)
        // is not reset.
        if (loadMore) {
            footerView.setState(RecyclerViewFooter.STATE_NORMAL);
        }
    }

    /**
     * @param maxY the largest height of the list in pixels (0: no limit)
     */
    public void setMaxY(int maxY) {
        this.maxY = maxY;
        requestLayout();
    }

    private void startLoadMore() {
        // The loading flag makes repeated scroll callbacks at the bottom ask only once until
        // stopLoadMore.
        if (!loadMore || loading || listener == null) {
            return;
        }
        loading = true;
        // The footer switches before the callback, so a listener that finishes at once and calls
        // stopLoadMore leaves it normal.
        footerView.setState(RecyclerViewFooter.STATE_LOADING);
        listener.onLoadMore();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxY > 0) {
            int size = MeasureSpec.getSize(heightSpec);
            int mode = MeasureSpec.getMode(heightSpec);
            // The cap becomes an upper bound, so shorter content stays short. Example: with maxY
            // 600, a parent offering EXACTLY 900 or UNSPECIFIED becomes AT_MOST 600, while EXACTLY
            // 500 is left as is.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxY) {
                heightSpec = MeasureSpec.makeMeasureSpec(maxY, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public interface LFRecyclerViewListener {
        void onLoadMore();
    }
}
