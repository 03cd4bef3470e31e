/*
 * Fetches one page of "system" messages through RequestDataManager and passes the result to
 * MsgSysView together with the requested page number. The fragment uses that number to tell a
 * first-page reload from a later page. Failures are reported as either a timeout or any other
 * error, which selects the empty view the fragment shows.
 */
package ai.talbevan.haike.ui.msg.system;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.MyMsgSysResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

class MsgSysPresenter extends BasePresenter<MsgSysView> {

    public void loadSysMsg(int pageNum){
        if (mView == null){
            return;
        }
        RequestDataManager.getMessageSysContentsPage("system",pageNum, new OkGoJsonCallback<MyMsgSysResponse>() {
            @Override
            public void dataError(Response<MyMsgSysResponse> response) {
                // StrUtils.isTimeOut decides the flag, and true makes the fragment show empty view
                // type 1 instead of type 2.
                if (StrUtils.isTimeOut(response)){
                    mView.loadSysMsgFail(true);
                }else  {
                    mView.loadSysMsgFail(false);
                }
            }

            @Override
            public void dataSuccess(Response<MyMsgSysResponse> response) {
                if (mView == null) {
                    return;
                }
                // A missing response, body or data list is reported as a non-timeout failure
                // rather than as an empty success.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    mView.loadSysMsgFail(false);
                    return;
                }
                if (response != null && response.body() != null && mView != null) {
                    // pageNum here is the requested page captured from the method parameter, not a
                    // value read from the response.
                    mView.loadSysMsgSuccess(response.body().getData(),pageNum);
                }
            }
        });
    }

}
