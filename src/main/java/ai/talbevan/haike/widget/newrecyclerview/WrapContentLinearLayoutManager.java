/*
 * Makes a LinearLayoutManager whose layout pass catches an IndexOutOfBoundsException from the
 * standard implementation and prints it instead of rethrowing. Both constructors pass their
 * arguments straight to the superclass.
 */
package ai.talbevan.haike.widget.newrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that catches the "Inconsistency detected" IndexOutOfBoundsException instead
 * of crashing.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The catch covers only IndexOutOfBoundsException; after one, the pass returns normally
        // with whatever layout it had done, and other exceptions still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
