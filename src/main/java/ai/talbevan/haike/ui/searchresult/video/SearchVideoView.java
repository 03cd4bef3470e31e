/*
 * Callbacks a video search screen receives: a page of results, a failed load with its refresh
 * flag, and a deleted item.
 */
package ai.talbevan.haike.ui.searchresult.video;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;

import java.util.List;

interface SearchVideoView extends BaseView {
    void searchArticleSuccess(List<BaseSearchBean> data, int page);

    void searchArticleFail(boolean mRefresh);

    void deleteMyVideoSuccess(BaseSearchBean item);
}
