/*
 * Callbacks through which ChangePwdPresenter reports results: a success and a failure method for
 * requesting a code, checking it and changing the password.
 */
package ai.talbevan.haike.ui.changepwd;

import ai.talbevan.haike.base.view.BaseView;

interface ChangePwdView extends BaseView {

    void requestVerifyCodeFail(String errorMsg);

    void checkVerifyCodeSuccess(String phoneNum, String countryCode, String verifyCode);

    void requestVerifyCodeSuccess(String phoneNum, String countryCode);

    void checkVerifyCodeFail(String errorMsg);

    void modifySuccess();

    void modifyFail(String errorMsg);
}
