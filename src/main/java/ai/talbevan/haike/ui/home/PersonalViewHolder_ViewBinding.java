/*
 * Connects the views of the home-feed follow row to a PersonalViewHolder. The constructor fills
 * the holder's list and "more" fields from the row's root view and routes taps on "more" through a
 * debounced listener to the holder's click method. unbind clears those fields and the listener,
 * and it throws if called twice.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.HoScrollRecyclerView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalViewHolder_ViewBinding implements Unbinder {
  private PersonalViewHolder target;

  /**
   * Keeps the "more" view so unbind can remove its click listener.
   */
  private View view7f090385;

  @UiThread
  public PersonalViewHolder_ViewBinding(final PersonalViewHolder target, View source) {
    this.target = target;

    target.rlvPerson = Utils.findRequiredViewAsType(source, R.id.rlv_person, "field 'rlvPerson'", HoScrollRecyclerView.class);
    View view;
    // A single lookup serves both the field and the click method, so the error text names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_person_more, "field 'more' and method 'click'");
    // castView checks that the view found is an ImageView before it is stored in the field.
    target.more = Utils.castView(view, R.id.iv_person_more, "field 'more'", ImageView.class);
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPerson = null;
    target.more = null;

    // Detaching the listener drops its captured reference to the holder.
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
  }
}
