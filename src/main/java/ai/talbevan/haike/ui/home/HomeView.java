/*
 * Callbacks a home screen implements to receive loaded content and list changes. HomePresenter
 * here calls only the two video load methods, setAd and setThemeColor, each time after checking
 * that the view is still attached.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.AdContentBean;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.bean.ThemeColor;

import java.util.List;

public interface HomeView extends BaseView {
    void loadHomeVideoSuccess(List<BaseSearchBean> baseData, int action);
    void loadHomeVideoFail(int currentPage, int actionType);
    void loadTabSuccess(List<ChannelBean> channels);

    void loadTabFail();

    void removeItemVideo(int position);

    void itemChanged(final int position, final int payloads);

    void setAd(AdContentBean ad);

    void setThemeColor(ThemeColor themeColor);

}
