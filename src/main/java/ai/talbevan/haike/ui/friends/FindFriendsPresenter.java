/*
 * Fetches friend lists and follow changes for FindFriendsView. randomCommendList uses the
 * recommendation endpoint for an empty keyword and media search otherwise; followAuthor sends a
 * row's current follow state. Each callback checks mView again before use because the requests
 * finish asynchronously, then reports through loadFriendsSuccess, loadFriendsFail, followSuccess
 * or followFail.
 */
package ai.talbevan.haike.ui.friends;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

public class FindFriendsPresenter extends BasePresenter<FindFriendsView> {

    public void randomCommendList(String keyWord, int status, int page_num, int page_size) {
        if (mView == null) {
            return;
        }
        // An empty keyword, including one that was only spaces before trimming, gets
        // recommendations instead of search results.
        if (TextUtils.isEmpty(keyWord)) {
            // Recommendations are requested with the "friend" type and the caller's page number
            // and size.
            RequestDataManager.randomCommend(page_num, page_size, "friend", new OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>>() {
                @Override
                public void dataSuccess(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                    if (mView == null) {
                        return;
                    }
                    mView.loadFriendsSuccess(response.body().data);
                }

                @Override
                public void dataError(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                    if (mView == null) {
                        return;
                    }
                    // A timeout is reported as a network error; any other failure is reported as
                    // not one.
                    if (StrUtils.isTimeOut(response)) {
                        mView.loadFriendsFail(true);
                    } else {
                        mView.loadFriendsFail(false);
                    }
                }
            });
        } else {
            // Search sends the keyword and page number; every search failure is reported below as
            // a network error.
            RequestDataManager.searchMedia("pgc,ugc", keyWord, "", page_num, new OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>>() {
                @Override
                public void dataSuccess(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                    if (mView == null) {
                        return;
                    }
                    mView.loadFriendsSuccess(response.body().data);
                }

                @Override
                public void dataError(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                    if (mView == null) {
                        return;
                    }
                    mView.loadFriendsFail(true);
                }
            });
        }
    }

    public void followAuthor(SearchHaikeHaoBean searchUserBean) {
        if (mView == null) {
            return;
        }
        // Sends the row's current follow type; the new relation comes back as attentionType.
        RequestDataManager.followAuthor(searchUserBean.getMediaId(), searchUserBean.getMediaId(), searchUserBean.getFollowType(), searchUserBean.getMediaType(), new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                if (mView == null) {
                    return;
                }
                mView.followSuccess(searchUserBean, response.body().data.getAttentionType());
            }

            @Override
            public void dataError(Response<BaseResponse<AttentionBean>> response) {
                // The server's message is shown even when the view is gone, since this comes
                // before the mView check.
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
                if (mView == null) {
                    return;
                }
                // Passes the old follow type so followFail can tell a failed follow from a failed
                // unfollow.
                mView.followFail(searchUserBean.getMediaId(), searchUserBean.getFollowType());
            }
        });
    }
}
