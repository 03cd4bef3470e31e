/*
 * Binds the settings screen by looking up the cache-size label and the nine tappable rows in the
 * source view. Every row is wired to the activity's single onViewClicked, which switches on the
 * view id. Each clicked view is kept in its own field only so that unbind can detach its listener.
 * unbind then clears the label, every listener and field, and the target, leaving the activity
 * holding no views.
 */
package ai.talbevan.haike.ui.setting;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private SettingActivity target;

    /**
     * Held only to remove this view's click listener during unbind.
     */
    private View icSettingBackView;
    private View llSettingCacheView;
    private View tvSettingAboutView;
    private View tvSettingVersionView;
    private View tvSettingFeedbackView;
    private View tvSettingBlackNameView;
    private View protocolView;
    private View tvPrivacyView;
    private View tvWithdrawView;


    public SettingActivity_ViewBinding(SettingActivity target) {
        // Activity form: searches the whole window through its decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookup that fails at bind time, naming the field, if the id is missing or the view
        // is not a TextView.
        target.tvSettingCacheTotal = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_total, "field 'tvSettingCacheTotal'", TextView.class);
        // The description string appears in the error if this id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.ic_setting_back, "method 'onViewClicked'");
        icSettingBackView = view;
        // Debouncing drops rapid repeat taps, so a double tap on back finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cache row opens the clear-cache confirmation through the shared click handler.
        view = Utils.findRequiredView(source, R.id.ll_setting_cache, "method 'onViewClicked'");
        llSettingCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'onViewClicked'");
        tvSettingAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The version row triggers a network check, so debouncing here also avoids duplicate
        // requests from quick taps.
        view = Utils.findRequiredView(source, R.id.tv_setting_version, "method 'onViewClicked'");
        tvSettingVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'onViewClicked'");
        tvSettingFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_black_name, "method 'onViewClicked'");
        tvSettingBlackNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The protocol and privacy rows bind in the same pattern; the handler tells them apart by
        // id.
        view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        tvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding: the withdraw row, whose tap also starts another activity.
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
        tvWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Cleared first so the activity no longer references the label.
        target.tvSettingCacheTotal = null;

        // Each listener is removed before its field is dropped, so the views stop calling into the
        // activity even if they outlive it.
        icSettingBackView.setOnClickListener(null);
        icSettingBackView = null;
        llSettingCacheView.setOnClickListener(null);
        llSettingCacheView = null;
        tvSettingAboutView.setOnClickListener(null);
        tvSettingAboutView = null;
        tvSettingVersionView.setOnClickListener(null);
        tvSettingVersionView = null;
        tvSettingFeedbackView.setOnClickListener(null);
        tvSettingFeedbackView = null;
        tvSettingBlackNameView.setOnClickListener(null);
        tvSettingBlackNameView = null;

        protocolView.setOnClickListener(null);
        protocolView = null;

        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;


        // The withdraw row is the last listener released, matching the binding order.
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
    }
}
