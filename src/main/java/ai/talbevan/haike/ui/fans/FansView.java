package ai.talbevan.haike.ui.fans;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;

import java.util.List;

interface FansView extends BaseView {

    /**
     * requestPageNum is the page that was asked for; data may be empty.
     */
    void loadFansSuccess(List<SearchHaikeHaoBean> data, int requestPageNum);

    /**
     * noNetwork is true when the request timed out.
     */
    void loadFansFail(boolean noNetwork);

    /**
     * followType is the relation the server now holds.
     */
    void followSuccess(SearchHaikeHaoBean userBean, String followType);

    /**
     * oldRelationType is the relation before the failed request; 0 means it was a follow.
     */
    void followFail(String authorId, int oldRelationType);
}
