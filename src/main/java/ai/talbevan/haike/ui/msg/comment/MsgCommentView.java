/*
 * Callbacks through which the presenter returns the new-comment count, a loaded page with its
 * number, a load failure or a SKU number.
 */
package ai.talbevan.haike.ui.msg.comment;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.MessageCountBean;

import java.util.List;

interface MsgCommentView extends BaseView {
    void getNewCommentMsgSuccess(int count);
    void loadCommentMsgSuccess(List<MessageCountBean> data, int pageNum);
    void loadCommentMsgFail(boolean timeout);
    void loadSkuNoSucc(String skuNo);
}
