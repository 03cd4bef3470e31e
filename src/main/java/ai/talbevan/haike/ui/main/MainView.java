/*
 * Callbacks through which MainPresenter delivers main-screen results, each invoked only while the
 * view is still attached.
 */
package ai.talbevan.haike.ui.main;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.CheckVersionResponse;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.bean.HomeBean;
import ai.talbevan.haike.bean.OSSBean;
import ai.talbevan.haike.bean.ProtocolBean;
import ai.talbevan.haike.bean.UserBean;

import java.util.List;

interface MainView extends BaseView {
    void getMyInfoSuccess(UserBean bean);

    void getNewRedMsgSuccess(int count);

    void getNewSysMsgSuccess();

    void getCircleMessage(CircleBean data);

    void getHomePoint(HomeBean data);

    /**
     * Also receives null when the protocol request fails.
     */
    void protocolSuccess(ProtocolBean data);

    void checkVersionSuccess(CheckVersionResponse.DataBean data);

    void getOSSList(List<OSSBean> data);

    void getCircleFail();

    void loadFail();
}
