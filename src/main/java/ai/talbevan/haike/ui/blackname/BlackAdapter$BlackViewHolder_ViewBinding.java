/*
 * Binds the eight views of a blacklist row to the holder's fields by id, and clears them again on
 * unbind. The constructor looks up each id under the given source view, and findRequiredViewAsType
 * throws when a view is absent or has a different type. unbind then nulls the same fields and
 * drops the holder reference.
 */
package ai.talbevan.haike.ui.blackname;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlackAdapter$BlackViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind so that a second unbind can be
   * detected.
   */
  private BlackAdapter.BlackViewHolder target;

  public BlackAdapter$BlackViewHolder_ViewBinding(BlackAdapter.BlackViewHolder target,
      View source) {
    this.target = target;

    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_avatar_tag = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tag, "field 'iv_avatar_tag'", ImageView.class);
    target.tv_follow_name = Utils.findRequiredViewAsType(source, R.id.tv_follow_name, "field 'tv_follow_name'", TextView.class);
    target.lins_bootom = Utils.findRequiredViewAsType(source, R.id.lins_bootom, "field 'lins_bootom'", LinearLayout.class);
    target.rl_attation = Utils.findRequiredViewAsType(source, R.id.rl_attation, "field 'rl_attation'", RelativeLayout.class);
    target.tv_remove_blackname = Utils.findRequiredViewAsType(source, R.id.tv_remove_blackname, "field 'tv_remove_blackname'", TextView.class);
    target.tv_lins = Utils.findRequiredViewAsType(source, R.id.tv_lins, "field 'tv_lins'", TextView.class);
    target.tv_invit = Utils.findRequiredViewAsType(source, R.id.tv_invit, "field 'tv_invit'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackAdapter.BlackViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be garbage-collected even while the holder object
    // itself is still referenced.
    target.iv_avatar = null;
    target.iv_avatar_tag = null;
    target.tv_follow_name = null;
    target.lins_bootom = null;
    target.rl_attation = null;
    target.tv_remove_blackname = null;
    target.tv_lins = null;
    target.tv_invit = null;
  }
}
