/*
 * Holds five independent requests for a CategoryView, each skipped when no view is attached at
 * call time. Channel tabs and the header report failure both on error and when the response data
 * is null. New system messages and the hot tag notify only on usable data and ignore errors. Theme
 * color shows the server's message as a toast on error. The only shared state is mView, so the
 * calls can run in any order.
 */
package ai.talbevan.haike.ui.category;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.CategoryChannelResponse;
import ai.talbevan.haike.bean.MyMsgResponse;
import ai.talbevan.haike.bean.RecommendHeaderResponse;
import ai.talbevan.haike.bean.SearchWordBean;
import ai.talbevan.haike.bean.ThemeColor;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.List;

public class CategoryPresenter extends BasePresenter<CategoryView> {
    public void getHomeChannel() {
        if (mView == null)
            return;
        RequestDataManager.getCategoryChannel(mView, new OkGoJsonCallback<BaseResponse<CategoryChannelResponse>>() {
            @Override
            public void dataError(Response<BaseResponse<CategoryChannelResponse>> response) {
                mView.loadTabFail();

            }

            @Override
            public void dataSuccess(Response<BaseResponse<CategoryChannelResponse>> response) {
                // Null data is handled like an error, so the view hears one outcome either way.
                if (response.body().data == null) {
                    mView.loadTabFail();
                } else {
                    // Only the show list of the channel response reaches the view.
                    mView.loadTabSuccess(response.body().data.getShowList());
                }
            }
        });
    }

    public void getRecommendHeader() {
        if (mView == null)
            return;
        RequestDataManager.getRecommendHeader(mView, new OkGoJsonCallback<BaseResponse<RecommendHeaderResponse>>() {
            @Override
            public void dataError(Response<BaseResponse<RecommendHeaderResponse>> response) {
                mView.loadHeaderFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<RecommendHeaderResponse>> response) {
                if (response.body().data == null) {
                    mView.loadHeaderFail();
                } else {
                    // The whole header response is passed on.
                    mView.loadHeaderSucc(response.body().data);
                }
            }
        });
    }

    public void getNewSysMsg() {
        if (mView == null)
            return;
        // Unlike the other requests, no view is passed to this call.
        RequestDataManager.getNewSysMsg(new OkGoJsonCallback<MyMsgResponse>() {
            @Override
            public void dataSuccess(Response<MyMsgResponse> response) {
                // A response with no data is dropped silently.
                if (response.body().getData() == null) {
                    return;
                }
                // The view is checked again because it may detach while the request is in flight.
                if (mView != null) {
                    mView.getNewSysMsgSuccess(response.body().getData());
                }
            }

            @Override
            public void dataError(Response<MyMsgResponse> response) {

            }
        });
    }

    public void getHotTag() {
        if (mView == null)
            return;
        RequestDataManager.getSearchHot(mView, new OkGoJsonCallback<BaseResponse<List<SearchWordBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<SearchWordBean>>> response) {
                List<SearchWordBean> list;
                // Only the first hot word is used; a null or empty list sends nothing.
                if (response.body().data != null && (list = response.body().data) != null && list.size() > 0) {
                    mView.loadSearchHotTagSuccess(list.get(0).getWord());
                }

            }

            @Override
            public void dataError(Response<BaseResponse<List<SearchWordBean>>> response) {

            }
        });
    }

    public void themeColor() {
        if (mView == null)
            return;
        RequestDataManager.themeColor(new OkGoJsonCallback<BaseResponse<ThemeColor>>() {
            @Override
            public void dataError(Response<BaseResponse<ThemeColor>> response) {
                // On error only a toast with the server message appears when a body exists; the
                // view is not notified.
                if (response != null && response.body() != null) {
                    ToastUtil.showShort(response.body().msg);
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<ThemeColor>> response) {
                if (mView != null) {
                    // The data is passed on as-is and may be null.
                    mView.setThemeColor(response.body().data);
                }
            }
        });
    }
}
