/*
 * ButterKnife binding that looks up rv_live_box in the source view and assigns it to the
 * fragment's mRecyclerView, failing if the view is missing or of another type. unbind clears the
 * field and the target reference, so a second call throws IllegalStateException.
 */
package ai.talbevan.haike.ui.liveinfo.box;

import ai.talbevan.haike.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveBoxFragment_ViewBinding implements Unbinder {
  private LiveBoxFragment target;

  @UiThread
  public LiveBoxFragment_ViewBinding(LiveBoxFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_box, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
