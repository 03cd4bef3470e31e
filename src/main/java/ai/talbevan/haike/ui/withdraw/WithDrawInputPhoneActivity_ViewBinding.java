/*
 * Routes clicks on the back icon, the confirm button and the country-code view of the phone-entry
 * screen to the activity's click method, each through a debounced listener. The views are kept so
 * unbind can detach them; no activity fields are set.
 */
package ai.talbevan.haike.ui.withdraw;

import ai.talbevan.haike.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WithDrawInputPhoneActivity_ViewBinding implements Unbinder {
    private WithDrawInputPhoneActivity target;

    private View view7f09039a;

    private View view7f0908fa;

    private View view7f0908fd;

    public WithDrawInputPhoneActivity_ViewBinding(WithDrawInputPhoneActivity target) {
        // The decor view is the search root, so this must run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public WithDrawInputPhoneActivity_ViewBinding(final WithDrawInputPhoneActivity target,
                                                  View source) {
        this.target = target;

        View view;
        // Throws if any of the three ids is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_register_back, "method 'click'");
        view7f09039a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_ok, "method 'click'");
        view7f0908fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_country_code, "method 'click'");
        view7f0908fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops clicks from reaching the activity after unbind.
        view7f09039a.setOnClickListener(null);
        view7f09039a = null;
        view7f0908fa.setOnClickListener(null);
        view7f0908fa = null;
        view7f0908fd.setOnClickListener(null);
        view7f0908fd = null;
    }
}
