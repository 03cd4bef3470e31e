/*
 * Binds the more-actions fragment's views from an inflated layout, routes taps on them back to
 * that fragment, and undoes all of it on request. The constructor looks up each required view by
 * id and stores eight of them in the fragment's fields. It also attaches a debounced click
 * listener to thirteen views, each forwarding the tapped view to the fragment's onViewClicked. It
 * keeps its own reference to every clicked view so unbind can detach the listeners later. The
 * constructor runs before unbind, and unbind may run only once per instance.
 */
package ai.talbevan.haike.ui.more;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, which unbind checks first.
   */
  private MoreFragment target;

  /**
   * Kept so unbind can clear the listener; the sharing, copy and cancel views further down have no
   * fragment field, so these references are the only handle this class has on them.
   */
  private View commentClickView;
  private View likeClickView;
  private View collectClickView;
  private View reportClickView;
  private View blackClickView;
  private View deleteClickView;
  private View wxClickView;
  private View friendClickView;
  private View wbClickView;
  private View qqClickView;
  private View qqZconClickView;
  private View copyClickView;
  private View moreCancelClickView;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is not a LinearLayout, so a layout mismatch surfaces at binding time rather than at
    // first use.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onViewClicked'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    commentClickView = view;
    // The debounced listener drops a second tap that arrives before the first is handled, so a
    // quick double tap triggers one action only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'onViewClicked'");
    target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", TextView.class);
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onViewClicked'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no listener is attached, so taps on it do not reach onViewClicked
    // through this class.
    target.tv_un_interest = Utils.findRequiredViewAsType(source, R.id.tv_un_interest, "field 'tv_un_interest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_black, "field 'tv_black' and method 'onViewClicked'");
    target.tv_black = Utils.castView(view, R.id.tv_black, "field 'tv_black'", TextView.class);
    blackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no field receives this view; a missing id
    // still throws here.
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onViewClicked'");
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'onViewClicked'");
    friendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wb, "method 'onViewClicked'");
    wbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_zcon, "method 'onViewClicked'");
    qqZconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel uses the same handler as every other item, so any distinction between items rests on
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_more_cancel, "method 'onViewClicked'");
    moreCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the fragment's fields below can still be
    // cleared after the binding is marked released.
    MoreFragment target = this.target;
    // A second unbind reaches here with a null target and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bottom = null;
    target.tv_comment = null;
    target.tv_like = null;
    target.tv_collect = null;
    target.tv_report = null;
    target.tv_un_interest = null;
    target.tv_black = null;
    target.tv_delete = null;

    // Removing each listener drops the anonymous listeners, which capture the fragment, so a view
    // that outlives the fragment no longer holds it; the field is then nulled so this binding
    // holds no views either.
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    blackClickView.setOnClickListener(null);
    blackClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    friendClickView.setOnClickListener(null);
    friendClickView = null;
    wbClickView.setOnClickListener(null);
    wbClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    qqZconClickView.setOnClickListener(null);
    qqZconClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    moreCancelClickView.setOnClickListener(null);
    moreCancelClickView = null;
  }
}
