/*
 * Runs the withdrawal flow's network calls and reports back to the attached view. These calls
 * request a verification code, submit the withdrawal with phone and code, and fetch a temporary
 * token to connect the RongIM client. The first two skip work when no view is attached and check
 * the view again in each callback, because the reply may arrive after it detaches. Errors are
 * turned into display messages through NetMsgManager.
 */
package ai.talbevan.haike.ui.withdraw;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.RequestFrequentBean;
import ai.talbevan.haike.bean.TokenInfoBean;
import ai.talbevan.haike.net.NetMsgManager;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.UIUtils;

import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;

public class WithDrawPresenter extends BasePresenter<WithDrawView> {
    /**
     * The phone, country code and verify type are echoed back on success, so the view knows which
     * number and type the code was requested for.
     */
    public void requestVerifyCode(String ticket, String randstr, String phoneNum,
                                  String countryCode,
                                  String verifyType) {
        if (mView == null) {
            return;
        }
        // The view itself is passed to the request along with the callback.
        RequestDataManager.requestVerifyCode(ticket, randstr, phoneNum, countryCode, verifyType,
                mView, new OkGoJsonCallback<BaseResponse<RequestFrequentBean>>() {

                    @Override
                    public void dataError(Response<BaseResponse<RequestFrequentBean>> response) {
                        if (mView == null) {
                            return;
                        }
                        mView.requestVerifyCodeFail(NetMsgManager.getErrorMsg(response));
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<RequestFrequentBean>> response) {
                        // A code of "NO" only adds a toast with the server's desc, and success is
                        // not reported. The toast appears even if the view has detached.
                        if (response.body().data.getCode().equals("NO")) {

                            UIUtils.showToast(response.body().data.getDesc());
                            return;
                        }
                        if (mView == null) {
                            return;
                        }
                        mView.requestVerifyCodeSuccess(phoneNum, countryCode, verifyType);
                    }
                });
    }

    /**
     * Submits the withdrawal for the given phone and code; success carries no data, only the
     * outcome.
     */
    public void requestWithDraw(String phone,String code) {
        if (mView == null) {
            return;
        }
        RequestDataManager.requestWithDraw(phone,code,
                mView, new OkGoJsonCallback<BaseResponse>() {

                    @Override
                    public void dataError(Response<BaseResponse> response) {
                        if (mView == null) {
                            return;
                        }
                        mView.withDrawFail(NetMsgManager.getErrorMsg(response));
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse> response) {
                        if (mView == null) {
                            return;
                        }
                        mView.withDrawSucc();
                    }
                });
    }

    /**
     * This method does not check for a view, so it runs even when none is attached.
     */
    public void loginTemporaryToken() {
        RequestDataManager.getTemporaryToken(new OkGoJsonCallback<BaseResponse<TokenInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<TokenInfoBean>> response) {
                // A connection is attempted only when both the body and its data are present.
                if (response.body() != null) {
                    TokenInfoBean bean = response.body().data;
                    if (bean != null) {
                        // The callback passed is null, so the connection result is not observed
                        // here.
                        RongIM.connect(bean.getToken(), null);
                    }
                }
            }

            // Failures are ignored: no connection is attempted and nothing is reported.
            @Override
            public void dataError(Response<BaseResponse<TokenInfoBean>> response) {

            }
        });
    }
}
