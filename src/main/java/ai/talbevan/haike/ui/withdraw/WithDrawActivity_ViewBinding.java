/*
 * Routes clicks on four views of the withdrawal screen (the protocol row, cancel, back and next)
 * to the activity's single click method. Each listener is debounced, and each view is kept in a
 * field so unbind can remove its listener. No fields of the activity are assigned here.
 */
package ai.talbevan.haike.ui.withdraw;

import ai.talbevan.haike.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WithDrawActivity_ViewBinding implements Unbinder {
    private WithDrawActivity target;

    private View view7f090463;

    private View view7f09080d;

    private View view7f0902c0;

    private View view7f0908cc;

    public WithDrawActivity_ViewBinding(WithDrawActivity target) {
        // Lookups start from the window's decor view, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, and names the click method in the message.
        view = Utils.findRequiredView(source, R.id.ll_protocol_privacy, "method 'click'");
        view7f090463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
        view7f09080d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
        view7f0902c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'click'");
        view7f0908cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind throws. After the first call all four listeners are removed, so the
        // views no longer call into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090463.setOnClickListener(null);
        view7f090463 = null;
        view7f09080d.setOnClickListener(null);
        view7f09080d = null;
        view7f0902c0.setOnClickListener(null);
        view7f0902c0 = null;
        view7f0908cc.setOnClickListener(null);
        view7f0908cc = null;
    }
}
