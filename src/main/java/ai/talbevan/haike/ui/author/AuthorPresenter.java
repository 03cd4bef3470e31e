/*
 * Fetches an author's profile, follows the author, checks block status and refreshes the signed-in
 * user's cached profile, handing each result to the attached AuthorView. Each public method
 * returns at once when no view is attached, and every success callback checks mView again because
 * the view may detach while a request is in flight. Both profile lookups go through
 * searchMediainfo and use only the first element of the returned list.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.List;

class AuthorPresenter extends BasePresenter<AuthorView> {

    /**
     * Note the argument order below: searchMediainfo takes the type first and the id second, the
     * reverse of this method's parameters.
     */
    public void loadAuthorInfo(String mediaId, String mediaType) {
        if (mView == null) {
            return;
        }
        RequestDataManager.searchMediainfo(mediaType, mediaId, new OkGoJsonCallback<BaseResponse<List<UserBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<UserBean>>> response) {
                if (mView != null) {
                    List<UserBean> dataList = response.body().getData();
                    // With an empty list or a null first entry, the view gets neither
                    // loadAuthorInfoSuccess nor loadAuthorFail.
                    if (dataList != null && dataList.size() > 0 && dataList.get(0) != null){
                        mView.loadAuthorInfoSuccess(response.body().getData().get(0));
                    }
                }
            }

            @Override
            public void dataError(Response<BaseResponse<List<UserBean>>> response) {
                if (mView != null) {
                    mView.loadAuthorFail();
                }
            }
        });

    }

    /**
     * 关注作者
     * @param userBean
     */
    public void followAuthor(UserBean userBean) {
        if (mView == null ){
            return;
        }
        // Sends the author's current follow type and media type along with the media id.
        RequestDataManager.followAuthor(userBean.getMediaId(),userBean.getMediaId(), userBean.getFollowType(),userBean.getMediaType(),new OkGoJsonCallback<BaseResponse<AttentionBean>>() {

            @Override
            public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                if (mView != null) {
                    // The new attention type comes from the server's AttentionBean, not from
                    // userBean.
                    mView.followSuccess(userBean.getMediaId(), response.body().data.getAttentionType());
                }
            }

            @Override
            public void dataError(Response<BaseResponse<AttentionBean>> response) {
                // The toast shows the server's msg only when the error response has a body.
                ToastUtil.showShort(response.body() == null ?"":response.body().msg);
                if (mView != null) {
                    // On failure the view receives the follow type that was sent, not a new one.
                    mView.followFail(userBean.getMediaId(),userBean.getFollowType());
                }
            }
        });
    }

    /**
     * mView is passed to the request call as well as used in the callback.
     */
    public void getIsBlack(String mediaId, String pgcId, String mediaType){
        if (mView == null){
            return;
        }

        RequestDataManager.getIsBlack(mediaId, pgcId, mediaType, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                if (mView != null) {
                    // The response's raw data field is handed over untyped as Object.
                    mView.getIsBlackSuccess(response.body().data);
                }
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                // On error only a toast appears; the view is not notified.
                ToastUtil.showShort("获取数据失败，请重新请求");
            }
        });

    }


    /**
     * Does nothing when MyInfoManager holds no user info, since the lookup needs its media type
     * and id.
     */
    public void getMyInfo() {
        if (MyInfoManager.getUserInfo() != null){
            if (mView == null) {
                return;
            }

            RequestDataManager.searchMediainfo(MyInfoManager.getUserInfo().getMediaType(), MyInfoManager.getUserInfo().getMediaId(),
                    new OkGoJsonCallback<BaseResponse<List<UserBean>>>() {
                @Override
                public void dataSuccess(Response<BaseResponse<List<UserBean>>> response) {
                    if (mView != null) {
                        List<UserBean> dataList = response.body().getData();
                        if (dataList != null && dataList.size() > 0 && dataList.get(0) != null) {
                            // The cache is replaced with the server's copy before the view is
                            // notified, so getMyInfoSuccess can read fresh values from
                            // MyInfoManager.
                            MyInfoManager.setUserInfo(dataList.get(0));
                            mView.getMyInfoSuccess();
                        }
                    }
                }

                @Override
                public void dataError(Response<BaseResponse<List<UserBean>>> response) {
                    if (mView != null) {
                        // Reuses loadAuthorFail, so the view cannot tell this failure from a
                        // failed author lookup.
                        mView.loadAuthorFail();
                    }
                }
            });
        }
    }

}
