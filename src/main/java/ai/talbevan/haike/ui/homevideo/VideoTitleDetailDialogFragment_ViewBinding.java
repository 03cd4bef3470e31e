/*
 * Binds VideoTitleDetailDialogFragment's detail views to the inflated layout with ButterKnife:
 * name and avatar, title and body text, city, distance, publish time, label row, circle, product
 * card and location. Five of them, the location row, avatar, close button, circle row and product
 * row, also get click listeners that all call target.click with the clicked view. The constructor
 * fills every field, and unbind, allowed once, nulls each field and removes each listener.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.RoundAngleImageView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoTitleDetailDialogFragment_ViewBinding implements Unbinder {
  private VideoTitleDetailDialogFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener. These fields are set
   * in the constructor and nulled in unbind.
   */
  private View viewcl_location;
  private View viewiv_avatar;
  private View viewiv_close;
  private View viewll_circle;
  private View viewll_commodity;

  public VideoTitleDetailDialogFragment_ViewBinding(final VideoTitleDetailDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each call throws IllegalStateException, with the quoted field name in the message, when the
    // id is absent from source or the view is not of the given class. A layout change therefore
    // breaks binding at once rather than later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    // tv_title and tv_content are resolved through io.rong.imkit.R rather than the app's own R
    // class, so the layout must carry those ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvComeNum = Utils.findRequiredViewAsType(source, R.id.tv_come_num, "field 'tvComeNum'", TextView.class);
    target.hsLables = Utils.findRequiredViewAsType(source, R.id.hs_lables, "field 'hsLables'", HorizontalScrollView.class);
    target.clLables = Utils.findRequiredViewAsType(source, R.id.cl_lables, "field 'clLables'", ConstraintLayout.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.ivMeng = Utils.findRequiredViewAsType(source, R.id.iv_meng, "field 'ivMeng'", ImageView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    // cl_location, iv_avatar, ll_circle and ll_commodity are bound here as typed fields and again
    // below as plain Views for their listeners. Both lookups return the same view object.
    target.clLocation = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'clLocation'", ConstraintLayout.class);
    target.tv_pubtime = Utils.findRequiredViewAsType(source, R.id.tv_pubtime, "field 'tv_pubtime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.imageCircle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'imageCircle'", RoundAngleImageView.class);
    target.tvCirclename = Utils.findRequiredViewAsType(source, R.id.tv_circlename, "field 'tvCirclename'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundAngleImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductLike = Utils.findRequiredViewAsType(source, R.id.tv_product_like, "field 'tvProductLike'", TextView.class);
    target.ivProductMedia1 = Utils.findRequiredViewAsType(source, R.id.iv_product_media1, "field 'ivProductMedia1'", RoundAngleImageView.class);
    target.ivProductMedia2 = Utils.findRequiredViewAsType(source, R.id.iv_product_media2, "field 'ivProductMedia2'", RoundAngleImageView.class);
    target.llCommodity = Utils.findRequiredViewAsType(source, R.id.ll_commodity, "field 'llCommodity'", LinearLayout.class);
    target.rlImagePhoto = Utils.findRequiredViewAsType(source, R.id.rl_image_photo, "field 'rlImagePhoto'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // The local view is reused for all five lookups, so each result is copied into its own field
    // straight away. Otherwise unbind could only reach the last one.
    view = Utils.findRequiredView(source, R.id.cl_location, "method 'click'");
    viewcl_location = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any
    // ButterKnife-bound view is still being handled. For example, quick taps on close and then
    // avatar give one target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'click'");
    viewiv_avatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    viewiv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'click'");
    viewll_circle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commodity, "method 'click'");
    viewll_commodity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoTitleDetailDialogFragment target = this.target;
    // A second unbind throws instead of running on fields that are already null, since target was
    // cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree. Fragment code that
    // reads them after unbind sees null.
    target.tvName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCity = null;
    target.tvDistance = null;
    target.tvComeNum = null;
    target.hsLables = null;
    target.clLables = null;
    target.tvAttention = null;
    target.ivMeng = null;
    target.llCircle = null;
    target.clLocation = null;
    target.tv_pubtime = null;
    target.ivAvatar = null;
    target.imageCircle = null;
    target.tvCirclename = null;
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tvProductPrice = null;
    target.tvProductLike = null;
    target.ivProductMedia1 = null;
    target.ivProductMedia2 = null;
    target.llCommodity = null;
    target.rlImagePhoto = null;
    target.ivLocation = null;

    // The listeners are cleared because each anonymous listener holds the fragment through the
    // captured target, which would keep it reachable from the views.
    viewcl_location.setOnClickListener(null);
    viewcl_location = null;

    viewiv_avatar.setOnClickListener(null);
    viewiv_avatar = null;

    viewiv_close.setOnClickListener(null);
    viewiv_close = null;

    viewll_circle.setOnClickListener(null);
    viewll_circle = null;

    viewll_commodity.setOnClickListener(null);
    viewll_commodity = null;
  }
}
