/*
 * Binds NearByActivity's views: the constructor looks up the title, refresh layout and list by id,
 * stores them in the activity's fields, and sends back-button clicks to click through a debouncing
 * listener. unbind reverses all of this.
 */
package ai.talbevan.haike.ui.nearby;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearByActivity_ViewBinding implements Unbinder {
  private NearByActivity target;

  private View ivLabelBackView;

  public NearByActivity_ViewBinding(NearByActivity target) {
    // With no explicit root given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NearByActivity_ViewBinding(final NearByActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_label_title, "field 'titleTv'", MyFontTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_label_video, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_label_video, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_label_back, "method 'click'");
    ivLabelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NearByActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listener stops the kept back-button view from calling into the activity after
    // unbinding.
    ivLabelBackView.setOnClickListener(null);
    ivLabelBackView = null;
  }
}
