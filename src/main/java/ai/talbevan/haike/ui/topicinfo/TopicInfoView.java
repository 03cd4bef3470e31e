package ai.talbevan.haike.ui.topicinfo;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.HuatiBean;
import ai.talbevan.haike.bean.TopicBaseSearchBean;

import java.util.List;

interface TopicInfoView extends BaseView {

    /**
     * Called only with a non-null topic.
     */
    void setTopicInfo(HuatiBean huatiBean);

    /**
     * Editors' articles of the topic, shown as the banner.
     */
    void loadPGCTopicSuccess(List<BaseSearchBean> articleListBean, int pageNum);

    void loadPGCTopicFail();

    /**
     * Users' posts of the topic, newest first. pageNum is the page that was asked for.
     */
    void loadUGCTopicSuccess(List<TopicBaseSearchBean> mList, int pageNum);

    /**
     * Users' posts of the topic, most popular first.
     */
    void loadUGCTopicHotSuccess(List<TopicBaseSearchBean> mList, int pageNum);

    /**
     * Either list failed; dataEmpty is true when the request timed out.
     */
    void loadUGCTopicFail(boolean dataEmpty);

    /**
     * isLike is the post's state after the request.
     */
    void articleLikeSuccess(boolean isLike, String articleId);

    /**
     * isLike is the state the failed request asked for.
     */
    void articleLikeFail(boolean isLike);
}
