/*
 * Callbacks from MsgLikePresenter to the screen: a page of likes with its page number, a failure
 * flagged as a timeout or not, and a fetched SKU number.
 */
package ai.talbevan.haike.ui.msg.like;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.MessageLikeCountBean;

import java.util.List;

interface MsgLikeView extends BaseView {

    void getNewLikeMsgSuccess();

    /**
     * 加载列表成功
     */
    void loadLikeMsgSuccess(List<MessageLikeCountBean> list, int pageNum);

    /**
     * 加载列表失败
     */
    void loadLikeMsgFail(boolean timeOut);

    void loadSkuNoSucc(String skuNo);
}
