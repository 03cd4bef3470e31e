/*
 * Callbacks a video screen implements so that HomeVideoPresenter can report like, favorite,
 * follow, delete and not-interested outcomes.
 */
package ai.talbevan.haike.ui.homevideo;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseSearchBean;

interface HomeVideoView extends BaseView {
    void articleLikeSuccess(boolean isUp);

    void articleLikeFail(boolean isUp);

    /**
     * 收藏文章
     */
    void articleCollectSuccess(boolean isCollected);

    void articleCollectFail(boolean isCollectd);

    void followSuccess(AttentionBean attentionBean);

    void followFail();

    /**
     * Receives the same bean the delete request was sent for.
     */
    void deleteMyVideoSuccess(BaseSearchBean baseCBeans);

    void deleteMyVideoFail();

    void unInsterestSuccess(Object object);

    void unInsterestError();
}
