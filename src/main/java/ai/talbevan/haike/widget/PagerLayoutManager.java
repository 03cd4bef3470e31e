/*
 * Adds paging callbacks to a linear layout manager. On attach it installs the snap helper, unless
 * the RecyclerView already has a fling listener, together with a child attach listener. Each
 * scroll call records the signed delta in drift. A detaching child reports onPageRelease in that
 * direction. A child attaching as the only child reports onInitComplete. Each return to idle
 * reports the snapped view through onPageSelected.
 */
package ai.talbevan.haike.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页滑动的列表（抖音式）：one item per screen, snapped with a PagerSnapHelper, reporting through
 * OnPagerListener which page was shown, selected and released.
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPagerListener onPagerListener;
    private RecyclerView recyclerView;
    /**
     * Direction of the last scroll: positive when moving forward.
     */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // The child count already includes the attaching view, so this fires whenever that
            // view is the only one laid out, as on a first layout where one page fills the screen.
            if (onPagerListener != null && getChildCount() == 1) {
                onPagerListener.onInitComplete(view);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (onPagerListener != null) {
                // A delta of zero also counts as forward. In a vertical list, a swipe up gives a
                // positive dy, so the page leaving the top is reported with isNext true.
                onPagerListener.onPageRelease(drift >= 0, getPosition(view), view);
            }
        }
    };

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnPagerListener listener) {
        this.onPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // attachToRecyclerView throws if a fling listener is already set. On a re-attach the snap
        // helper is already that listener, so the step is skipped.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        // Removing first stops a second attach from registering the listener twice, which would
        // double every callback.
        view.removeOnChildAttachStateChangeListener(attachListener);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Removing the listener here stops callbacks while the manager is off the window.
        view.removeOnChildAttachStateChangeListener(attachListener);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && onPagerListener != null) {
            // This is the view nearest the snap point. It is null when nothing is laid out, such
            // as in an empty list, and then nothing is reported.
            View view = snapHelper.findSnapView(this);
            if (view == null) {
                return;
            }
            int position = getPosition(view);
            // With 10 items, only position 9 reports isBottom true.
            onPagerListener.onPageSelected(position, position == getItemCount() - 1, view);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // drift is set before super scrolls, because pages detach during that call and
        // onPageRelease must see this scroll's direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
