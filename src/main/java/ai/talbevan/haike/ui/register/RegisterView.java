/*
 * Declares the callbacks a registration flow reports into. Requesting and checking a verify code,
 * registering, logging in, loading countries, fetching a token, loading user info and resetting a
 * password each have a success and a failure method. Bind login and third-party login have a
 * success method only. The verify-code and register successes hand back the phone, area code and
 * token values together with their result.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.CountryBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.LoginInfoBean;
import ai.talbevan.haike.bean.UserBean;

import java.util.List;

public interface RegisterView extends BaseView {
    void requestVerifyCodeSuccess(String token, String phone, String areaCode);

    void requestVerifyCodeFail(String description);

    void checkVerifyCodeSuccess(String verifyToken, String phone, String verifyCode, String areaCode);

    void checkVerifyCodeFail(String description);


    void registerSuccess(LoginInfoBean bean, String verifyToken, String phone, String areaCode);

    void registerFail(String description);


    void loginSuccess(LoginBean bean);

    void loginFail(String description);

    void getCountrySuccess(List<CountryBean> countryBeanList, List<String> letterList, boolean refresh);

    void getCountryFail();

    void getTokenSuccess(String newToken);

    void getTokenFail(String description);

    void binLoginSucc(LoginBean loginBean);


    void getUserInfoSucc(List<UserBean> userUserBeans);

    void getUserInfoFail();

    void thirdpartloginSucc(LoginBean loginBean);//thirdparty

    void resetPwdSuccess();

    void resetPwdFail(String description);

}
