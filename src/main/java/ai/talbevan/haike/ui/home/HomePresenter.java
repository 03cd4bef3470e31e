/*
 * Fetches the home video list, an advertisement and a theme color over the network and hands the
 * results to the attached HomeView. Each method skips the request when no view is attached. Each
 * callback re-checks mView because the view may be detached before the response arrives.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AdContentBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ThemeColor;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.List;

class HomePresenter extends BasePresenter<HomeView> {


    /**
     * current, lastTime and action go to the request. widen is only echoed back to
     * loadHomeVideoFail on failure, and action is passed to both view callbacks so the view can
     * tell which load finished.
     */
    public void getHomeVideo(int widen, final int current, String lastTime, int action) {
        if (null == mView) {
            return;
        }

        RequestDataManager.getHomeVideos(current, lastTime, action, new OkGoJsonCallback<BaseResponse<List<BaseSearchBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<BaseSearchBean>>> response) {
                // A successful response with null data is reported through loadHomeVideoFail, the
                // same as a network error.
                if (null == response.body().data) {
                    if (null != mView)
                        mView.loadHomeVideoFail(widen, action);

                } else {
                    if (null != mView) {
                        List<BaseSearchBean> baseSearchVideos = response.body().data;
                        mView.loadHomeVideoSuccess(baseSearchVideos, action);
                    }
                }

            }

            @Override
            public void dataError(Response<BaseResponse<List<BaseSearchBean>>> response) {
                if (null != mView)
                    mView.loadHomeVideoFail(widen, action);
            }
        });

    }

    public void getAd(float weight) {
        if (null == mView) {
            return;
        }
        // On error the server message is shown as a toast only when a body exists, and the view is
        // not told. setAd is called only on success, with the body's data as it arrives.
        RequestDataManager.getAd(18, weight, new OkGoJsonCallback<BaseResponse<AdContentBean>>() {
            @Override
            public void dataError(Response<BaseResponse<AdContentBean>> response) {
                if (response != null && response.body() != null) {
                    ToastUtil.showShort( response.body().msg );
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<AdContentBean>> response) {
                if (null != mView) {
                    mView.setAd(response.body().data);

                }
            }
        });
    }

    public void themeColor() {
        if (null == mView) {
            return;
        }
        // Same pattern as getAd: success forwards the body's data to setThemeColor, and errors
        // only show a toast.
        RequestDataManager.themeColor(new OkGoJsonCallback<BaseResponse<ThemeColor>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<ThemeColor>> response) {
                if (null != mView) {
                    mView.setThemeColor(response.body().data);

                }
            }

            @Override
            public void dataError(Response<BaseResponse<ThemeColor>> response) {
                if (response != null && response.body() != null) {
                    ToastUtil.showShort( response.body().msg );
                }
            }
        });
    }

}
