/*
 * Callbacks SplashPresenter uses to deliver the ad and theme color; SplashActivity leaves
 * loadSuccess and loadFail empty.
 */
package ai.talbevan.haike.ui.splash;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.AdContentBean;
import ai.talbevan.haike.bean.SplashBean;
import ai.talbevan.haike.bean.ThemeColor;

interface SplashView extends BaseView {

    void loadSuccess(SplashBean splashBean);

    void loadFail();

    void setAd(AdContentBean dataBean);
    void setThemeColor(ThemeColor dataBean);

}
