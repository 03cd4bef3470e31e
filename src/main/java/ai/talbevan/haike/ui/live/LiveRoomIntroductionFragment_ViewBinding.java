/*
 * ButterKnife binding that looks up tvIntro in the source view and assigns it to the fragment
 * field, failing if the view is absent; unbind clears it once.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveRoomIntroductionFragment_ViewBinding implements Unbinder {
  private LiveRoomIntroductionFragment target;

  public LiveRoomIntroductionFragment_ViewBinding(LiveRoomIntroductionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomIntroductionFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntro = null;
  }
}
