/*
 * Connects ChangePwdActivity's three view fields to the layout and routes clicks on four views to
 * its onViewClicked. Each clicked view is kept so unbind can detach its listener and clear the
 * fields. The lookups throw when a required view is missing or has the wrong type, naming the
 * field in the message.
 */
package ai.talbevan.haike.ui.changepwd;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View view2131297027;

  private View view2131298293;

  private View view2131296787;

  private View view2131298292;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_phone, "field 'phoneNumTv'", TextView.class);
    // The code field is bound both as a field and with a click listener, because onViewClicked
    // lists its id.
    view = Utils.findRequiredView(source, R.id.et_change_pwd_code, "field 'codeEdit' and method 'onViewClicked'");
    target.codeEdit = Utils.castView(view, R.id.et_change_pwd_code, "field 'codeEdit'", EditText.class);
    view2131296787 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, adding to the activity's own fast-click
    // check on the get-code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_code, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.tv_change_pwd_code, "field 'codeBtn'", MyFontTextView.class);
    view2131298292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_pwd_back, "method 'onViewClicked'");
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_next, "method 'onViewClicked'");
    view2131298293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind call throws instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumTv = null;
    target.codeEdit = null;
    target.codeBtn = null;

    // Removing the listeners drops their references to the target, so the views no longer hold on
    // to the activity.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131298292.setOnClickListener(null);
    view2131298292 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131298293.setOnClickListener(null);
    view2131298293 = null;
  }
}
