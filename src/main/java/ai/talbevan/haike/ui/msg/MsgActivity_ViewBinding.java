/*
 * Connects MsgActivity's annotated fields and its click handler to views in the layout. Each id is
 * looked up under a root view, cast to the field's type and assigned into the activity. The four
 * clickable views also get listeners that forward to onViewClicked. Those views are kept here so
 * unbind can later detach their listeners and drop every reference it set. Construction must
 * follow setting the activity's content view, because every lookup is required and fails with an
 * error naming the field when its id is absent.
 */
package ai.talbevan.haike.ui.msg;

import ai.talbevan.haike.R;
import ai.talbevan.haike.widget.MyFontTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MsgActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MsgActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the three similar fields
   * below serve the same purpose.
   */
  private View icMsgBackView;

  private View llMsgSystemView;

  private View llMsgCommentView;

  private View llMsgLikeView;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error message if the id is missing or if the view
    // has a different type.
    view = Utils.findRequiredView(source, R.id.ic_msg_back, "field 'icMsgBack' and method 'onViewClicked'");
    target.icMsgBack = Utils.castView(view, R.id.ic_msg_back, "field 'icMsgBack'", ImageView.class);
    icMsgBackView = view;
    // The debouncing listener ignores a repeat click that lands before the previous one has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgTitleSystem = Utils.findRequiredViewAsType(source, R.id.tv_msg_title_system, "field 'tvMsgTitleSystem'", MyFontTextView.class);
    target.tvMsgContentSystem = Utils.findRequiredViewAsType(source, R.id.tv_msg_content_system, "field 'tvMsgContentSystem'", MyFontTextView.class);
    target.ivMsgTipSystem = Utils.findRequiredViewAsType(source, R.id.iv_msg_tip_system, "field 'ivMsgTipSystem'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_system, "field 'llMsgSystem' and method 'onViewClicked'");
    target.llMsgSystem = Utils.castView(view, R.id.ll_msg_system, "field 'llMsgSystem'", LinearLayout.class);
    llMsgSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgTitleComment = Utils.findRequiredViewAsType(source, R.id.tv_msg_title_comment, "field 'tvMsgTitleComment'", MyFontTextView.class);
    target.tvMsgContentComment = Utils.findRequiredViewAsType(source, R.id.tv_msg_content_comment, "field 'tvMsgContentComment'", MyFontTextView.class);
    target.ivMsgTipComment = Utils.findRequiredViewAsType(source, R.id.iv_msg_tip_comment, "field 'ivMsgTipComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_comment, "field 'llMsgComment' and method 'onViewClicked'");
    target.llMsgComment = Utils.castView(view, R.id.ll_msg_comment, "field 'llMsgComment'", LinearLayout.class);
    llMsgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgTitleLike = Utils.findRequiredViewAsType(source, R.id.tv_msg_title_like, "field 'tvMsgTitleLike'", MyFontTextView.class);
    target.tvMsgContentLike = Utils.findRequiredViewAsType(source, R.id.tv_msg_content_like, "field 'tvMsgContentLike'", MyFontTextView.class);
    target.ivMsgTipLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_tip_like, "field 'ivMsgTipLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_like, "field 'llMsgLike' and method 'onViewClicked'");
    target.llMsgLike = Utils.castView(view, R.id.ll_msg_like, "field 'llMsgLike'", LinearLayout.class);
    llMsgLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every injected field so the activity no longer holds its views; code reading them
    // after this sees null.
    target.icMsgBack = null;
    target.tvMsgTitleSystem = null;
    target.tvMsgContentSystem = null;
    target.ivMsgTipSystem = null;
    target.llMsgSystem = null;
    target.tvMsgTitleComment = null;
    target.tvMsgContentComment = null;
    target.ivMsgTipComment = null;
    target.llMsgComment = null;
    target.tvMsgTitleLike = null;
    target.tvMsgContentLike = null;
    target.ivMsgTipLike = null;
    target.llMsgLike = null;

    // Detaching the listeners stops late clicks from calling onViewClicked on a torn-down
    // activity.
    icMsgBackView.setOnClickListener(null);
    icMsgBackView = null;
    llMsgSystemView.setOnClickListener(null);
    llMsgSystemView = null;
    llMsgCommentView.setOnClickListener(null);
    llMsgCommentView = null;
    llMsgLikeView.setOnClickListener(null);
    llMsgLikeView = null;
  }
}
