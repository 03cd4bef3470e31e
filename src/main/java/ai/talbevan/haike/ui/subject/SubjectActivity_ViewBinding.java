/*
 * Binds the subject screen's web view and wires its back and share buttons to one handler,
 * onViewClicked, which receives the tapped view. The two buttons are kept in this binder's own
 * fields for one reason: unbind can detach their listeners, then clear the web view field. Unbind
 * may run only once.
 */
package ai.talbevan.haike.ui.subject;

import ai.talbevan.haike.R;
import android.webkit.WebView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubjectActivity_ViewBinding implements Unbinder {
  private SubjectActivity target;

  private View viewiv_subject_back;
  private View viewiv_share;

  public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_subject_back, "method 'onViewClicked'");
    viewiv_subject_back = view;
    // DebouncingOnClickListener ignores further taps on debounced views until the main thread
    // re-enables them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewiv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Removing the listeners breaks the link from each button to its anonymous listener, which
    // captures the activity.
    viewiv_subject_back.setOnClickListener(null);
    viewiv_subject_back = null;

    viewiv_share.setOnClickListener(null);
    viewiv_share = null;
  }
}
