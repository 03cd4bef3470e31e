/*
 * Runs the splash screen's two network requests and passes the results to SplashView. getAd sends
 * the fixed value 17 with the screen ratio and reports through setAd on both success and error,
 * giving null on error so the view still starts its countdown. themeColor reports only on success;
 * on error it just shows the server message, and the theme settings keep their previous values.
 */
package ai.talbevan.haike.ui.splash;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AdContentBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.ThemeColor;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

class SplashPresenter extends BasePresenter<SplashView> {

    public void getAd(float ratio) {
        if (mView == null) {
            return;
        }
        RequestDataManager.getAd(17, ratio, new OkGoJsonCallback<BaseResponse<AdContentBean>>() {
            @Override public void dataSuccess(Response<BaseResponse<AdContentBean>> response) {
                // mView is checked again here because the reply arrives after the request was
                // sent.
                if(mView!=null) {
                    mView.setAd(response.body().data);
                }
            }

            @Override public void dataError(Response<BaseResponse<AdContentBean>> response) {
                if (response != null && response.body() != null) {
                    ToastUtil.showShort(response.body().msg);
                }
                if(mView!=null) {
                    mView.setAd(null);
                }
            }
        });
    }

    public void themeColor() {
        if (mView == null) {
            return;
        }
        RequestDataManager.themeColor(new OkGoJsonCallback<BaseResponse<ThemeColor>>() {
            @Override public void dataSuccess(Response<BaseResponse<ThemeColor>> response) {
                if(mView!=null) {
                    mView.setThemeColor(response.body().data);
                }
            }

            @Override public void dataError(Response<BaseResponse<ThemeColor>> response) {
                if (response != null && response.body() != null) {
                    ToastUtil.showShort(response.body().msg);
                }
            }

        });
    }
}
