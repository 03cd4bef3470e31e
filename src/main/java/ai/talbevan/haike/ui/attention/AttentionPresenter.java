/*
 * Loads data for the follow screen and reports it through AttentionView. getMyFollow sends the
 * current user's media id as the pgc or ugc id according to media type and asks for one page of
 * followed accounts, while getFollowVideo asks for a page of content with fixed type codes and
 * every switch enabled. Both return at once when no view is attached, and every callback checks
 * the view again since it may have gone while the request ran.
 */
package ai.talbevan.haike.ui.attention;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.my.MyInfoManager;

import com.lzy.okgo.model.Response;

import java.util.List;

public class AttentionPresenter extends BasePresenter<AttentionView> {

    public AttentionPresenter() {
    }

    public void getMyFollow(int pageNo) {
        if (mView == null) {
            return;
        }
        // Only media types pgc and ugc fill an id; any other type leaves both null and the request
        // is still sent.
        String ugcId = null, pgcId = null;
        if (null != MyInfoManager.getUserInfo() && null != MyInfoManager.getUserInfo().getMediaId()) {
            String type = MyInfoManager.getUserInfo().getMediaType();
            if ("pgc".equals(type)) {
                pgcId = MyInfoManager.getUserInfo().getMediaId();
            } else if ("ugc".equals(type)) {
                ugcId = MyInfoManager.getUserInfo().getMediaId();
            }
        } else {
            // With no user or media id, the view is told of failure and no request is sent.
            if (mView != null) {
                mView.followFail();
            }
            return;
        }
        RequestDataManager.loadFollowList(ugcId, pgcId, pageNo, "",mView, new OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView != null) {
                    mView.followFail();
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                BaseResponse<List<SearchHaikeHaoBean>> body = response.body();
                // With no body the callback returns without telling the view; a body with null
                // data is passed on, and both views treat null as an empty follow list.
                if (body == null) return;
                List<SearchHaikeHaoBean> data = body.data;
                if (mView != null) {
                    mView.setFollow(data);
                }
            }
        });
    }

    public void getFollowVideo(int pageNo) {
        if (mView == null) {
            return;
        }
        // All seven switches are turned on for this request.
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.commentSwitch=true;
        baseSwitch.upSwitch=true;
        baseSwitch.collectSwitch=true;
        baseSwitch.filterFollowSwitch=true;
        baseSwitch.isFollowSwitch=true;
        baseSwitch.countSwitch=true;
        baseSwitch.replySwitch=true;
        // The type codes go in the second argument, every other filter is null or false, and
        // pageNo picks the page.
        RequestDataManager.queryAllType(pageNo, "CT003,CT008", null, null,
                null, null, null, null, null, null,
                null, null, false, null, false, null, null,
                baseSwitch,  new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if (mView != null) {
                            mView.followVideoFail();
                        }
                    }

                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        BaseSearchResponse body = response.body();
                        // Null data is reported through followFail, which in AttentionFragment
                        // only stops the indicators and leaves the page counter unchanged.
                        if (body.data == null) {
                            if (mView != null) {
                                mView.followFail();
                            }
                        } else {
                            List<BaseSearchBean> data = response.body().data;
                            if (mView != null) {
                                mView.setFollowVideo(data);
                            }

                        }
                    }
                });
    }

}
