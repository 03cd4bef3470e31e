/*
 * Finds the six views of the SendFailDialog layout in source and stores them in the dialog's
 * fields; unbind clears them again and may be called only once.
 */
package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SendFailDialog_ViewBinding implements Unbinder {
  private SendFailDialog target;

  @UiThread
  public SendFailDialog_ViewBinding(SendFailDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // type, so the layout must supply all six ids with matching view types.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'titleTextView'", TextView.class);
    target.middleTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_middle, "field 'middleTextView'", TextView.class);
    target.tv_google = Utils.findRequiredViewAsType(source, R.id.tv_google, "field 'tv_google'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog_select, "field 'selectLayout'", LinearLayout.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_left, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_right, "field 'rightTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFailDialog target = this.target;
    // target is cleared before the fields so that a second unbind fails here; no listeners are set
    // in this binding, because SendFailDialog attaches its own in setListener.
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
