/*
 * Sends the login screen's network requests through RequestDataManager and reports each result to
 * the attached LoginView. Every public method returns at once if no view is attached. Each
 * callback checks mView again before using it, since it may have been cleared while the request
 * was pending. login and thirdlogin send the same request and differ only in the success method
 * they call. getToken also reads a code inside the response body to decide between success and
 * failure.
 */
package ai.talbevan.haike.ui.login;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AddressBaseResponse;
import ai.talbevan.haike.bean.AddressDictionaryBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.CountryBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.TokenInfoBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.NetMsgManager;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {


    /**
     * 获取国家列表
     */
    public void getCountry(final boolean isSelec) {
        if (mView == null) return;
        RequestDataManager.getCountry(mView, new OkGoJsonCallback<AddressBaseResponse>() {
            @Override
            public void dataSuccess(Response<AddressBaseResponse> response) {
                // Builds two parallel lists in the same order, skipping entries whose Chinese name
                // is empty. For data [A, "", B], both lists become [A, B].
                List<CountryBean> countryList = new ArrayList<>();
                List<String> countryName = new ArrayList<>();
                List<AddressDictionaryBean> listData = response.body().getData();
                for (int i = 0; i < listData.size(); i++) {
                    if (!TextUtils.isEmpty(listData.get(i).getCountryCnName())) {
                        countryList.add(new CountryBean(listData.get(i).getCountryCnName()));
                        countryName.add(listData.get(i).getCountryCnName());
                    }
                }
                if (mView == null) return;
                // isSelec is not used in this method; it is handed back to the view unchanged
                // together with the result.
                mView.getCountrySuccess(countryList, countryName, isSelec);
            }

            @Override
            public void dataError(Response<AddressBaseResponse> response) {
                if (mView != null)
                    mView.getCountryFail();
            }
        });
    }

    /**
     * 获取用户详细信息
     */
    public void getUserInfo(String mediaId) {
        if (mView == null) return;
        // Queries with the fixed type string "ugc" and the given media id.
        RequestDataManager.searchMediainfo("ugc", mediaId, new OkGoJsonCallback<BaseResponse<List<UserBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<UserBean>>> response) {
                if (mView == null) return;
                mView.getUserInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<UserBean>>> response) {
                if (mView == null) return;
                // A successful response that has no data list is reported as a failure, so
                // getUserInfoSucc always receives a non-null list.
                if (response.body().getData() == null) {
                    mView.getUserInfoFail();
                } else {
                    mView.getUserInfoSucc(response.body().getData());
                }
            }
        });
    }

    /**
     * 登录
     */
    public void login(Map<String, Object> params) {
        if (mView == null) return;
        RequestDataManager.login(params, mView, new OkGoJsonCallback<BaseResponse<LoginBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LoginBean>> response) {
                if (mView == null) return;
                // NetMsgManager.getErrorMsg turns the failed response into the message passed to
                // loginFail.
                mView.loginFail(NetMsgManager.getErrorMsg(response));
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LoginBean>> response) {
                if (mView == null) return;
                // The body's data is passed on without a null check.
                mView.loginSuccess(response.body().data);
            }
        });
    }

    /**
     * 第三方登录
     */
    public void thirdlogin(Map<String, Object> params) {
        if (mView == null) return;
        // Calls the same RequestDataManager.login as login with the caller's params; only the
        // success callback, thirdpartloginSucc, differs.
        RequestDataManager.login(params, mView, new OkGoJsonCallback<BaseResponse<LoginBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LoginBean>> response) {
                if (mView == null) return;
                mView.loginFail(NetMsgManager.getErrorMsg(response));
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LoginBean>> response) {
                if (mView == null) return;
                mView.thirdpartloginSucc(response.body().data);
            }
        });
    }

    /**
     * 获取用户token
     */
    public void getToken(String userID, String name, String url) {
        if (mView == null) return;
        RequestDataManager.getToken(userID, name,
                url, mView, new OkGoJsonCallback<BaseResponse<TokenInfoBean>>() {

                    @Override
                    public void dataSuccess(Response<BaseResponse<TokenInfoBean>> response) {
                        if (mView == null) return;
                        // Loading is dismissed before the body is examined, on the success path
                        // and on the error path alike.
                        mView.dismissLoading();
                        // If data is null, the view only has its loading dismissed and receives
                        // neither getTokenSuccess nor getTokenFail.
                        if (response.body().data != null) {
                            TokenInfoBean tokenInfoBean = response.body().data;
                            // A successful transport can still carry an error. Only code 200 in
                            // the body counts as success; any other code, such as 500, goes to
                            // getTokenFail with the body's error message passed through
                            // StrUtils.setString.
                            if (tokenInfoBean.getCode() == 200) {
                                mView.getTokenSuccess(StrUtils.setString(tokenInfoBean.getToken()));
                            } else {
                                mView.getTokenFail(StrUtils.setString(tokenInfoBean.getErrorMessage()));
                            }
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse<TokenInfoBean>> response) {
                        if (mView == null) return;
                        mView.dismissLoading();
                        // Transport-level failures get their message from
                        // NetMsgManager.getErrorMsg, not from the body.
                        mView.getTokenFail(NetMsgManager.getErrorMsg(response));
                    }
                });
    }
}
