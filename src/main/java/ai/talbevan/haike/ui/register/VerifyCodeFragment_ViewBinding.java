/*
 * Connects VerifyCodeFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the matching fragment field, and puts a debounced click listener on the
 * back button that calls onViewClicked. unbind reverses this by nulling the fields and removing
 * the listener. It can succeed only once, because it clears the stored target and throws when that
 * target is already null.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
    private VerifyCodeFragment target;

    /**
     * Back button kept so unbind can detach its click listener.
     */
    private View view2131297178;

    public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_tip, "field 'tipTv'", MyFontTextView.class);
        target.code1Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_1, "field 'code1Edit'", EditText.class);
        target.code2Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_2, "field 'code2Edit'", EditText.class);
        target.code3Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_3, "field 'code3Edit'", EditText.class);
        target.code4Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_4, "field 'code4Edit'", EditText.class);
        target.code5Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_5, "field 'code5Edit'", EditText.class);
        target.code6Edit = Utils.findRequiredViewAsType(source, R.id.et_verify_code_6, "field 'code6Edit'", EditText.class);
        // DebouncingOnClickListener filters rapid repeated clicks, so one burst of taps dismisses
        // only once.
        view = Utils.findRequiredView(source, R.id.iv_register_back, "method 'onViewClicked'");
        view2131297178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyCodeFragment target = this.target;
        // A second unbind throws instead of touching fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipTv = null;
        target.code1Edit = null;
        target.code2Edit = null;
        target.code3Edit = null;
        target.code4Edit = null;
        target.code5Edit = null;
        target.code6Edit = null;

        view2131297178.setOnClickListener(null);
        view2131297178 = null;
    }
}
