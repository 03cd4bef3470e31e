/*
 * Connects MsgLikeFragment's annotated fields to views in its layout and routes back-button clicks
 * to onViewClicked, and unbind releases these links. The required-view lookups throw if an id is
 * missing or the view has the wrong type.
 */
package ai.talbevan.haike.ui.msg.like;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgLikeFragment_ViewBinding implements Unbinder {
    private MsgLikeFragment target;

    /**
     * The bound back button is kept here so that unbind can remove its click listener.
     */
    private View view7f0902a6;

    public MsgLikeFragment_ViewBinding(final MsgLikeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ic_msg_like_back, "field 'icMsgLikeBack' and method 'onViewClicked'");
        target.icMsgLikeBack = Utils.castView(view, R.id.ic_msg_like_back, "field 'icMsgLikeBack'", ImageView.class);
        view7f0902a6 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_msg_like, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg_like, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MsgLikeFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icMsgLikeBack = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        view7f0902a6.setOnClickListener(null);
        view7f0902a6 = null;
    }
}
