package ai.talbevan.haike.ui.more;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.HomeVideoCBean;

import java.util.List;

/**
 * Results of the More / share panel's requests.
 */
interface MoreView extends BaseView {

    void loadArticleInfoSuccess(BaseSearchBean articleInfoBean);

    void loadArticleInfoFail();

    /**
     * isLike is the content's like state after the request.
     */
    void articleLikeSuccess(boolean isLike);

    void articleLikeFail();

    /**
     * isCollect is the content's collected state after the request.
     */
    void articleCollectSuccess(boolean isCollect);

    void articleCollectFail();

    void deleteMyVideoSuccess(List<HomeVideoCBean> deleteBeanList);

    void shareSuccess();

    void shareFail();
}
