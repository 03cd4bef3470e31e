/*
 * Finds the fragment's two required views by id in the source view and assigns them to its fields;
 * unbind sets both fields to null, and a second unbind throws IllegalStateException.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SoftKeyboardDialogFragment_ViewBinding implements Unbinder {
    private SoftKeyboardDialogFragment target;

    public SoftKeyboardDialogFragment_ViewBinding(SoftKeyboardDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    }

    @Override
    public void unbind() {
        SoftKeyboardDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail with the exception above.
        this.target = null;

        target.editText = null;
        target.tv_send = null;
    }
}
