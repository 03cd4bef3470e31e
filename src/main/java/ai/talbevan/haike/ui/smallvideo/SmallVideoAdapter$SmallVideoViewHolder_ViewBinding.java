package ai.talbevan.haike.ui.smallvideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.CircleImageView;
import ai.talbevan.haike.widget.RoundAngleImageView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmallVideoAdapter$SmallVideoViewHolder_ViewBinding implements Unbinder {
  private SmallVideoAdapter.SmallVideoViewHolder target;

  private View viewroundAngleImageView;
  private View viewci_photo;
  private View viewtv_name;

  public SmallVideoAdapter$SmallVideoViewHolder_ViewBinding(final SmallVideoAdapter.SmallVideoViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.roundAngleImageView, "field 'imageView'", RoundAngleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'playCount'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.ci_photo, "field 'photo'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.roundAngleImageView, "method 'onClickView'");
    viewroundAngleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_photo, "method 'onClickView'");
    viewci_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onClickView'");
    viewtv_name = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.playCount = null;
    target.photo = null;
    target.name = null;

    viewroundAngleImageView.setOnClickListener(null);
    viewroundAngleImageView = null;

    viewci_photo.setOnClickListener(null);
    viewci_photo = null;

    viewtv_name.setOnClickListener(null);
    viewtv_name = null;
  }
}
