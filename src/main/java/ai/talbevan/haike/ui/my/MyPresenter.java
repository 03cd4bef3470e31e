/*
 * Fetches the current user's profile and new system-message counts through RequestDataManager and
 * reports each result to the attached MyView. Each request returns early when no view is attached.
 * The profile callbacks check mView again because they run later, after the request returns.
 * getMyInfo turns every unusable reply into getMyInfoFail. getNewSysMsg reports only successful,
 * non-null data and stays silent otherwise.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.MyMsgResponse;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

import java.util.List;

public class MyPresenter extends BasePresenter<MyView> {


    /**
     * searchType and media_id go unchanged to searchMediainfo. The reply is a list, and only its
     * first element is passed to the view.
     */
    public void getMyInfo(String searchType, String media_id) {
        if (mView == null)
            return;

        RequestDataManager.searchMediainfo(searchType, media_id, new OkGoJsonCallback<BaseResponse<List<UserBean>>>() {

            @Override
            public void dataError(Response<BaseResponse<List<UserBean>>> response) {
                if (mView == null)
                    return;

                mView.getMyInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<UserBean>>> response) {
                if (mView == null)
                    return;

                List<UserBean> userBeans = response.body().getData();

                // A null list, an empty list and a null first element all end in getMyInfoFail, so
                // each successful response gives the attached view exactly one callback.
                if (userBeans == null) {
                    mView.getMyInfoFail();
                } else {
                    if (userBeans.size() > 0) {
                        if(null != userBeans.get(0)){
                            mView.getMyInfoSuccess(userBeans.get(0));
                        } else {
                            mView.getMyInfoFail();
                        }
                    } else {
                        mView.getMyInfoFail();
                    }
                }
            }
        });
    }


    public void getNewSysMsg() {
        if (mView == null)
            return;
        RequestDataManager.getNewSysMsg(new OkGoJsonCallback<MyMsgResponse>() {
            @Override
            public void dataSuccess(Response<MyMsgResponse> response) {

                // Null data is dropped without notifying the view. dataError is empty too, so the
                // view hears only of a fetch that succeeded with data.
                if (response.body().getData() == null) {
                    return;
                }
                if (mView != null)
                    mView.getNewSysMsgSuccess(response.body().getData());
            }

            @Override
            public void dataError(Response<MyMsgResponse> response) {

            }
        });
    }

}
