/*
 * Fills ProtocolActivity's title, back button and web view fields from the layout with ButterKnife
 * and routes taps on the back button to the activity's onClick. unbind undoes both and throws if
 * repeated.
 */
package ai.talbevan.haike.ui.main.protocol;

import ai.talbevan.haike.R;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  private View viewimg_back;

  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.wvProtocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wvProtocol'", WebView.class);
    // img_back is found a second time as the click source and kept in viewimg_back so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewimg_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.wvProtocol = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    viewimg_back.setOnClickListener(null);
    viewimg_back = null;
  }
}
