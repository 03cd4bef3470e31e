/*
 * A full-screen dialog lets the user enter a password, toggle whether it is visible and confirm
 * it. Confirming passes the trimmed text to SettingPwdListener. After a submit the OK button stays
 * unclickable until the host calls setReset, which stops duplicate submits. The listener is set
 * only through newInstance.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.MyFontTextView;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

public class SettingPwdFragment extends BaseDialogFragment<BasePresenter> {

    @BindView(R.id.iv_setting_pwd_back)
    ImageView ivSettingPwdBack;
    @BindView(R.id.et_setting_pwd)
    EditText pwdEdit;
    @BindView(R.id.iv_setting_pwd_visible)
    ImageView pwdVisibleBtn;
    @BindView(R.id.tv_setting_pwd_ok)
    MyFontTextView okBtn;

    private SettingPwdListener settingPwdListener;

    public static SettingPwdFragment newInstance(SettingPwdListener settingPwdListener) {
        SettingPwdFragment fragment = new SettingPwdFragment();
        fragment.settingPwdListener = settingPwdListener;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background and a MATCH_PARENT size make the dialog cover the screen with
        // only its layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // requestFeature is only accepted before the window's content is added, so it is done in
        // this early hook.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_setting_pwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.iv_setting_pwd_back, R.id.iv_setting_pwd_visible, R.id.tv_setting_pwd_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_pwd_back:
                dismissAllowingStateLoss();
                break;
            case R.id.iv_setting_pwd_visible:
                // The icon's selected state tracks visibility: selected means plain text through
                // HideReturnsTransformationMethod, and unselected means masked through
                // PasswordTransformationMethod.
                if (pwdVisibleBtn.isSelected()) {
                    pwdVisibleBtn.setSelected(false);
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation method
                    // is swapped.
                    pwdEdit.setSelection(pwdEdit.getText().length());
                } else {
                    pwdVisibleBtn.setSelected(true);
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEdit.setSelection(pwdEdit.getText().length());
                }
                break;
            case R.id.tv_setting_pwd_ok:
                if (settingPwdListener != null) {
                    // Length is counted after trimming, so "  12345 " counts as 5 and is rejected,
                    // while 6 or more characters pass. On a short password a toast is shown and
                    // the dialog stays open. With a null listener an OK tap does nothing, and no
                    // length check runs.
                    if (pwdEdit.getText().toString().trim().length() < 6) {
                        UIUtils.showToast("密码设置不足6位");
                        break;
                    }
                    // The button is disabled before the listener is called so that a second tap
                    // cannot submit again. Only setReset makes it clickable again.
                    okBtn.setClickable(false);
                    settingPwdListener.settingPwdOk(pwdEdit.getText().toString().trim());
                    UIUtils.hideKeyboard(pwdEdit);
                }
                break;
        }
    }

    /**
     * Nothing else in this class makes okBtn clickable again, so the host must call this before
     * the user can submit another password.
     */
    public void setReset() {
        okBtn.setClickable(true);
    }

    public interface SettingPwdListener {
        void settingPwdOk(String pwd);
    }
}
