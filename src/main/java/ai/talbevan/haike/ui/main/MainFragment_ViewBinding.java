/*
 * Binds a MainFragment's views from a layout root into the fragment's fields, and routes taps on
 * four of those views to the fragment's click method. The constructor looks up each required view
 * by id, casts it to the field's type and assigns it. The four clickable views are also kept in
 * private fields here so that unbind can detach their listeners later. The object is single-use:
 * unbind clears every bound field and listener, and a second unbind call throws.
 */
package ai.talbevan.haike.ui.main;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here marks the bindings as cleared, which is what unbind
   * checks to reject a repeated call.
   */
  private MainFragment target;

  /**
   * Keeps the upload icon view so unbind can remove its listener even though the fragment's own
   * ivUpload field is nulled separately.
   */
  private View view7f0903bf;

  /**
   * Keeps the llHaiCircle view for listener removal in unbind.
   */
  private View view7f090440;

  /**
   * Keeps the linChannel view for listener removal in unbind.
   */
  private View view7f0903f9;

  /**
   * Keeps the ll_mine view, which has no fragment field, so this is the only reference through
   * which unbind can detach its listener.
   */
  private View view7f090456;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.rl_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'rl_container'", RelativeLayout.class);
    target.menuImgChannel = Utils.findRequiredViewAsType(source, R.id.menu_img_channel, "field 'menuImgChannel'", ImageView.class);
    target.menuHaiCircle = Utils.findRequiredViewAsType(source, R.id.menu_hai_circle, "field 'menuHaiCircle'", ImageView.class);
    // The plain View lookup is used instead of findRequiredViewAsType because the uncast view is
    // also needed for the listener and for view7f0903bf; the description names both field and
    // method so a failed lookup reports both.
    View view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'click'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    view7f0903bf = view;
    // The debouncing listener drops taps that arrive in quick succession, so rapid repeated taps
    // do not each reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same target.click, which gets the tapped view as its
        // argument; that view is the only thing telling the four sources apart.
        target.click(p0);
      }
    });
    target.menu_mine = Utils.findRequiredViewAsType(source, R.id.menu_mine, "field 'menuMine'", ImageView.class);
    target.textChannel = Utils.findRequiredViewAsType(source, R.id.text_channel, "field 'textChannel'", TextView.class);
    target.textHome = Utils.findRequiredViewAsType(source, R.id.text_home, "field 'textHome'", TextView.class);
    target.tvHaiCircle = Utils.findRequiredViewAsType(source, R.id.tv_hai_circle, "field 'tvHaiCircle'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.menuImgHome = Utils.findRequiredViewAsType(source, R.id.menu_img_home, "field 'menuImgHome'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.linHome = Utils.findRequiredViewAsType(source, R.id.lin_home, "field 'linHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_channel, "field 'linChannel' and method 'click'");
    target.linChannel = Utils.castView(view, R.id.lin_channel, "field 'linChannel'", LinearLayout.class);
    view7f0903f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hai_circle, "field 'llHaiCircle' and method 'click'");
    target.llHaiCircle = Utils.castView(view, R.id.ll_hai_circle, "field 'llHaiCircle'", LinearLayout.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlCircleBubble = Utils.findRequiredViewAsType(source, R.id.rl_circle_bubble, "field 'rlCircleBubble'", ConstraintLayout.class);
    target.tvCircleBubble = Utils.findRequiredViewAsType(source, R.id.tv_circle_bubble, "field 'tvCircleBubble'", TextView.class);
    target.ivHomeBottom = Utils.findRequiredViewAsType(source, R.id.iv_home_bottom, "field 'ivHomeBottom'", ImageView.class);
    // This row is bound only for its click, so nothing is assigned to the fragment and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'click'");
    view7f090456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the bindings count as released before the fields and listeners are torn
    // down.
    this.target = null;

    // Nulling the fragment's fields drops its references to these views after unbinding.
    target.rl_container = null;
    target.menuImgChannel = null;
    target.menuHaiCircle = null;
    target.ivUpload = null;
    target.menu_mine = null;
    target.textChannel = null;
    target.textHome = null;
    target.tvHaiCircle = null;
    target.tv_mine = null;
    target.menuImgHome = null;
    target.llBottom = null;
    target.linHome = null;
    target.linChannel = null;
    target.llHaiCircle = null;
    target.rlCircleBubble = null;
    target.tvCircleBubble = null;
    target.ivHomeBottom = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the fragment.
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
    view7f090456.setOnClickListener(null);
    view7f090456 = null;
  }
}
