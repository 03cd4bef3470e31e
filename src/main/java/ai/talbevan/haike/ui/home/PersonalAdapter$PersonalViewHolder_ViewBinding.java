/*
 * Connects the views of one followed-account item to a PersonalAdapter.PersonalViewHolder. The
 * constructor looks up the required child views in the item's root view and stores them in the
 * holder's fields. It also puts a debounced click listener on the top frame that forwards each tap
 * to the holder's onClickView. unbind undoes both steps, and calling it a second time throws
 * IllegalStateException.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.CircleImageView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalAdapter$PersonalViewHolder_ViewBinding implements Unbinder {
  private PersonalAdapter.PersonalViewHolder target;

  /**
   * Keeps the clickable frame so unbind can detach its listener after the holder's fields are
   * cleared.
   */
  private View view7f090279;

  @UiThread
  public PersonalAdapter$PersonalViewHolder_ViewBinding(final PersonalAdapter.PersonalViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error message.
    target.viewTip = Utils.findRequiredView(source, R.id.view_tip, "field 'viewTip'");
    target.ciPhoto = Utils.findRequiredViewAsType(source, R.id.ci_photo, "field 'ciPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view7f090279 = Utils.findRequiredView(source, R.id.framelayout_top, "method 'onClickView'");
    // The debouncing listener drops a second tap that arrives before the pending one has been
    // handled, so one tap gives one onClickView call.
    view7f090279.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAdapter.PersonalViewHolder target = this.target;
    // A null target marks this binding as already unbound, so a second unbind fails fast instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTip = null;
    target.ciPhoto = null;
    target.tvName = null;

    // Removing the listener releases the anonymous class, which captures target, from the view.
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
  }
}
