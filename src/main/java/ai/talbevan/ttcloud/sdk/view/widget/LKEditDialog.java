/*
 * Bottom-sheet input that publishes from the keyboard's send action instead of a button. The field
 * is set to single-line text with IME_ACTION_SEND, and a posted run() focuses it and opens the
 * keyboard once the view is bound. A watcher shows a counter based on 100 characters. Send hides
 * the keyboard and, for non-empty text, passes the text and the optional Comment from the
 * arguments to an InputDailog.OnClickListener. dismiss hides the keyboard before closing.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import me.shaohui.bottomdialog.BaseBottomDialog;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.KeyBoardUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 输入dialog
 */
public class LKEditDialog extends BaseBottomDialog implements Runnable, View.OnClickListener {


  /**
   * Same key for writing the bundle in newInstance and reading it in onCreate.
   */
  private static final String ARG_PARAM1 = "arg_param1";
  private EditText et_comment;
  private Comment mComment;
  private InputDailog.OnClickListener mClickListener;
  private TextView tv_num;

  /**
   * Keeping the comment in the arguments lets it survive fragment recreation; null is allowed and
   * passed on to the listener as null.
   */
  public static LKEditDialog newInstance(Comment comment) {
    LKEditDialog bottomDialog = new LKEditDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable(ARG_PARAM1, comment);
    bottomDialog.setArguments(bundle);
    return bottomDialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mComment = (Comment) getArguments().getSerializable(ARG_PARAM1);
    }
  }


  @Override
  public int getLayoutRes() {
    return R.layout.bbn_dialog_edit;
  }

  @Override
  public void bindView(View view) {
    et_comment = view.findViewById(R.id.et_comment);
    tv_num = view.findViewById(R.id.tv_num);
    // TYPE_CLASS_TEXT without the multi-line flag gives a single-line field, so the keyboard shows
    // the send action rather than a newline key.
    et_comment.setInputType(InputType.TYPE_CLASS_TEXT);
    et_comment.setImeOptions(EditorInfo.IME_ACTION_SEND);
    // Deferred so the keyboard request happens after the field is attached and can take focus.
    et_comment.post(this);
    et_comment.addTextChangedListener(new MyTextWatcher());
    et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The send action shows a toast, hides the keyboard and publishes non-empty text; empty
        // text is ignored without a message.
        if (actionId == EditorInfo.IME_ACTION_SEND){
          ToastUtil.showShort(ContextHolder.getContext(),"点击了Send");
          KeyBoardUtil.hide(et_comment);
          if (!TextUtils.isEmpty(et_comment.getText())) {
            String input = et_comment.getText().toString();
            if (mClickListener != null) {
              mClickListener.onPublishClick(mComment, input);
            }
          }
          // Returns false for send, leaving the event open to default handling; any other action
          // returns true and stops there.
          return false;
        }
        return true;
      }
    });
  }


  @Override
  public void run() {
    showSoftInput(et_comment);
  }

  public void showSoftInput(View view) {
    // The input service comes from the global context; without it the field is neither focused nor
    // given the keyboard.
    final InputMethodManager imm = (InputMethodManager)
            ContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    } else {
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      view.requestFocus();
      imm.showSoftInput(view, 0);
    }

  }


  @Override
  public void onClick(View v) {
    if (TextUtils.isEmpty(et_comment.getText().toString())) {
      Toast.makeText(getActivity(), "输入内容为空", Toast.LENGTH_LONG).show();
    } else {
      Editable editable = et_comment.getText();
      if (!TextUtils.isEmpty(editable)) {
        String input = editable.toString();
        if (mClickListener != null) {
          mClickListener.onPublishClick(mComment, input);
        }
      }
    }
  }


  @Override
  public void dismiss() {
    // Hides the keyboard while et_comment is still attached, then closes the dialog.
    KeyBoardUtil.hide(et_comment);
    super.dismiss();
  }


  private class MyTextWatcher implements TextWatcher {

    private CharSequence temp;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // The counter reads 100 minus the current length with a leading minus sign: 30 typed
      // characters give num 70 and the text "-70".
      int num =  100 - temp.length();
      tv_num.setText("-"+num);
      // Past 100 characters each edit shows the toast again; the text itself is not cut.
      if (temp.length() > 100) {
        ToastUtil.showShort(ContextHolder.getContext(), "输入的字数已超过限制");
      }
    }
  }


  public void setOnClickListener(InputDailog.OnClickListener clickListener) {
    this.mClickListener = clickListener;
  }


  public interface OnClickListener {
    void onPublishClick(Comment comment, String content);
  }
}
