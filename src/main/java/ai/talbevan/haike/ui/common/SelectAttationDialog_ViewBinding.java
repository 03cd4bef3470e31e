/*
 * Connects a SelectAttationDialog to its inflated views: the constructor looks up the four views
 * by id in the given root and stores them in the dialog's fields, and unbind clears them again.
 */
package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectAttationDialog_ViewBinding implements Unbinder {
  private SelectAttationDialog target;

  public SelectAttationDialog_ViewBinding(SelectAttationDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'titleTextView'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog_select, "field 'selectLayout'", LinearLayout.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_left, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_right, "field 'rightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAttationDialog target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.selectLayout = null;
    target.leftTextView = null;
    target.rightTextView = null;
  }
}
