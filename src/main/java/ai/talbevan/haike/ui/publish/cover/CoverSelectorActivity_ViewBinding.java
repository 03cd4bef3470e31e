/*
 * Connects CoverSelectorActivity's annotated fields and its click method to views found under a
 * root view. The one-argument constructor uses the window's decor view as that root, and lookup
 * throws if any of the four ids is missing. Both buttons call the shared onViewClicked through
 * debouncing listeners, and the switch there tells them apart. unbind clears the fields and
 * listeners and throws on a second call.
 */
package ai.talbevan.haike.ui.publish.cover;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoverSelectorActivity_ViewBinding implements Unbinder {
  private CoverSelectorActivity target;

  private View view7f0905bc;

  private View view7f0905bd;

  public CoverSelectorActivity_ViewBinding(CoverSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoverSelectorActivity_ViewBinding(final CoverSelectorActivity target, View source) {
    this.target = target;

    View view;
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_horizontal, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cover_cancel, "method 'onViewClicked'");
    view7f0905bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover_crop, "method 'onViewClicked'");
    view7f0905bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoverSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is how a repeated unbind is detected.
    this.target = null;

    target.ivCoverBig = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view7f0905bc.setOnClickListener(null);
    view7f0905bc = null;
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
  }
}
