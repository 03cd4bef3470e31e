/*
 * Fetches, uploads and saves the stored user's profile through RequestDataManager and reports each
 * outcome to the attached MyInfoView, and also connects RongIM with a temporary token. Each
 * request except the token one returns without sending anything when no view is attached; the
 * callbacks then call mView from dataError or dataSuccess. getMyInfo also writes the fetched
 * profile into MyInfoManager, state that other code reads.
 */
package ai.talbevan.haike.ui.myinfo;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.PutImagesResponse;
import ai.talbevan.haike.bean.TokenInfoBean;
import ai.talbevan.haike.net.NetMsgManager;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.login.LoginManager;
import ai.talbevan.haike.ui.my.MyInfoManager;

import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;

import java.io.File;

class MyInfoPresenter extends BasePresenter<MyInfoView> {

    public void getMyInfo() {
        // A stored user is needed because its media id is what the request asks for; with none,
        // nothing is sent and the view gets no callback.
        if (MyInfoManager.getUserInfo() == null) {
            return;
        }
        if (mView == null) {
            return;
        }
        RequestDataManager.getMyInfo(MyInfoManager.getUserInfo().getMediaId(), mView, new OkGoJsonCallback<BaseResponse<LoginBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LoginBean>> response) {
                mView.getMyInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LoginBean>> response) {
                // A success with no data is treated like an error, so the view sees getMyInfoFail
                // in both cases.
                if (response.body().getData() == null) {
                    mView.getMyInfoFail();
                } else {
                    // The info is stored before the status check, so for statuses 4 and 2 it is
                    // written and then immediately cleared, and the view gets neither success nor
                    // failure.
                    MyInfoManager.setMyInfo(response.body().getData());
                    // Statuses 4 and 2 clear the saved login instead of showing the info
                    if (response.body().getStatus() == 4 || response.body().getStatus() == 2) {
                        LoginManager.setLoginInfo(null);
                        MyInfoManager.setMyInfo(null);
                    } else {
                        mView.getMyInfoSuccess(response.body());
                    }
                }
            }
        });
    }

    public void updateAvatarFile(File filePath) {
        if (mView == null) {
            return;
        }
        RequestDataManager.updateImageFile(filePath, mView, new OkGoJsonCallback<PutImagesResponse>() {
            @Override
            public void dataError(Response<PutImagesResponse> response) {
                mView.updateFileFail();
            }

            @Override
            public void dataSuccess(Response<PutImagesResponse> response) {
                // An upload whose body has no data list counts as a failure; otherwise the list of
                // strings in the body goes to the view.
                if (response.body().data == null) {
                    mView.updateFileFail();
                } else {
                    mView.updateFileSuccess(response.body().getData());
                }
            }
        });
    }

    public void updateMyInfo(LoginBean userInfo) {
        if (mView == null) {
            return;
        }
        RequestDataManager.updateMyInfo(userInfo, mView, new OkGoJsonCallback<BaseResponse<LoginBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LoginBean>> response) {
                // The failure text is derived from the response by NetMsgManager and handed to the
                // view as a string.
                mView.updateInfoFail(NetMsgManager.getErrorMsg(response));
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LoginBean>> response) {
                // Any success ends here without reading the body, so the status or data in the
                // response do not change the outcome.
                mView.updateInfoSuccess();
            }
        });
    }

    public void loginTemporaryToken() {
        // Unlike the other requests this runs with no view check and reports nothing; an error is
        // ignored, and only a non-null body with non-null data leads to RongIM.connect, with a
        // null callback.
        RequestDataManager.getTemporaryToken(new OkGoJsonCallback<BaseResponse<TokenInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<TokenInfoBean>> response) {

            }

            @Override
            public void dataSuccess(Response<BaseResponse<TokenInfoBean>> response) {
                BaseResponse<TokenInfoBean> tokenInfoBeanBaseResponse = response.body();
                if (tokenInfoBeanBaseResponse != null) {
                    //获取融云Token
                    TokenInfoBean tokenInfoBean = tokenInfoBeanBaseResponse.data;
                    if (tokenInfoBean != null) {
                        RongIM.connect(tokenInfoBean.getToken(), null);
                    }
                }
            }
        });

    }
}
