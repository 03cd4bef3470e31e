/*
 * Binds the views of the my-info screen to fields of a MyInfoActivity, wires fourteen of them to
 * the activity's single click handler, and undoes all of that in unbind. The constructor looks up
 * each view under a root view, stores it in the activity field, keeps its own reference to every
 * clickable view, and installs a debouncing listener that forwards the clicked view to
 * onViewClicked. Three text views are bound without listeners, and two views get listeners without
 * an activity field. unbind may run only once; it clears every bound field and removes every
 * listener.
 */
package ai.talbevan.haike.ui.myinfo;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings; it becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private MyInfoActivity target;

    /**
     * References to each clicked view, kept only so unbind can detach its listener; they are
     * separate from the activity fields because two of them have no activity field.
     */
    private View view7f080089;
    private View view7f08038c;
    private View view7f080122;
    private View view7f0800f7;
    private View view7f080236;
    private View view7f080234;
    private View view7f0801bf;
    private View view7f080233;
    private View view7f08021c;
    private View view7f08018f;
    private View view7f080371;
    private View view7f0801a0;
    private View view7f08036b;
    private View view7f08036c;

    /**
     * Uses the window's decor view as the search root, so it can only find these views after the
     * activity's content view has been set.
     */
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses findRequiredView, which throws with the quoted description if the id is
     * absent, and castView, which throws if the view is not of the given class; a layout change
     * therefore fails here at bind time rather than later with a null field.
     */
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_my_info_back, "field 'ivMyInfoBack' and method 'onViewClicked'");
        target.ivMyInfoBack = Utils.castView(view, R.id.iv_my_info_back, "field 'ivMyInfoBack'", ImageView.class);
        view7f080089 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap on back or save
        // normally reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to this same method with the clicked
                // view, so the handler has to tell the fourteen sources apart by the view it
                // receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_info_save, "field 'tvMyInfoSave' and method 'onViewClicked'");
        target.tvMyInfoSave = Utils.castView(view, R.id.tv_my_info_save, "field 'tvMyInfoSave'", TextView.class);
        view7f08038c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_info_avatar, "field 'avatarImg' and method 'onViewClicked'");
        target.avatarImg = Utils.castView(view, R.id.iv_my_info_avatar, "field 'avatarImg'", ImageView.class);
        view7f080122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_info_type, "field 'ivMyInfoType' and method 'onViewClicked'");
        target.ivMyInfoType = Utils.castView(view, R.id.iv_my_info_type, "field 'ivMyInfoType'", ImageView.class);
        view7f0800f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The edit fields for name, description and mail also get click listeners, so tapping them
        // reaches onViewClicked as well.
        view = Utils.findRequiredView(source, R.id.ed_my_info_name, "field 'nameEdit' and method 'onViewClicked'");
        target.nameEdit = Utils.castView(view, R.id.ed_my_info_name, "field 'nameEdit'", EditText.class);
        view7f080236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_info_sex, "field 'llMyInfoSex' and method 'onViewClicked'");
        target.llMyInfoSex = Utils.castView(view, R.id.ll_my_info_sex, "field 'llMyInfoSex'", LinearLayout.class);
        view7f080234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // sexTv, ageTv and areaTv are only looked up and typed, with no listener, so unbind clears
        // their fields but has no listener of theirs to remove.
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_my_info_sex, "field 'sexTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_my_info_age, "field 'llMyInfoAge' and method 'onViewClicked'");
        target.llMyInfoAge = Utils.castView(view, R.id.ll_my_info_age, "field 'llMyInfoAge'", LinearLayout.class);
        view7f0801bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_my_info_age, "field 'ageTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ed_my_info_des, "field 'desEdit' and method 'onViewClicked'");
        target.desEdit = Utils.castView(view, R.id.ed_my_info_des, "field 'desEdit'", EditText.class);
        view7f080233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_info_area, "field 'llMyInfoArea' and method 'onViewClicked'");
        target.llMyInfoArea = Utils.castView(view, R.id.ll_my_info_area, "field 'llMyInfoArea'", LinearLayout.class);
        view7f08021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.tv_my_info_area, "field 'areaTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ed_my_info_mail, "field 'mailEdit' and method 'onViewClicked'");
        target.mailEdit = Utils.castView(view, R.id.ed_my_info_mail, "field 'mailEdit'", EditText.class);
        view7f08018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_info_change_pwd, "field 'llMyInfoChangePwd' and method 'onViewClicked'");
        target.llMyInfoChangePwd = Utils.castView(view, R.id.ll_my_info_change_pwd, "field 'llMyInfoChangePwd'", LinearLayout.class);
        view7f080371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_info_logout, "field 'tvMyInfoLogout' and method 'onViewClicked'");
        target.tvMyInfoLogout = Utils.castView(view, R.id.tv_my_info_logout, "field 'tvMyInfoLogout'", TextView.class);
        view7f0801a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views get a click listener but no activity field; the stored references
        // view7f08036b and view7f08036c are the only handles unbind has to detach them.
        view = Utils.findRequiredView(source, R.id.tv_my_info_name, "method 'onViewClicked'");
        view7f08036b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_info_des, "method 'onViewClicked'");
        view7f08036c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing makes a second call fail
        // fast with IllegalStateException instead of touching references that are already cleared.
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all fifteen activity fields so the activity no longer holds the views after
        // unbinding.
        target.ivMyInfoBack = null;
        target.tvMyInfoSave = null;
        target.avatarImg = null;
        target.ivMyInfoType = null;
        target.nameEdit = null;
        target.llMyInfoSex = null;
        target.sexTv = null;
        target.llMyInfoAge = null;
        target.ageTv = null;
        target.desEdit = null;
        target.llMyInfoArea = null;
        target.areaTv = null;
        target.mailEdit = null;
        target.llMyInfoChangePwd = null;
        target.tvMyInfoLogout = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold the activity and would otherwise keep it reachable from the view.
        view7f080089.setOnClickListener(null);
        view7f080089 = null;
        view7f08038c.setOnClickListener(null);
        view7f08038c = null;
        view7f080122.setOnClickListener(null);
        view7f080122 = null;
        view7f0800f7.setOnClickListener(null);
        view7f0800f7 = null;
        view7f080236.setOnClickListener(null);
        view7f080236 = null;
        view7f080234.setOnClickListener(null);
        view7f080234 = null;
        view7f0801bf.setOnClickListener(null);
        view7f0801bf = null;
        view7f080233.setOnClickListener(null);
        view7f080233 = null;
        view7f08021c.setOnClickListener(null);
        view7f08021c = null;
        view7f08018f.setOnClickListener(null);
        view7f08018f = null;
        view7f080371.setOnClickListener(null);
        view7f080371 = null;
        view7f0801a0.setOnClickListener(null);
        view7f0801a0 = null;
        view7f08036b.setOnClickListener(null);
        view7f08036b = null;
        view7f08036c.setOnClickListener(null);
        view7f08036c = null;
    }
}
