/*
 * Binds the fragment's mRecyclerView to the rv_channel view of the inflated layout and fails if
 * that view is absent or not an LFRecyclerView; unbind clears the field and throws if called a
 * second time.
 */
package ai.talbevan.haike.ui.livetop;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.newrecyclerview.LFRecyclerView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveChannelItemFragment_ViewBinding implements Unbinder {
    private LiveChannelItemFragment target;

    public LiveChannelItemFragment_ViewBinding(LiveChannelItemFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRecyclerView'", LFRecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveChannelItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
