/*
 * Binds the scan screen's title bar into a ScanAty and sends taps on img_back and img_right to its
 * onClick(View). img_right is clickable but has no field on the activity, so the only reference to
 * it is the one kept here for unbind. unbind runs once; a second call throws.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanAty_ViewBinding implements Unbinder {
  private ScanAty target;

  private View viewimg_back;
  private View viewimg_right;

  public ScanAty_ViewBinding(final ScanAty target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    // img_back is found a second time for its click listener; it is the same view already stored
    // as imgBack.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewimg_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onClick'");
    viewimg_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.relTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer point at the
    // activity.
    viewimg_back.setOnClickListener(null);
    viewimg_back = null;

    viewimg_right.setOnClickListener(null);
    viewimg_right = null;
  }
}
