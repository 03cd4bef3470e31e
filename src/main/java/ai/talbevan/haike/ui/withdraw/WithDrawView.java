/*
 * Results of the withdrawal presenter: the verification-code request and the withdrawal itself,
 * each either succeeding or failing with a message.
 */
package ai.talbevan.haike.ui.withdraw;

import ai.talbevan.haike.base.view.BaseView;

public interface WithDrawView extends BaseView {
    void requestVerifyCodeFail(String msg);

    void requestVerifyCodeSuccess(String phoneNum, String countryCode, String verifyType);

    void withDrawSucc();

    void withDrawFail(String msg);
}
