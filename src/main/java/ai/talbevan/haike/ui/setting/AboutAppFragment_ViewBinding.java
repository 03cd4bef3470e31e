/*
 * Connects the about dialog's fields to views in its inflated layout and routes the back icon's
 * clicks to onViewClicked. unbind reverses each assignment so the fragment no longer holds views.
 */
package ai.talbevan.haike.ui.setting;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutAppFragment_ViewBinding implements Unbinder {
    private AboutAppFragment target;

    private View icAboutAppBackView;

    public AboutAppFragment_ViewBinding(final AboutAppFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, so a layout
        // without the back icon breaks at bind time.
        view = Utils.findRequiredView(source, R.id.ic_about_app_back, "field 'icAboutAppBack' and method 'onViewClicked'");
        target.icAboutAppBack = Utils.castView(view, R.id.ic_about_app_back, "field 'icAboutAppBack'", ImageView.class);
        icAboutAppBackView = view;
        // Debouncing drops rapid repeat taps, so a quick double tap dismisses once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_app_content, "field 'contentTv'", MyFontTextView.class);
    }

    @Override
    public void unbind() {
        AboutAppFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icAboutAppBack = null;
        target.contentTv = null;

        icAboutAppBackView.setOnClickListener(null);
        icAboutAppBackView = null;
    }
}
