/*
 * Fills SelectDialog's six view fields from the inflated root by id and sets them back to null on
 * unbind, so the dialog holds no views after that.
 */
package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  public SelectDialog_ViewBinding(SelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the layout lacks the id or
    // the view is not of the requested class, so all six ids must exist in the layout.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'titleTextView'", TextView.class);
    target.middleTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_middle, "field 'middleTextView'", TextView.class);
    target.tv_google = Utils.findRequiredViewAsType(source, R.id.tv_google, "field 'tv_google'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog_select, "field 'selectLayout'", LinearLayout.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_left, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_right, "field 'rightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDialog target = this.target;
    // A second unbind throws, since the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.middleTextView = null;
    target.tv_google = null;
    target.selectLayout = null;
    target.leftTextView = null;
    target.rightTextView = null;
  }
}
