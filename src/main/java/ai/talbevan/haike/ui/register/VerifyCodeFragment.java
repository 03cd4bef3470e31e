/*
 * Full-screen dialog that collects a six-character verification code through six single-character
 * EditText boxes and hands the joined code to the caller. Typing one character into a box enables
 * and focuses the next box and disables the current one, so input moves one box at a time.
 * Releasing the delete key in boxes two to six clears and refocuses the previous box. When the
 * sixth box gets text, the six box contents are joined in order and passed to the
 * InputOverListener. resetEdit clears every box and returns focus to the first one so the caller
 * can ask for a new entry.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyFontTextView;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

public class VerifyCodeFragment extends BaseDialogFragment<BasePresenter> {

    @BindView(R.id.tv_verify_tip)
    MyFontTextView tipTv;
    @BindView(R.id.et_verify_code_1)
    EditText code1Edit;
    @BindView(R.id.et_verify_code_2)
    EditText code2Edit;
    @BindView(R.id.et_verify_code_3)
    EditText code3Edit;
    @BindView(R.id.et_verify_code_4)
    EditText code4Edit;
    @BindView(R.id.et_verify_code_5)
    EditText code5Edit;
    @BindView(R.id.et_verify_code_6)
    EditText code6Edit;

    /**
     * Set only through newInstance and shown inside the tip text in initView.
     */
    private String phoneNum;

    /**
     * Receives the joined code; when null, a filled last box reports nothing.
     */
    private InputOverListener inputOverListener;

    /**
     * Stores the phone and listener directly in fields, not in fragment arguments.
     */
    public static VerifyCodeFragment newInstance(String phone, InputOverListener l) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.phoneNum = phone;
        fragment.inputOverListener = l;
        return fragment;
    }

    @OnClick(R.id.iv_register_back)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background and MATCH_PARENT layout let the fragment's layout fill the
        // whole screen instead of a default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The first box is enabled and focused so input starts there; ADJUST_RESIZE lets the
        // window shrink above the soft keyboard.
        code1Edit.setEnabled(true);
        code1Edit.requestFocus();
        code1Edit.findFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        getDialog().getWindow().requestFeature(1);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_verify_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Html.fromHtml turns three font spans into colored text: a grey prefix saying the code
        // SMS was sent, the phone number in black, and a grey suffix saying the code is valid for
        // 10 minutes.
        tipTv.setText(Html.fromHtml(String.format("<font color=\"#A4AEB5\">%s</font><font color=\"#000000\">%s</font><font color=\"#A4AEB5\">%s</font>", "我们已向 ", phoneNum, " 发送验证码短信，该验证码10分钟内有效")));
    }

    @Override
    protected void setListener() {
        // Forward chain 1→2→3→4→5→6: each watcher advances from its own box to the next once that
        // box holds one character.
        code1Edit.addTextChangedListener(new VerifyCodeTextWatcher(code1Edit, code2Edit));
        code2Edit.addTextChangedListener(new VerifyCodeTextWatcher(code2Edit, code3Edit));
        code3Edit.addTextChangedListener(new VerifyCodeTextWatcher(code3Edit, code4Edit));
        code4Edit.addTextChangedListener(new VerifyCodeTextWatcher(code4Edit, code5Edit));
        code5Edit.addTextChangedListener(new VerifyCodeTextWatcher(code5Edit, code6Edit));
        code6Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires only on non-empty text, so clearing box six, as resetEdit does, reports
                // nothing. Boxes holding 1,2,3,4,5,6 produce "123456". Disabling box six and
                // hiding the keyboard stop further edits until resetEdit runs.
                if (inputOverListener != null && editable.toString().length() != 0) {
                    inputOverListener.inputCode(code1Edit.getText().toString() +
                            code2Edit.getText().toString() +
                            code3Edit.getText().toString() +
                            code4Edit.getText().toString() +
                            code5Edit.getText().toString() +
                            code6Edit.getText().toString());
                    code6Edit.setEnabled(false);
                    UIUtils.hideKeyboard(code6Edit);
                }
            }
        });

        // Backward chain: each listener sits on the box being edited and points to the box before
        // it; box one gets none because nothing precedes it.
        code2Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code1Edit, code2Edit));
        code3Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code2Edit, code3Edit));
        code4Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code3Edit, code4Edit));
        code5Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code4Edit, code5Edit));
        code6Edit.setOnKeyListener(new VerifyCodeOnKeyListener(code5Edit, code6Edit));

    }

    /**
     * setText("") on boxes one to five fires their watchers, which do nothing at length 0; box
     * six's watcher skips the callback for the same reason. Only box one is then re-enabled and
     * focused with the keyboard shown.
     */
    public void resetEdit(){
        code1Edit.setText("");
        code2Edit.setText("");
        code3Edit.setText("");
        code4Edit.setText("");
        code5Edit.setText("");
        code6Edit.setText("");

        code1Edit.setEnabled(true);
        code1Edit.setFocusable(true);
        code1Edit.requestFocus();
        code1Edit.findFocus();
        //软键盘自动弹出
        UIUtils.showKeyboard(code1Edit);

    }

    /**
     * After each change, if its own box holds exactly one character, it enables the next box,
     * moves focus and the keyboard there, and then disables its own box. At length 0 focus stays
     * where it is.
     */
    private static class VerifyCodeTextWatcher implements TextWatcher {

        EditText editText;
        EditText nextEditText;

        VerifyCodeTextWatcher(EditText editText, EditText nextEditText) {
            this.editText = editText;
            this.nextEditText = nextEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editText.getText().toString().length() == 1) {
                nextEditText.setEnabled(true);
                editText.clearFocus();
                nextEditText.requestFocus();
                nextEditText.findFocus();
                //软键盘自动弹出
                UIUtils.showKeyboard(nextEditText);
                editText.setEnabled(false);
            }
        }
    }


    /**
     * On the delete key's ACTION_UP, it clears the previous box, enables and focuses it with the
     * keyboard, and disables the current box. It returns true to consume that event. Other keys,
     * and the delete key's ACTION_DOWN, return false, so the EditText handles them normally.
     */
    private static class VerifyCodeOnKeyListener implements View.OnKeyListener {

        EditText lastEditText;
        EditText editText;

        public VerifyCodeOnKeyListener(EditText lastEditText, EditText editText) {
            this.lastEditText = lastEditText;
            this.editText = editText;
        }


        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                lastEditText.setText("");
                lastEditText.setEnabled(true);
                editText.clearFocus();
                lastEditText.requestFocus();
                lastEditText.findFocus();
                //软键盘自动弹出
                UIUtils.showKeyboard(lastEditText);
                editText.setEnabled(false);

                return true;
            }
            return false;
        }
    }

    /**
     * Receives the six box contents joined together once the last box is filled.
     */
    public interface InputOverListener{
        void inputCode(String code);
    }

}
