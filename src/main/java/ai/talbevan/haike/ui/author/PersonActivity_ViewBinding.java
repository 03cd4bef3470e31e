/*
 * Looks up PersonActivity's fragment container and stores it in rl_container; unbind clears it and
 * throws IllegalStateException if called twice.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  public PersonActivity_ViewBinding(PersonActivity target) {
    // Without an explicit view, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, naming the field in the message.
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'rl_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_container = null;
  }
}
