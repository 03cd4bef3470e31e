/*
 * A bottom dialog with one text field and a send button for typing a message. When the dialog
 * shows, a Timer task asks the input method to show the keyboard 100 ms later, onStart also calls
 * UIUtils.showKeyboard, and dismissing the dialog hides the keyboard. Send passes the trimmed text
 * to the listener set through setOnSendClickListener, then clears the field and dismisses the
 * dialog. If the field gains focus while MyInfoManager has no user info, LoginActivity is opened.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.UIUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Timer;
import java.util.TimerTask;

public class SoftKeyboardDialogFragment extends BaseDialogFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * May be null; send then only clears the field and dismisses the dialog.
     */
    private OnSendClickListener onSendClickListener;
    private Context context;
    /**
     * Created on the first show and reused on later shows; onDestroy cancels it.
     */
    private Timer timer;

    public static SoftKeyboardDialogFragment newInstance(Context context) {
        SoftKeyboardDialogFragment frag = new SoftKeyboardDialogFragment();
        frag.context = context;
        return frag;
    }

    @Override
    protected void setListener() {
        // setListener dereferences editText and tv_send directly, so it must run after those bound
        // fields have been set.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                UIUtils.hideKeyboard(editText);
            }
        });
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (timer == null){
                    timer = new Timer();
                }
                // The task runs on the Timer thread 100 ms after the dialog shows. editText is
                // checked for null because unbinding clears that field.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (editText != null && editText.getContext() != null){
                            InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editText, 0);
                        }
                    }
                },100);
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendClickListener != null) {
                    // The text is trimmed and may be empty; the listener receives it either way.
                    onSendClickListener.send(editText.getText().toString().trim());
                }
                editText.setClickable(false);
                // Clearing happens after the listener has read the text, so this order must be
                // kept.
                editText.getText().clear();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //编辑框内容监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text sets the send label and the typed text to their active colours.
                // Empty text puts the send label back and sets the hint colour.
                if (!TextUtils.isEmpty(editText.getText().toString())) { //编辑框有内容
                    tv_send.setTextColor(Color.parseColor("#FC5154"));
                    editText.setTextColor(Color.parseColor("#111010"));
                } else {
                    tv_send.setTextColor(Color.parseColor("#747779"));
                    editText.setHintTextColor(Color.parseColor("#9B9998"));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //获得焦点时未登录则跳转登录
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus is checked; losing focus does nothing.
                if (b) {
                    if (MyInfoManager.getUserInfo() == null) {
                        goActivity(LoginActivity.class);
                    }
                }
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area; the look comes from the BottomDialog
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelling drops a keyboard request that is still pending; setting the field to null
            // lets a later show create a new timer.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // Without a window, both the layout change and the keyboard request below are skipped.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();

        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width, height that wraps its content, and bottom gravity place the dialog as a
        // strip along the bottom of the screen.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        UIUtils.showKeyboard(editText);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the dialog talks to its listener directly.
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_soft_keyboard;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Implemented by the host to receive the trimmed text when send is tapped.
     */
    public interface OnSendClickListener {
        void send(String content);
    }


    public void setOnSendClickListener(OnSendClickListener listener) {
        this.onSendClickListener = listener;
    }
}
