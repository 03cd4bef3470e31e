/*
 * Binds the share panel's views into a MoreShareFragment and sends taps on fifteen of them to its
 * single onViewClicked(View) handler. The constructor looks up every view by id in the given root.
 * It writes twelve of them into the fragment's fields and keeps the fifteen clickable ones in its
 * own fields, so that unbind can detach their listeners. unbind may run only once; afterwards the
 * fragment's view fields and this object's references are null, and a second call throws. A
 * missing id or a wrong widget type makes the constructor throw, so the fragment never works with
 * a half-bound panel.
 */
package ai.talbevan.haike.ui.more;

import ai.talbevan.haike.R;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreShareFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MoreShareFragment target;

  /**
   * These views are held only so that unbind can clear their listeners. Several of them, such as
   * tv_black and tv_like, are the same objects that are also stored in the fragment's fields.
   */
  private View viewtv_wb;
  private View viewtv_friend;
  private View viewtv_wx;
  private View viewtv_qq;
  private View viewtv_qq_zcon;
  private View viewtv_un_interest;
  private View viewtv_comment;
  private View viewtv_collect;
  private View viewtv_save;
  private View viewtv_report;
  private View viewtv_like;
  private View viewtv_black;
  private View viewtv_delete;
  private View viewtv_more_cancel;
  private View viewtv_copy;

  public MoreShareFragment_ViewBinding(final MoreShareFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the given class, so a layout change surfaces here at bind time.
    target.hsTop = Utils.findRequiredViewAsType(source, R.id.hs_top, "field 'hsTop'", HorizontalScrollView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_black = Utils.findRequiredViewAsType(source, R.id.tv_black, "field 'tv_black'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    // view_line is bound as a plain View, so any widget type is accepted for that id.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_un_interest = Utils.findRequiredViewAsType(source, R.id.tv_un_interest, "field 'tv_un_interest'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    // Each clickable id is looked up again, even where the same view was just stored in a fragment
    // field. The five share targets from tv_wb to tv_qq_zcon, and tv_more_cancel, get no fragment
    // field and are reachable only through this wiring.
    view = Utils.findRequiredView(source, R.id.tv_wb, "method 'onViewClicked'");
    viewtv_wb = view;
    // The debouncing listener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous debounced tap, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same handler with the tapped view, so the fragment must
        // tell the actions apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'onViewClicked'");
    viewtv_friend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onViewClicked'");
    viewtv_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    viewtv_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_zcon, "method 'onViewClicked'");
    viewtv_qq_zcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_interest, "method 'onViewClicked'");
    viewtv_un_interest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    viewtv_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    viewtv_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewtv_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    viewtv_report = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "method 'onViewClicked'");
    viewtv_like = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black, "method 'onViewClicked'");
    viewtv_black = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewtv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_cancel, "method 'onViewClicked'");
    viewtv_more_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewtv_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any clearing, so a second
    // unbind throws instead of clearing twice.
    MoreShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be collected while the fragment
    // object lives on; fragment code that reads these fields after unbind gets null.
    target.hsTop = null;
    target.ll_bottom = null;
    target.tv_black = null;
    target.tv_collect = null;
    target.tv_like = null;
    target.view_line = null;
    target.tv_comment = null;
    target.tv_save = null;
    target.tv_un_interest = null;
    target.tv_delete = null;
    target.tv_report = null;
    target.tv_copy = null;

    // Removing the listener drops the view's hold on the anonymous listener, which references the
    // fragment; only then is the binding's own reference released.
    viewtv_wb.setOnClickListener(null);
    viewtv_wb = null;

    viewtv_friend.setOnClickListener(null);
    viewtv_friend = null;

    viewtv_wx.setOnClickListener(null);
    viewtv_wx = null;

    viewtv_qq.setOnClickListener(null);
    viewtv_qq = null;

    viewtv_qq_zcon.setOnClickListener(null);
    viewtv_qq_zcon = null;

    viewtv_un_interest.setOnClickListener(null);
    viewtv_un_interest = null;

    viewtv_comment.setOnClickListener(null);
    viewtv_comment = null;

    viewtv_collect.setOnClickListener(null);
    viewtv_collect = null;

    viewtv_save.setOnClickListener(null);
    viewtv_save = null;

    viewtv_report.setOnClickListener(null);
    viewtv_report = null;

    viewtv_like.setOnClickListener(null);
    viewtv_like = null;

    viewtv_black.setOnClickListener(null);
    viewtv_black = null;

    viewtv_delete.setOnClickListener(null);
    viewtv_delete = null;

    viewtv_more_cancel.setOnClickListener(null);
    viewtv_more_cancel = null;

    viewtv_copy.setOnClickListener(null);
    viewtv_copy = null;
  }
}
