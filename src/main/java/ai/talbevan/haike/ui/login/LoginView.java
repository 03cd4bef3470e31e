package ai.talbevan.haike.ui.login;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.CountryBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.UserBean;

import java.util.List;

/**
 * Callbacks LoginPresenter calls only while its mView is non-null. In getCountrySuccess, isSelect
 * echoes getCountry's flag, and countryList and countryName are index-aligned. getUserInfoSucc may
 * receive an empty list.
 */
public interface LoginView extends BaseView {

    /**
     * 第三方登录
     *
     * @param loginBean
     */
    void thirdpartloginSucc(LoginBean loginBean);

    /**
     * 登录
     *
     * @param loginBean
     */
    void loginSuccess(LoginBean loginBean);

    /**
     * 登录失败
     *
     * @param msg
     */
    void loginFail(String msg);

    /**
     * 获取国家信息成功
     *
     * @param countryList
     * @param countryName
     * @param isSelect
     */
    void getCountrySuccess(List<CountryBean> countryList, List<String> countryName, boolean isSelect);

    /**
     * 获取国家信息失败
     */
    void getCountryFail();

    /**
     * 获取token成功
     */
    void getTokenSuccess(String s);

    /**
     * 获取token失败
     */
    void getTokenFail(String s);

    /**
     * 获取用户信息成功
     *
     * @param userBean
     */
    void getUserInfoSucc(List<UserBean> userBean);

    /**
     * 获取用户失败
     */
    void getUserInfoFail();
}
