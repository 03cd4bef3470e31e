/*
 * Sends the three change-password requests through RequestDataManager, each tagged with the
 * "retrieve_pwd" scene, and turns every reply into one ChangePwdView callback. The callbacks
 * capture the phone and code values passed in and hand them back on success, so the view can carry
 * them to the next step. Each method does nothing when no view is attached.
 */
package ai.talbevan.haike.ui.changepwd;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.RequestFrequentBean;
import ai.talbevan.haike.net.NetMsgManager;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

class ChangePwdPresenter extends BasePresenter<ChangePwdView> {

    /**
     * ticket and randstr come from a passed captcha; network errors are reported with the message
     * from NetMsgManager.
     */
    public void requestVerifyCode(String ticket, String randstr, final String phoneNum, final String countryCode) {
        if (mView == null) {
            return;
        }
        RequestDataManager.requestVerifyCode(ticket, randstr, phoneNum, countryCode, "retrieve_pwd", mView, new OkGoJsonCallback<BaseResponse<RequestFrequentBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<RequestFrequentBean>> response) {
                // A "NO" code is reported as a failure with its desc; no countdown starts.
                if (response.body().data.getCode().equals("NO")) {
                    mView.requestVerifyCodeFail(response.body().data.getDesc());
                    return;
                }
                mView.requestVerifyCodeSuccess(phoneNum, countryCode);
            }

            @Override
            public void dataError(Response<BaseResponse<RequestFrequentBean>> response) {
                mView.requestVerifyCodeFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void checkVerifyCode(final String phoneNum, final String countryCode, final String verifyCode) {
        if (mView == null) {
            return;
        }
        // countryCode is not sent in this request but is returned in checkVerifyCodeSuccess, so
        // the view keeps it for the next step.
        RequestDataManager.checkVerifyCode(phoneNum, "retrieve_pwd", verifyCode, mView, new OkGoJsonCallback<
                BaseResponse>() {

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.checkVerifyCodeSuccess(phoneNum, countryCode, verifyCode);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.checkVerifyCodeFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    /**
     * On success the view closes; on error the message goes to modifyFail, where the view resets
     * the password fragment.
     */
    public void modify(String phoneNum, String pwdStr, String verifyCode) {
        if (mView == null) {
            return;
        }
        RequestDataManager.modify(phoneNum, pwdStr, verifyCode, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                mView.modifySuccess();
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.modifyFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }
}
