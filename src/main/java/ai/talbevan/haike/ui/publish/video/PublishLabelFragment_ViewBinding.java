/*
 * Finds the label dialog's tag layout and its cancel and OK buttons in source, stores the layout
 * into PublishLabelFragment, and routes both buttons' taps through debouncing listeners to the
 * fragment's onViewClicked. unbind clears the field and both listeners, and throws if called a
 * second time.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishLabelFragment_ViewBinding implements Unbinder {
  private PublishLabelFragment target;

  /**
   * Kept only so unbind can detach the listeners, because neither button has a fragment field.
   */
  private View cancelView;

  private View okView;

  public PublishLabelFragment_ViewBinding(final PublishLabelFragment target, View source) {
    this.target = target;

    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.fl_publish_tag, "field 'tagLayout'", TagFlowLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_label_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishLabelFragment target = this.target;
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
