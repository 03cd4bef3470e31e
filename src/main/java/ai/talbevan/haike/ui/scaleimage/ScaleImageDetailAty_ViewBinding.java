/*
 * Binds the image viewer's title bar, pager and indicator into a ScaleImageDetailAty, and sends
 * taps on img_back and tv_save to its onClick(View). The constructor stores all five views in the
 * activity, then looks up the two clickable ones again and keeps them here for unbind. unbind
 * clears the fields and listeners once and throws on a second call.
 */
package ai.talbevan.haike.ui.scaleimage;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.IndicatorManger;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScaleImageDetailAty_ViewBinding implements Unbinder {
  private ScaleImageDetailAty target;

  private View viewimg_back;
  private View viewtv_save;

  public ScaleImageDetailAty_ViewBinding(final ScaleImageDetailAty target, View source) {
    this.target = target;

    View view;
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    // pager must be a ViewPager and indiator an IndicatorManger; a layout id bound to another
    // class throws here.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indiator = Utils.findRequiredViewAsType(source, R.id.indiator, "field 'indiator'", IndicatorManger.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewimg_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views reach the same handler, which must branch on the tapped view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewtv_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScaleImageDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.tvSave = null;
    target.imgBack = null;
    target.relTitle = null;
    target.pager = null;
    target.indiator = null;

    // Removing the listener drops the view's hold on the activity before the reference goes.
    viewimg_back.setOnClickListener(null);
    viewimg_back = null;

    viewtv_save.setOnClickListener(null);
    viewtv_save = null;
  }
}
