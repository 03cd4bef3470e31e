/*
 * Makes a GridLayoutManager whose layout pass catches an IndexOutOfBoundsException from the
 * standard implementation and prints its stack trace instead of letting it propagate. Both
 * constructors pass their arguments straight to the superclass.
 */
package ai.talbevan.haike.widget.newrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that catches the "Inconsistency detected" IndexOutOfBoundsException instead of
 * crashing.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; when it is thrown, that layout pass ends where
        // it stopped and returns normally. Any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
