/*
 * Comment input built as a DialogFragment that creates its own Dialog, pinned to the bottom at
 * full width with the background dimmed. The optional Comment to reply to travels through the
 * fragment arguments; when present it puts the replied user's nick in the hint, and it is returned
 * to the listener with the typed text. The publish button only hands text to the listener. The
 * caller can then call showPubLishLoading and must dismiss the dialog itself. dismiss hides the
 * keyboard 200 ms after the dialog closes.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import com.bumptech.glide.Glide;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.KeyBoardUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class InputDailog extends DialogFragment {

    private Button btn_publish;
    private OnClickListener mClickListener;
    private ProgressBar mProgressBar;
    private EditText et_comment;
    private TsdCircleImageView mCircleImageView;
    /**
     * Same key written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "arg_param1";
    private TextView et_here_speak;
    private Comment mComment;

    /**
     * Keeping the comment in the arguments lets it come back after the system recreates the
     * fragment; onCreate runs before onCreateDialog, so mComment is set before the hint is chosen.
     */
    public static InputDailog newInstance(Comment comment) {
        InputDailog   fragment = new InputDailog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, comment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mComment = (Comment) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    /**
     * Runs at the end of onCreateDialog, after the content view is in place, so all three lookups
     * find their views in the inflated layout.
     */
    private void initView(View view) {
        mCircleImageView = (TsdCircleImageView) view.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        et_here_speak = (TextView) view.findViewById(R.id.et_here_speak);
        //设置用户信息
        User user = ContextHolder.getUser();
        if (user != null) {
            tv_name.setText(String.valueOf(user.getNick()));
        }
        setAvatar();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built by hand with the tsd_BottomDialog theme; onCreateView is not used.
        Dialog dialog = new Dialog(getActivity(), R.style.tsd_BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置没标题
        View view = View.inflate(getActivity(), R.layout.tsd_dialog_input, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Called after setContentView, once the dialog has a window whose attributes can be
        // changed.
        setWindow(dialog.getWindow());
        et_comment = (EditText) view.findViewById(R.id.et_comment);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        //如果mComment不为null，则显示回复
        if (mComment != null) {
            // A non-null mComment means this is a reply, so the hint names the user being replied
            // to; otherwise the layout's own hint stays.
            et_comment.setHint("回复:" + mComment.userNick);
        }
        btn_publish = (Button) view.findViewById(R.id.btn_publish);
        et_comment.addTextChangedListener(new MyTextWatcher());
        // Empty text only shows a toast; otherwise the text and mComment go to the listener, and
        // the dialog stays open and the progress bar hidden until the caller acts.
        btn_publish.setOnClickListener(new View.OnClickListener() {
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
        });
        /** * 触发键盘弹出 */
        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        et_comment.requestFocus();
        initView(view);
        return dialog;
    }

    private void setWindow(Window window) {
        // Bottom gravity and MATCH_PARENT width make the dialog a full-width bottom bar; dimAmount
        // 0.5 only has an effect because FLAG_DIM_BEHIND is added after the attributes are set.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 设置用户头像
     */
    private void setAvatar() {
        User user = ContextHolder.getUser();
        if (user == null) {
            return;
        }
        // Loads through the fragment's activity, so this must run while the fragment is attached,
        // as it does inside onCreateDialog.
        Glide.with(getActivity())
                .load(user.getAvatar_url())
                .into(mCircleImageView);
    }


    @Override
    public void dismiss() {
        // The activity is kept before dismissing, so the delayed runnable still has it after the
        // fragment has been removed and getActivity may return null.
        final FragmentActivity activity = getActivity();
        super.dismiss();
        // The Handler is bound to the calling thread's looper, which is the main thread here; the
        // keyboard is hidden 200 ms after super.dismiss.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtil.hide(activity);
            }
        }, 200L);
    }


    /**
     * 展示发布过程中的加载动画
     */
    public void showPubLishLoading() {
        // mProgressBar is only set in onCreateDialog, so a call before the dialog is created does
        // nothing.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same logic as in EditDialog: empty text gives the grey button and an empty mirror, otherwise
     * the blue button and a copy in et_here_speak; over 100 characters only shows a toast.
     */
    private class MyTextWatcher implements TextWatcher {

        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The stored sequence is what afterTextChanged measures.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (temp.length() == 0) {
                btn_publish.setBackgroundResource(R.drawable.tsd_shape_pubsh_gay);
                et_here_speak.setText("");
            } else {
                btn_publish.setBackgroundResource(R.drawable.tsd_shape_pubsh_blue);
                et_here_speak.setText(temp);
            }
            if (temp.length() > 100) {
                ToastUtil.showShort(ContextHolder.getContext(), "输入的字数已超过限制");
            }
        }
    }


    /**
     * A listener set after the dialog is shown still works, because the publish click reads
     * mClickListener when it happens.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }


    public interface OnClickListener {
        void onPublishClick(Comment comment, String content);
    }
}
