/*
 * Callbacks HaikeBetterPresenter uses to hand results to the home feed screen: section rows, hot
 * pages with their page number and timeout flag, follow outcomes, and a deleted video.
 */
package ai.talbevan.haike.ui.haikebetter;

import ai.talbevan.haike.base.view.DoClickRefreshMvpView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface HaikeBetterView extends DoClickRefreshMvpView {
    void loadHaikeBetterSuccess(List<BaseSearchBean> homeList);

    void loadHaikeBetterFail();

    void loadBetterHotSuccess(List<BaseSearchBean> list, int pageNum);

    void loadBetterHotFail(int pageNum, boolean timeOut);

    void followSuccess(String followedMediaId, String followedPgcId, String mediaType, String attentionType);

    void followFail(String followedMediaId, String followedType);

    void deleteMyVideoSuccess(BaseSearchBean deleteBean);
}
