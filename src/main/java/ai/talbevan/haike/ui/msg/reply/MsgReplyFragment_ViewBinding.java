/*
 * Connects MsgReplyFragment's annotated fields and click handler to views under the given root.
 * The constructor looks up the back icon, send button and edit text by id, and routes both
 * clickable views through a debouncing listener to onViewClicked. unbind reverses this by clearing
 * the fragment's fields and the listeners, and it may be called only once.
 */
package ai.talbevan.haike.ui.msg.reply;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MsgReplyFragment_ViewBinding implements Unbinder {
  private MsgReplyFragment target;

  /**
   * Keeps references to the two clickable views only so that unbind can detach their listeners.
   */
  private View icMsgReplyBackView;
  private View sendBtnView;

  @UiThread
  public MsgReplyFragment_ViewBinding(final MsgReplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.ic_msg_reply_back, "field 'icMsgLikeBack' and method 'onViewClicked'");
    target.icMsgLikeBack = Utils.castView(view, R.id.ic_msg_reply_back, "field 'icMsgLikeBack'", ImageView.class);
    icMsgReplyBackView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the view to the
    // fragment's shared switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_reply_send, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.tv_msg_reply_send, "field 'sendBtn'", MyFontTextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replyEdit = Utils.findRequiredViewAsType(source, R.id.et_msg_reply, "field 'replyEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgReplyFragment target = this.target;
    // A second unbind throws; target is nulled first so that any later call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icMsgLikeBack = null;
    target.sendBtn = null;
    target.replyEdit = null;

    icMsgReplyBackView.setOnClickListener(null);
    icMsgReplyBackView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
