/*
 * Sends the recommended-account request and the follow request for NoAttentionFragment and returns
 * the results through NoAttentionView. Each request is skipped when no view is attached. Each
 * callback checks mView again because the view can detach while the request is in flight.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.List;

public class NoAttentionPresenter extends BasePresenter<NoAttentionView> {
    public void getRecommendFriend(int page_num) {
        if (mView == null){
            return;
        }
        // Page size is fixed at 10, and "follow" is passed as the type string.
        RequestDataManager.randomCommend(page_num, 10, "follow", new OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView == null) {
                    return;
                }
                mView.loadFriendsFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView == null) {
                    return;
                }
                // Passes the raw data list, which may be null; loadFriendsSuccess ignores a null
                // or empty list.
                mView.loadFriendsSuccess(response.body().data);
            }
        });
    }

    public void followAuthor(SearchHaikeHaoBean discoveryItemBean) {
        if (mView == null) {
            return;
        }
        // The bean's media id is sent in both id positions, with the bean's current follow type as
        // the relation to change.
        RequestDataManager.followAuthor(discoveryItemBean.getMediaId(), discoveryItemBean.getMediaId(), discoveryItemBean.getFollowType(), discoveryItemBean.getMediaType(),
                new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
                    @Override
                    public void dataError(Response<BaseResponse<AttentionBean>> response) {
                        // The server message is shown even when the view has detached, since
                        // showing it does not need mView.
                        if (response.body() != null) {
                            ToastUtil.showShort(StrUtils.setString(response.body().msg));
                        }
                        if (mView == null) {
                            return;
                        }
                        // Reports the follow type from before the request; Integer.parseInt throws
                        // NumberFormatException if that type is null or not numeric.
                        mView.followFail(discoveryItemBean.getMediaId(), Integer.parseInt(discoveryItemBean.getFollowType()));
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                        if (mView == null) {
                            return;
                        }
                        // The new follow type comes from the response's attention type. The bean
                        // is left unchanged here; the fragment applies the new type through
                        // RefreshRelationEvent.
                        mView.followSuccess(discoveryItemBean.getMediaId(), discoveryItemBean.getMediaType(), Integer.parseInt(response.body().data.getAttentionType()));
                    }
                });
    }
}
