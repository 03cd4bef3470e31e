/*
 * Bottom-sheet comment input showing the logged-in user's name and avatar. A Comment passed to
 * newInstance goes through the fragment arguments and is handed back with the typed text when
 * publish is tapped. Once the view is bound, a posted run() focuses the field and opens the
 * keyboard. A text watcher copies the input into a second text view and turns the publish button
 * blue or grey. Callers register an InputDailog.OnClickListener. Publishing does not close the
 * dialog, and dismiss hides the keyboard before closing.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import me.shaohui.bottomdialog.BaseBottomDialog;
import com.bumptech.glide.Glide;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.KeyBoardUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 输入dialog
 */
public class EditDialog extends BaseBottomDialog implements Runnable, View.OnClickListener {


  /**
   * Same key is used to write the bundle in newInstance and to read it in onCreate.
   */
  private static final String ARG_PARAM1 = "arg_param1";
  private EditText et_comment;
  private Comment mComment;
  private TextView btn_publish;
  private InputDailog.OnClickListener mClickListener;
  private TextView tv_content;

  /**
   * The Comment goes in the arguments bundle rather than a field, so it is restored when the
   * system recreates the fragment; a null comment is stored as is and read back as null.
   */
  public static EditDialog newInstance(Comment comment) {
    EditDialog bottomDialog = new EditDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable(ARG_PARAM1, comment);
    bottomDialog.setArguments(bundle);
    return bottomDialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // mComment stays null when no comment was given, and that null is passed to onPublishClick
      // as is.
      mComment = (Comment) getArguments().getSerializable(ARG_PARAM1);
    }
  }


  @Override
  public int getLayoutRes() {
    return R.layout.tsd_dialog_input;
  }

  @Override
  public void bindView(View view) {
    et_comment = view.findViewById(R.id.et_comment);
    btn_publish = view.findViewById(R.id.btn_publish);
    tv_content = view.findViewById(R.id.et_here_speak);
    TextView tv_name = view.findViewById(R.id.tv_name);
    TsdCircleImageView iv_avatar = view.findViewById(R.id.iv_avatar);
    // Posting defers run() until the field is attached, so the keyboard request reaches a view
    // that can take focus; asking directly in bindView could be ignored.
    et_comment.post(this);
    btn_publish.setOnClickListener(this);
    et_comment.addTextChangedListener(new MyTextWatcher());
    // Without a logged-in user the name view and the avatar keep their layout defaults.
    User loginUser = ContextHolder.getUser();
    if (loginUser != null) {
      tv_name.setText(String.valueOf(loginUser.getNick()));
    }
    setAvatar(iv_avatar);
  }

  private void setAvatar(ImageView iv_avatar) {
    User loginUser = ContextHolder.getUser();
    if (loginUser == null) {
      return;
    }
    Glide.with(ContextHolder.getContext())
            .load(loginUser.getAvatar_url())
            .into(iv_avatar);
  }


  @Override
  public void run() {
    showSoftInput(et_comment);
  }

  public void showSoftInput(View view) {
    // Uses the global context from ContextHolder rather than the dialog's activity; if the input
    // service is missing, the field is not focused at all.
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
    // Empty text only shows a toast. Non-empty text goes to the listener with mComment, and the
    // dialog stays open, so the caller must dismiss it.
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
    // The keyboard is hidden first, while et_comment is still attached to the window.
    KeyBoardUtil.hide(et_comment);
    super.dismiss();
  }


  /**
   * Styles the publish button and mirrors the text into tv_content on every edit; it does not cut
   * the text or block publishing.
   */
  private class MyTextWatcher implements TextWatcher {

    private CharSequence temp;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // afterTextChanged reads its length from whatever sequence was stored here.
      temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

      // Empty input gives the grey button and a cleared mirror; any other length gives the blue
      // button and a copy of the text.
      if (temp.length() == 0) {
        btn_publish.setBackgroundResource(R.drawable.tsd_shape_pubsh_gay);
        tv_content.setText("");
      } else {
        btn_publish.setBackgroundResource(R.drawable.tsd_shape_pubsh_blue);
        tv_content.setText(temp);
      }
      // Above 100 characters each further edit shows the toast again; at 101 characters the text
      // is still published in full.
      if (temp.length() > 100) {
        ToastUtil.showShort(ContextHolder.getContext(), "输入的字数已超过限制");
      }
    }
  }


  /**
   * Takes InputDailog's listener type, so one listener works for both dialogs.
   */
  public void setOnClickListener(InputDailog.OnClickListener clickListener) {
    this.mClickListener = clickListener;
  }


  public interface OnClickListener {
    void onPublishClick(Comment comment, String content);
  }
}
