/*
 * Loads data for the main screen over the network and hands the results to the MainView held in
 * mView. Each public method starts one asynchronous request through RequestDataManager, and each
 * callback checks mView again, because the view can detach before the response arrives. Several
 * results also update shared state: getMyInfo caches the user in MyInfoManager, getOSSList stores
 * the storage domain in LoginManager, and loginTemporaryToken connects RongIM with the returned
 * token. getOSSList and loginTemporaryToken start their requests without first checking mView.
 */
package ai.talbevan.haike.ui.main;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.CheckVersionResponse;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.bean.HomeBean;
import ai.talbevan.haike.bean.OSSResponse;
import ai.talbevan.haike.bean.ProtocolBean;
import ai.talbevan.haike.bean.TokenInfoBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.OkGoVersionCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.login.LoginManager;
import ai.talbevan.haike.ui.my.MyInfoManager;

import com.blankj.utilcode.util.AppUtils;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;

import java.util.List;

class MainPresenter extends BasePresenter<MainView> {
    MainPresenter() {
    }

    /**
     * Failures are ignored, so the view is told only when a response carries non-null data.
     */
    public void getHomePoint() {
        if (mView == null) {
            return;
        }
        RequestDataManager.getHomePoint(mView, new OkGoJsonCallback<BaseResponse<HomeBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<HomeBean>> response) {
                // A null body or null data delivers nothing to the view.
                if (mView != null && response.body() != null && response.body().getData() != null) {
                    mView.getHomePoint(response.body().getData());
                }
            }

            @Override
            public void dataError(Response<BaseResponse<HomeBean>> response) {

            }
        });
    }

    /**
     * Needs the cached user for its media type and id; without a cached user or an attached view
     * it returns silently.
     */
    public void getMyInfo() {
        if (MyInfoManager.getUserInfo() == null) {
            return;
        }
        if (mView == null) {
            return;
        }
        RequestDataManager.searchMediainfo(
                MyInfoManager.getUserInfo().getMediaType(),
                MyInfoManager.getUserInfo().getMediaId(),
                new OkGoJsonCallback<BaseResponse<List<UserBean>>>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse<List<UserBean>>> response) {
                        if (mView != null) {
                            List<UserBean> data = response.body().getData();
                            // Only the first entry is used: a list of two users caches and
                            // delivers the first, while an empty list or a null first entry leaves
                            // the cache and view untouched.
                            if (data != null && data.size() > 0 && data.get(0) != null) {
                                UserBean userBean = response.body().getData().get(0);
                                // The cache is updated before the view is notified, so anything
                                // the view reads from MyInfoManager already has the new user.
                                MyInfoManager.setUserInfo(userBean);
                                mView.getMyInfoSuccess(userBean);
                            }
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse<List<UserBean>>> response) {
                    }
                });
    }

    public void getCircleMessage() {
        if (mView == null) {
            return;
        }
        RequestDataManager.getCircleMessage(mView, new OkGoJsonCallback<BaseResponse<CircleBean>>() {
            @Override
            public void dataError(Response<BaseResponse<CircleBean>> response) {
                // Unlike getHomePoint, a failure here is reported to the view.
                if (mView != null) {
                    mView.getCircleFail();
                }

            }

            @Override
            public void dataSuccess(Response<BaseResponse<CircleBean>> response) {
                if (mView != null) {
                    // The data is passed on even when it is null; only the view check gates
                    // delivery.
                    CircleBean data = response.body().getData();
                    mView.getCircleMessage(data);
                }
            }
        });

    }

    public void getProductProtocol() {
        if (mView == null) {
            return;
        }
        RequestDataManager.getProductProtocol(new OkGoJsonCallback<ProtocolBean>() {
            @Override
            public void dataSuccess(Response<ProtocolBean> response) {
                if (mView != null) {
                    mView.protocolSuccess(response.body());
                }
            }

            @Override
            public void dataError(Response<ProtocolBean> response) {
                // Failure is signalled by calling protocolSuccess with null, so the view has to
                // treat a null protocol as the error case.
                if (mView != null) {
                    mView.protocolSuccess(null);
                }
            }
        });
    }


    public void checkVersion() {
        if (mView == null) {
            return;
        }
        // Sends the installed app's version name and code, read through AppUtils, along with the
        // request.
        RequestDataManager.checkVersion(AppUtils.getAppVersionName(), AppUtils.getAppVersionCode(), mView, new OkGoVersionCallback<CheckVersionResponse>() {
            @Override
            public void dataSuccess(Response<CheckVersionResponse> response) {
                if (mView != null) {
                    // Reads the public data field of the body directly.
                    mView.checkVersionSuccess(response.body().data);
                }
            }

            @Override
            public void dataError(Response<CheckVersionResponse> response) {

            }
        });
    }

    public void getOSSList() {
        RequestDataManager.getOSSList(mView, new OkGoJsonCallback<BaseResponse<OSSResponse>>() {
            @Override
            public void dataError(Response<BaseResponse<OSSResponse>> response) {
                if (mView != null) {
                    mView.loadFail();
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<OSSResponse>> mResponse) {
                if (mView != null) {
                    OSSResponse body = mResponse.body().data;
                    // The domain is stored whenever a body exists, even if the region list is
                    // missing, so it can change without the view being notified.
                    if (body != null) {
                        LoginManager.setOSSDomainName(body.getAccessServer());
                    }
                    // With no body or no region list, the view gets neither the list nor loadFail.
                    if (body == null || body.getRegionList() == null) {
                        return;
                    }
                    mView.getOSSList(body.getRegionList());
                }
            }
        });
    }

    /**
     * 游客登录
     */
    public void loginTemporaryToken() {
        // The guest token request involves no view; its only effect is the RongIM connection
        // below.
        RequestDataManager.getTemporaryToken(new OkGoJsonCallback<BaseResponse<TokenInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<TokenInfoBean>> response) {
                if (response.body() != null) {
                    TokenInfoBean body = response.body().data;
                    if (body == null) {
                        return;
                    }
                    // A null callback means the connection outcome is not observed here.
                    RongIM.connect(body.getToken(), null);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<TokenInfoBean>> response) {
            }
        });
    }

}
