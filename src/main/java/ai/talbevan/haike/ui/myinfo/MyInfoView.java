/*
 * Callbacks through which the presenter returns profile fetch, upload and save results to the
 * screen, one success and one failure each, plus logoutSuccess.
 */
package ai.talbevan.haike.ui.myinfo;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.LoginBean;

import java.util.List;

interface MyInfoView extends BaseView {
    void getMyInfoSuccess(BaseResponse<LoginBean> loginBeanBaseResponse);

    void getMyInfoFail();

    void updateFileSuccess(List<String> data);

    void updateFileFail();

    void updateInfoSuccess();

    void updateInfoFail(String errMsg);

    void logoutSuccess();
}
