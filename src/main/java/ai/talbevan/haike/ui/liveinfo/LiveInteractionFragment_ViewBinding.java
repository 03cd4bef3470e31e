/*
 * Binds the views of LiveInteractionFragment's layout to its fields and connects its three
 * clickable views to onViewClicked, then undoes all of this in unbind. The constructor looks up
 * each view by id under the given root. It fails with an error if a view is missing or has the
 * wrong type. It keeps its own references to the clickable views so their listeners can be removed
 * later. unbind may run only once: it clears the target, nulls every bound field and detaches the
 * listeners.
 */
package ai.talbevan.haike.ui.liveinfo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.ExpandableTextView;
import ai.talbevan.haike.widget.MyFontTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveInteractionFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private LiveInteractionFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these three views.
     */
    private View authorInfoLayoutView;
    private View authorInfoRelationView;
    private View liveInfoCommentView;

    /**
     * Runs on the UI thread after the layout exists; source is the root that the ids are searched
     * under.
     */
    @UiThread
    public LiveInteractionFragment_ViewBinding(LiveInteractionFragment target, View source) {
        this.target = target;

        // The description string names the field and method, so an error for a missing view points
        // at what needed it.
        View view = Utils.findRequiredView(source, R.id.ll_author_info, "field 'authorInfoLayout' and method 'onViewClicked'");
        target.authorInfoLayout = Utils.castView(view, R.id.ll_author_info, "field 'authorInfoLayout'", LinearLayout.class);
        authorInfoLayoutView = view;
        // The debouncing listener filters repeated clicks in quick succession before calling
        // onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step.
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarImg'", ImageView.class);
        target.avatarTagImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tag, "field 'avatarTagImg'", ImageView.class);
        target.authorInfoNameTv = Utils.findRequiredViewAsType(source, R.id.tv_author_info_name, "field 'authorInfoNameTv'", MyFontTextView.class);
        target.authorInfoDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_author_info_describe, "field 'authorInfoDescribeTv'", MyFontTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_author_info_relation, "field 'authorInfoRelationBtn' and method 'onViewClicked'");
        target.authorInfoRelationBtn = Utils.castView(view, R.id.iv_author_info_relation, "field 'authorInfoRelationBtn'", ImageView.class);
        authorInfoRelationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liveInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_info_title, "field 'liveInfoTitleTv'", MyFontTextView.class);
        target.liveInfoTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_live_info_time, "field 'liveInfoTimeTv'", MyFontTextView.class);
        target.liveInfoDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_live_info_describe, "field 'liveInfoDescribeTv'", ExpandableTextView.class);
        target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", MyFontTextView.class);
        target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", MyFontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_info_comment, "field 'liveInfoCommentBtn' and method 'onViewClicked'");
        target.liveInfoCommentBtn = Utils.castView(view, R.id.tv_live_info_comment, "field 'liveInfoCommentBtn'", MyFontTextView.class);
        liveInfoCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liveCommentTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_comment_title, "field 'liveCommentTitleLayout'", LinearLayout.class);
        target.liveCommentTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_total, "field 'liveCommentTotalTv'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveInteractionFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later call fail the check above.
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment keeps no view references
        // after unbinding.
        target.authorInfoLayout = null;
        target.avatarImg = null;
        target.avatarTagImg = null;
        target.authorInfoNameTv = null;
        target.authorInfoDescribeTv = null;
        target.authorInfoRelationBtn = null;
        target.liveInfoTitleTv = null;
        target.liveInfoTimeTv = null;
        target.liveInfoDescribeTv = null;
        target.expandableText = null;
        target.expandCollapse = null;
        target.liveInfoCommentBtn = null;
        target.liveCommentTitleLayout = null;
        target.liveCommentTotalTv = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // back into the fragment.
        authorInfoLayoutView.setOnClickListener(null);
        authorInfoLayoutView = null;
        authorInfoRelationView.setOnClickListener(null);
        authorInfoRelationView = null;
        liveInfoCommentView.setOnClickListener(null);
        liveInfoCommentView = null;
    }
}
