/*
 * Callbacks the author search presenter uses to report search pages, load failures and follow
 * results to the screen.
 */
package ai.talbevan.haike.ui.searchresult.author;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;

import java.util.List;

interface SearchAuthorView extends BaseView {
    void loadSuccess(List<SearchHaikeHaoBean> data, int pageNum);

    void loadFail(boolean isTimeOut);

    void followSuccess(String id, String mediaId, String targetId);

    void followFail(String mediaId, int targetId);
}
