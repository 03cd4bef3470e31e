/*
 * Binds the small-video card's five views into the holder's fields by resource id and routes taps
 * on the cover, avatar and name to the holder's onClickView. The constructor looks up each view
 * under source, casts it to its widget type, stores it on the target and keeps the three clickable
 * views so unbind can detach their listeners. unbind may run only once: it nulls target first, so
 * a second call throws.
 */
package ai.talbevan.haike.ui.smallvideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.CircleImageView;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmallVideoAdapter$SmallVideoViewHolder_ViewBinding implements Unbinder {
  private SmallVideoAdapter.SmallVideoViewHolder target;

  private View imageViewClick;

  private View photoClick;

  private View nameClick;

  public SmallVideoAdapter$SmallVideoViewHolder_ViewBinding(
      final SmallVideoAdapter.SmallVideoViewHolder target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws when the id is absent from the layout, and the
    // description string names the field and method in that error.
    target.imageView = Utils.castView(view = Utils.findRequiredView(source, R.id.roundAngleImageView, "field 'imageView' and method 'onClickView'"), R.id.roundAngleImageView, "field 'imageView'", RoundAngleImageView.class);
    imageViewClick = view;
    // The debouncing listener filters rapid repeat taps before they reach onClickView, which
    // applies the adapter's own one-second check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'playCount'", TextView.class);
    target.photo = Utils.castView(view = Utils.findRequiredView(source, R.id.ci_photo, "field 'photo' and method 'onClickView'"), R.id.ci_photo, "field 'photo'", CircleImageView.class);
    photoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.name = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_name, "field 'name' and method 'onClickView'"), R.id.tv_name, "field 'name'", TextView.class);
    nameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallVideoAdapter.SmallVideoViewHolder target = this.target;
    // Guards against a second unbind, since every field below is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.playCount = null;
    target.photo = null;
    target.name = null;

    // Listeners are cleared so the views no longer hold the anonymous classes that reference the
    // holder.
    imageViewClick.setOnClickListener(null);
    imageViewClick = null;
    photoClick.setOnClickListener(null);
    photoClick = null;
    nameClick.setOnClickListener(null);
    nameClick = null;
  }
}
