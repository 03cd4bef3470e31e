package ai.talbevan.haike.ui.fans;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an account's fans page by page, and follows or unfollows one of them.
 */
class FansPresenter extends BasePresenter<FansView> {

    public void loadFans(String mediaId, String mediaType, final int pageNum) {
        if (mView == null) {
            return;
        }
        RequestDataManager.loadFans(mediaId, mediaType, pageNum, new OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView == null) {
                    return;
                }
                List<SearchHaikeHaoBean> data = response.body() == null ? null : response.body().data;
                mView.loadFansSuccess(data == null ? new ArrayList<SearchHaikeHaoBean>() : data, pageNum);
            }

            @Override
            public void dataError(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView != null) {
                    mView.loadFansFail(StrUtils.isTimeOut(response));
                }
            }
        });
    }

    /**
     * Sends the fan's current follow type: not followed ("0", "3") follows, anything else
     * unfollows.
     */
    public void followAuthor(final SearchHaikeHaoBean bean) {
        if (mView == null || bean == null) {
            return;
        }
        RequestDataManager.followAuthor(bean.getMediaId(), bean.getMediaId(), bean.getFollowType(), bean.getMediaType(),
                new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                        if (mView != null && response.body() != null && response.body().data != null) {
                            mView.followSuccess(bean, response.body().data.getAttentionType());
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse<AttentionBean>> response) {
                        if (response != null && response.body() != null) {
                            ToastUtil.showShort(StrUtils.setString(response.body().msg));
                        }
                        if (mView != null) {
                            mView.followFail(bean.getMediaId(), Integer.parseInt(StrUtils.setZeroString(bean.getFollowType())));
                        }
                    }
                });
    }
}
