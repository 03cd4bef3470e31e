/*
 * Binds the activity's views and clicks. The constructor looks up the send button, the text field
 * and the image list in the given root view and stores them on the activity. It routes both send
 * and back taps to onViewClicked through debounced listeners. unbind reverses all of this and may
 * be called only once.
 */
package ai.talbevan.haike.ui.publish.imgtxt;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishImgTxtActivity_ViewBinding implements Unbinder {
  private PublishImgTxtActivity target;

  private View sendBtnView;

  private View backBtnView;

  public PublishImgTxtActivity_ViewBinding(PublishImgTxtActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PublishImgTxtActivity_ViewBinding(final PublishImgTxtActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the view is absent or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_publish_img_txt_send, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.tv_publish_img_txt_send, "field 'sendBtn'", MyFontTextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editView = Utils.findRequiredViewAsType(source, R.id.et_publish_img_txt, "field 'editView'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_publish_img_txt, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_img_txt_back, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishImgTxtActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendBtn = null;
    target.editView = null;
    target.mRecyclerView = null;

    // Clearing the listeners drops their reference to the activity.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
