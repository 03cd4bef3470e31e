/*
 * Sends a reply request through RequestDataManager and reports the result to MsgReplyView. Success
 * calls replySuccess, while an error only shows a toast with the server's message, or an empty
 * string when the response has no body.
 */
package ai.talbevan.haike.ui.msg.reply;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.bean.ReplyCommentBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

class MsgReplyPresenter  extends BasePresenter<MsgReplyView>{

    public void commentReply(CommentRequestBean bean){
        // With no view attached, nothing is sent.
        if (mView == null){
            return;
        }
        RequestDataManager.commentReply(bean, mView, new OkGoJsonCallback<ReplyCommentBean>() {
            @Override
            public void dataError(Response<ReplyCommentBean> response) {
                // Guards against a missing body before reading its message; StrUtils.setString
                // handles the message value itself.
                ToastUtil.showShort(response.body() == null ? "" : StrUtils.setString(response.body().getMessage()));
            }

            @Override
            public void dataSuccess(Response<ReplyCommentBean> response) {
                mView.replySuccess();
            }
        });
    }
}
