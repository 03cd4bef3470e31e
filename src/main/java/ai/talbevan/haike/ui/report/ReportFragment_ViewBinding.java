/*
 * Connects ReportFragment to its layout. It finds the RecyclerView into mRecyclerView and routes
 * clicks on the back, ok and report views through debounced listeners to onViewClicked. Each
 * listener passes the clicked view, so the fragment can switch on its id. unbind clears the field,
 * detaches all three listeners and drops the target, so a second call throws.
 */
package ai.talbevan.haike.ui.report;

import ai.talbevan.haike.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportFragment_ViewBinding implements Unbinder {
    private ReportFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131297179;
    private View view2131298564;
    private View view2131298565;

    public ReportFragment_ViewBinding(final ReportFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_report_back, "method 'onViewClicked'");
        view2131297179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, and onViewClicked dispatches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_ok, "method 'onViewClicked'");
        view2131298564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_report, "method 'onViewClicked'");
        view2131298565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportFragment target = this.target;
        // Throws if unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Removes the listeners in the same order the constructor set them.
        view2131297179.setOnClickListener(null);
        view2131297179 = null;
        view2131298564.setOnClickListener(null);
        view2131298564 = null;
        view2131298565.setOnClickListener(null);
        view2131298565 = null;
    }
}
