/*
 * Loads pages of like notifications and SKU numbers over the network and reports each outcome to
 * the attached MsgLikeView. The callbacks run after a request returns, when the view may already
 * be detached, which is why the loading path checks mView first.
 */
package ai.talbevan.haike.ui.msg.like;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.MyMsgLikeResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

class MsgLikePresenter extends BasePresenter<MsgLikeView> {

    public void getNewLikeMsg() {
        if (mView == null) {
            return;
        }
    }

    /**
     * 加载点赞消息列表
     */
    public void loadLikeMsg(final int pageNum) {
        if (mView == null) {
            return;
        }
        // The requested page number is passed back to loadLikeMsgSuccess, so the view can tell a
        // first-page result from a later one.
        RequestDataManager.getMessageLikeContentsPage("likeup", pageNum, new OkGoJsonCallback<MyMsgLikeResponse>() {
            @Override
            public void dataError(Response<MyMsgLikeResponse> response) {
                if (mView == null) {
                    return;
                }
                // StrUtils.isTimeOut sets the flag, which the fragment uses to choose the empty
                // view type.
                if (StrUtils.isTimeOut(response)) {
                    mView.loadLikeMsgFail(true);
                } else {
                    mView.loadLikeMsgFail(false);
                }
            }

            @Override
            public void dataSuccess(Response<MyMsgLikeResponse> response) {
                // A null response or body produces no callback, so the list stays as it was.
                if (response != null && response.body() != null && mView != null) {
                    mView.loadLikeMsgSuccess(response.body().getData(), pageNum);
                }
            }
        });
    }

    /**
     * 获取skuNo
     */
    public void getSkuNo(String pointCode) {
        RequestDataManager.getSkuNo(pointCode, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                // The toast shows the server message, or an empty string when there is no body.
                ToastUtil.showShort(response.body() == null ? "" : StrUtils.setString(response.body().msg));
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // Only a non-empty string payload is passed on, and data is cast to String to do
                // so.
                if (response.body() != null && !TextUtils.isEmpty((String) response.body().data)) {
                    mView.loadSkuNoSucc((String) response.body().data);
                }
            }
        });
    }
}
