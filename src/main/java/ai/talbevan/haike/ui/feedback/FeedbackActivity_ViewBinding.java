/*
 * Binds FeedbackActivity's views by id and routes clicks on the picture, the submit button and the
 * back icon to onViewClicked through debouncing listeners. unbind detaches those listeners and
 * clears the fields again.
 */
package ai.talbevan.haike.ui.feedback;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View feedbackImgView;

  private View feedbackUploadView;

  private View feedbackBackView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as root, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout, and the message names the
    // field or method that needed it.
    target.feedbackTxtEdit = Utils.findRequiredViewAsType(source, R.id.et_feedback_txt, "field 'feedbackTxtEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback_img, "field 'ivFeedbackImg' and method 'onViewClicked'");
    target.ivFeedbackImg = Utils.castView(view, R.id.iv_feedback_img, "field 'ivFeedbackImg'", ImageView.class);
    // Kept so unbind can detach the listener from this view.
    feedbackImgView = view;
    // DebouncingOnClickListener ignores further clicks until the next main-loop pass, across all
    // such listeners, so a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_feedback_phone, "field 'feedbackPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_upload, "field 'feedbackBtn' and method 'onViewClicked'");
    target.feedbackBtn = Utils.castView(view, R.id.tv_feedback_upload, "field 'feedbackBtn'", MyFontTextView.class);
    feedbackUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only for its click and gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.ic_feedback_back, "method 'onViewClicked'");
    feedbackBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackTxtEdit = null;
    target.ivFeedbackImg = null;
    target.feedbackPhoneEdit = null;
    target.feedbackBtn = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, alive.
    feedbackImgView.setOnClickListener(null);
    feedbackImgView = null;
    feedbackUploadView.setOnClickListener(null);
    feedbackUploadView = null;
    feedbackBackView.setOnClickListener(null);
    feedbackBackView = null;
  }
}
