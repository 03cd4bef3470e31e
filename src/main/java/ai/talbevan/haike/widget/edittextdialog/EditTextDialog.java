/*
 * Shows a bottom-anchored comment input as a DialogFragment with a send button and an emoji
 * keyboard. Callers get an instance, call initView(context, view, hint) to set the hint and
 * context and to close the dialog when the soft keyboard closes, set a click listener, then show
 * it. onCreateView inflates the layout and wires the views through initView(view, false). Send
 * hands the typed text to the listener, clears the field and dismisses. The lifecycle overrides
 * also report to the Sensors Data tracking helper.
 */
package ai.talbevan.haike.widget.edittextdialog;

import ai.talbevan.haike.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class EditTextDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the typed text when send is tapped; while it is null, send only clears the field
     * and closes.
     */
    private MyOnClickListener mListener;
    public MyEditText mInputEt;
    private Context mContext;
    private TextView mTvSend;
    private EmotionKeyboard emotionKeyboard;
    private LinearLayout ll_emotion;
    private ImageView img_reply_layout_emotion;
    private FrameLayout emotionView;
    private String mHint;
    private View mView;


    /**
     * Each call returns a new dialog; nothing is shared between calls.
     */
    public static EditTextDialog getEditTextDialogInstance() {
        return SingleInstance.getInstance();
    }


    /**
     * Must run before the dialog is shown, because onCreateView reads mHint and the text watcher
     * uses mContext to look up colors. The given view is only watched for the soft keyboard
     * closing.
     */
    public EditTextDialog initView(Context context, View view, String hint) {
        mHint = hint;
        mContext = context;
        initView(view);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the no-title theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_edit);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout size is not applied; onResume sets the
        // window size instead.
        View view = inflater.inflate(R.layout.dialog_comment_input, null);
        initView(view, false);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Asks for the soft keyboard to be shown when the window gets focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, once the dialog window exists, to make it full width and as tall as
        // its content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        InputMethodManager inputMethodManager = (InputMethodManager) mInputEt.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than only showing it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        FragmentTrackHelper.trackFragmentResume(this);
    }


    /**
     * Looks up the views, sets the hint only when one was given, and makes the send button follow
     * the text. The flag is unboxed, so it must not be null; the emoji keyboard is bound only when
     * it is false.
     */
    public EditTextDialog initView(View view, Boolean isPopuWindow) {
        mView = view;
        mInputEt = mView.findViewById(R.id.edit_text);
        if (!TextUtils.isEmpty(mHint)) {
            mInputEt.setHint(mHint);
        }
        mTvSend = mView.findViewById(R.id.tv_send);
        emotionView = mView.findViewById(R.id.emotion_layout);
        ll_emotion = mView.findViewById(R.id.ll_emoj);
        img_reply_layout_emotion = mView.findViewById(R.id.img_reply_layout_emotion);
        mTvSend.setOnClickListener(this);
        mInputEt.setFocusable(true);
        mInputEt.requestFocus();
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any single character, even a space, enables send and gives it the active color;
                // an empty field disables it with the muted color.
                if (s.length() >= 1) {
                    mTvSend.setEnabled(true);
                    mTvSend.setTextColor(mContext.getResources().getColor(R.color.fc5154));
                } else {
                    mTvSend.setEnabled(false);
                    mTvSend.setTextColor(mContext.getResources().getColor(R.color.a747779));
                }
            }
        });

        if (isPopuWindow == false) {
            bindToEmotionKeyboard();
        }
        return this;
    }

    private void initView(View view) {
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(view);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the soft keyboard closes the whole dialog.
                dismiss();
            }
        });


    }

    public EditTextDialog setHint(String name) {
        // Puts the Chinese word for reply before the name. Call this only after the views are
        // looked up, since mInputEt is null until then.
        mInputEt.setHint("回复" + name);
        return this;
    }

    @Override
    public void onClick(View v) {

        // The text is passed on as typed, not trimmed, then cleared before dismissing so the field
        // starts empty next time.
        if (v.getId() == R.id.tv_send) {
            String content = mInputEt.getText().toString();
            if (mListener != null)
                mListener.onClick(content);
            mInputEt.getText().clear();
            dismiss();
        }

        // Every click is reported, not only clicks on send.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public EditTextDialog setMyOnClickListener(MyOnClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface MyOnClickListener {

        void onClick(String content);

    }

    private static class SingleInstance {
        public static EditTextDialog getInstance() {
            return new EditTextDialog();
        }
    }

    private void bindToEmotionKeyboard() {
        // Uses the host activity, so the fragment must be attached; it is reached from
        // onCreateView, when that holds.
        emotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(emotionView)
                .bindToEditText(mInputEt)
                .bindToEmotionButton(img_reply_layout_emotion)
                .build();
    }


    /**
     * Each lifecycle and visibility override calls super first, then reports the event to the
     * tracking helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private EditTextDissmissListener editTextDissmissListener;

    public interface EditTextDissmissListener {

        void editTextContent(String editTextContent);

    }

}
