/*
 * Runs the author search and follow requests and passes their results to the SearchAuthorView that
 * BasePresenter holds as mView. Each method starts a request only while a view is attached. Each
 * callback checks mView again before using it, so a view detached during a request gets no update.
 * Search failures are split into timeouts and other failures, so the view can react to each in its
 * own way.
 */
package ai.talbevan.haike.ui.searchresult.author;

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

class SearchAuthorPresenter extends BasePresenter<SearchAuthorView> {
    public void searchAuthor(final String searchName, final int pageNum) {
        if (mView == null) return;
        // The media type list is fixed to "pgc,ugc" and the third argument is empty. pageNum goes
        // back unchanged in loadSuccess, so the view knows which page the data belongs to.
        RequestDataManager.searchMedia("pgc,ugc", searchName, "", pageNum, new OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView == null) return;
                if (StrUtils.isTimeOut(response)) {
                    mView.loadFail(true);
                } else {
                    mView.loadFail(false);
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView == null) return;
                // A body whose data is null counts as a non-timeout failure, not as an empty page.
                if (response.body().data == null){
                    mView.loadFail(false);
                }else {
                    mView.loadSuccess(response.body().data,pageNum);
                }
            }
        });
    }

    public void followAuthor(final SearchHaikeHaoBean searchUserBean) {
        if (mView == null) return;
        // The media id is passed as both the first and the second argument.
        RequestDataManager.followAuthor(searchUserBean.getMediaId(), searchUserBean.getMediaId(), searchUserBean.getFollowType(), searchUserBean.getMediaType(), new OkGoJsonCallback<BaseResponse<AttentionBean>>() {

            @Override
            public void dataError(Response<BaseResponse<AttentionBean>> response) {
                // The server message is toasted before the mView check, so it still shows after
                // the view has gone, but only when the body exists.
                if (response.body() != null) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
                if (mView == null) return;
                // followType must be a decimal integer string here, because Integer.parseInt
                // throws on anything else.
                mView.followFail(searchUserBean.getMediaId(),Integer.parseInt(searchUserBean.getFollowType()));
            }

            @Override
            public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                if (mView == null) return;
                // The arguments are passed in order as the media id, the media type and the
                // attention type from the response, matching followSuccess's parameters by
                // position only.
                mView.followSuccess(searchUserBean.getMediaId(),searchUserBean.getMediaType(), response.body().data.getAttentionType());
            }
        });
    }
}
