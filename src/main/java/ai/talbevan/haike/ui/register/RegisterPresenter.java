/*
 * Runs the register, login and account screen's network calls through RequestDataManager and
 * reports each result to a RegisterView. Every method returns at once when mView is null, and most
 * callbacks check mView again because they run after the request completes. Besides country lookup
 * and user lookup, the methods cover verification codes, registration, password reset, phone and
 * third-party login, and token fetching. Several methods echo their own arguments, such as the
 * phone number or the country code, back to the view with the result, so the view knows which
 * input a reply belongs to. Error texts are built from the failed response by
 * NetMsgManager.getErrorMsg.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AddressBaseResponse;
import ai.talbevan.haike.bean.AddressDictionaryBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.CountryBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.LoginInfoBean;
import ai.talbevan.haike.bean.RequestFrequentBean;
import ai.talbevan.haike.bean.TokenInfoBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.NetMsgManager;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * 获取国家列表
     */
    public void getCountry(boolean show) {
        if (mView==null){
            return;
        }
        RequestDataManager.getCountry(mView, new OkGoJsonCallback<AddressBaseResponse>() {
            @Override
            public void dataSuccess(Response<AddressBaseResponse> response) {
                if (response.body() != null) {
                    // Both lists are filled in the same pass and only for entries whose CN name is
                    // non-empty, so index i in each refers to the same country. For example, data
                    // names "A", "", "B" produce two entries in each list.
                    List<CountryBean> countryList = new ArrayList<>();
                    List<String> countryNameList = new ArrayList<>();
                    List<AddressDictionaryBean> addressDictionaryBeans = response.body().getData();
                    for (int i = 0; i < addressDictionaryBeans.size(); i++) {
                        if (!TextUtils.isEmpty(addressDictionaryBeans.get(i).getCountryCnName())) {
                            countryList.add(new CountryBean(addressDictionaryBeans.get(i).getCountryCnName()));
                            countryNameList.add(addressDictionaryBeans.get(i).getCountryCnName());
                        }
                    }
                    // The null check comes after the lists are built. If the view has gone by
                    // then, the built lists are simply dropped.
                    if (mView==null){
                        return;
                    }
                    mView.getCountrySuccess(countryList, countryNameList, show);
                }
            }

            // A failed country request leaves the view with no callback at all.
            @Override
            public void dataError(Response<AddressBaseResponse> response) {

            }
        });
    }

    public void requestVerifyCode(String ticket, String randstr, final String phoneNum, final String countryCode, final String verifyType) {
        if (mView==null){
            return;
        }
        RequestDataManager.requestVerifyCode(ticket, randstr, phoneNum, countryCode, verifyType, mView, new OkGoJsonCallback<BaseResponse<RequestFrequentBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<RequestFrequentBean>> response) {
                // A "NO" code only shows its desc as a toast; the view is not told the code
                // request succeeded.
                if (response.body().data.getCode().equals("NO")) {
                    UIUtils.showToast(response.body().data.getDesc());
                    return;
                }
                if (mView==null){
                    return;
                }
                // The phone number, country code and verify type are the ones given to this call,
                // passed back so the view can continue with the same input.
                mView.requestVerifyCodeSuccess(phoneNum, countryCode, verifyType);
            }

            @Override
            public void dataError(Response<BaseResponse<RequestFrequentBean>> response) {
                if (mView==null){
                    return;
                }
                mView.requestVerifyCodeFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void getUserInfo(String media_id) {
        if (mView==null){
            return;
        }
        // This request takes "ugc" and the media id and, unlike the other calls here, is not given
        // mView.
        RequestDataManager.searchMediainfo("ugc", media_id, new OkGoJsonCallback<BaseResponse<List<UserBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<UserBean>>> response) {
                if (mView==null){
                    return;
                }
                // Only a null data list counts as a failure. An empty list still goes to
                // getUserInfoSucc.
                if (response.body().getData() == null) {
                    mView.getUserInfoFail();
                } else {
                    mView.getUserInfoSucc(response.body().getData());
                }
            }

            @Override
            public void dataError(Response<BaseResponse<List<UserBean>>> response) {
                if (mView==null){
                    return;
                }
                mView.getUserInfoFail();
            }
        });
    }

    public void checkVerifyCode(final String phoneNum, final String countryCode, final String verifyCode, final String type) {
        if (mView==null){
            return;
        }
        // countryCode is not sent with the check. It is held only to be passed back to
        // checkVerifyCodeSuccess together with the other inputs.
        RequestDataManager.checkVerifyCode(phoneNum, type, verifyCode, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                if (mView==null){
                    return;
                }
                mView.checkVerifyCodeSuccess(phoneNum, countryCode, verifyCode, type);
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                if (mView==null){
                    return;
                }
                mView.checkVerifyCodeFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }


    public void bindThirdLogin(Map<String, Object> params) {
        if (mView==null){
            return;
        }
        // This uses the thirdpartlogin endpoint, and success goes to binLoginSucc. A failure
        // shares loginFail with login and thirdlogin.
        RequestDataManager.thirdpartlogin(params, mView, new OkGoJsonCallback<BaseResponse<LoginBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginBean>> response) {
                if (mView==null){
                    return;
                }
                mView.binLoginSucc(response.body().getData());
            }

            @Override
            public void dataError(Response<BaseResponse<LoginBean>> response) {
                if (mView==null){
                    return;
                }
                mView.loginFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void thirdlogin(Map<String, Object> params) {
        if (mView==null){
            return;
        }
        // This calls the same RequestDataManager.login endpoint as login. It differs only in the
        // status check and the success callback below.
        RequestDataManager.login(params, mView, new OkGoJsonCallback<BaseResponse<LoginBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginBean>> response) {
                if (mView==null){
                    return;
                }
                // A success response whose HTTP code is anything other than 200, for example 201,
                // reaches no view callback.
                if (response.code() == 200) {
                    mView.thirdpartloginSucc(response.body().data);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<LoginBean>> response) {
                if (mView==null){
                    return;
                }
                mView.loginFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }


    public void register(final String phoneNum, final String countryCode, final String pwdStr, String verifyCode) {
        if (mView==null){
            return;
        }
        RequestDataManager.register(phoneNum, countryCode, pwdStr, verifyCode, mView, new OkGoJsonCallback<BaseResponse<LoginInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginInfoBean>> response) {
                if (mView==null){
                    return;
                }
                // The phone number, country code and password passed in are returned together with
                // the server data.
                mView.registerSuccess(response.body().data, phoneNum, countryCode, pwdStr);
            }

            @Override
            public void dataError(Response<BaseResponse<LoginInfoBean>> response) {
                if (mView==null){
                    return;
                }
                mView.registerFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void resetPwd(String phoneNum, String countryCode, String pwdStr, String verifyCode) {
        if (mView==null){
            return;
        }
        RequestDataManager.resetPwd(phoneNum, countryCode, pwdStr, verifyCode, mView, new OkGoJsonCallback<BaseResponse<LoginInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginInfoBean>> response) {
                if (mView==null){
                    return;
                }
                // Any data in the reset response is ignored. The view is only told that the reset
                // succeeded.
                mView.resetPwdSuccess();
            }

            @Override
            public void dataError(Response<BaseResponse<LoginInfoBean>> response) {
                if (mView==null){
                    return;
                }
                mView.resetPwdFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void login(Map<String, Object> params) {
        if (mView==null){
            return;
        }
        RequestDataManager.login(params, mView, new OkGoJsonCallback<BaseResponse<LoginBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<LoginBean>> response) {
                if (mView==null){
                    return;
                }
                mView.loginSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<LoginBean>> response) {
                if (mView==null){
                    return;
                }
                mView.loginFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }

    public void getToken(String userId, String userName, String icon) {
        if (mView==null){
            return;
        }
        RequestDataManager.getToken(userId, userName, icon, mView, new OkGoJsonCallback<BaseResponse<TokenInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<TokenInfoBean>> response) {
                if (mView==null){
                    return;
                }
                // The loading indicator is dismissed before the result is checked. So a response
                // with null data still clears the loading state, even though neither
                // getTokenSuccess nor getTokenFail is called.
                mView.dismissLoading();
                if (response.body().data != null) {
                    TokenInfoBean tokenInfo = response.body().data;
                    // 200 here is the code inside the token data, separate from the HTTP status.
                    // Any other value is reported with the token's own error message.
                    if (tokenInfo.getCode() == 200) {
                        mView.getTokenSuccess(StrUtils.setString(tokenInfo.getToken()));
                    } else {
                        mView.getTokenFail(StrUtils.setString(tokenInfo.getErrorMessage()));
                    }
                }
            }
            @Override
            public void dataError(Response<BaseResponse<TokenInfoBean>> response) {
                if (mView==null){
                    return;
                }
                // On a failed request the loading indicator is also dismissed, and then the error
                // text from NetMsgManager is passed to getTokenFail.
                mView.dismissLoading();
                mView.getTokenFail(NetMsgManager.getErrorMsg(response));
            }
        });
    }
}
