/*
 * Binds the vote screen's web view from its root into the webView field, and clears it in unbind.
 * A second unbind throws, because target is already null.
 */
package ai.talbevan.haike.ui.vote;

import ai.talbevan.haike.R;
import android.webkit.WebView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VoteActivity_ViewBinding implements Unbinder {
  private VoteActivity target;

  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    this.target = target;
    // The id is webview, with no underscore, and the view must be a WebView, or the constructor
    // throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    VoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
