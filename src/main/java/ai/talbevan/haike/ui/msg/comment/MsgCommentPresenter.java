package ai.talbevan.haike.ui.msg.comment;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.MessageAllCountBean;
import ai.talbevan.haike.bean.MyMsgResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

/**
 * Each callback rechecks mView because the view can detach while a request is in flight.
 */
class MsgCommentPresenter extends BasePresenter<MsgCommentView> {

    public void getNewCommentMsg() {
        // With no view attached, no request is sent.
        if (mView == null) return;
        RequestDataManager.getNewRedMsg(mView, new OkGoJsonCallback<MessageAllCountBean>() {
            @Override
            public void dataSuccess(Response<MessageAllCountBean> response) {
                // Assumes the body and its count are non-null; unboxing a null count throws.
                if (mView != null)
                    mView.getNewCommentMsgSuccess(response.body().getData().intValue());
            }

            // A failed count request is ignored, leaving the red dot unchanged.
            @Override
            public void dataError(Response<MessageAllCountBean> response) {

            }
        });
    }

    public void loadCommentMsg(int pageNum) {
        if (mView == null) return;
        // The requested page number is passed back so the view can tell a first page from later
        // ones.
        RequestDataManager.getMessageContentsPage("comment", pageNum, new OkGoJsonCallback<MyMsgResponse>() {
            @Override
            public void dataError(Response<MyMsgResponse> response) {
                if (mView != null){
                    // The timeout flag selects which error view the fragment shows.
                    if (StrUtils.isTimeOut(response)){
                        mView.loadCommentMsgFail(true);
                    }else {
                        mView.loadCommentMsgFail(false);
                    }
                }
            }

            @Override
            public void dataSuccess(Response<MyMsgResponse> response) {
                if (mView != null)
                    mView.loadCommentMsgSuccess(response.body().getData(),pageNum);
            }
        });
    }

    public void getSkuNo(String articleId) {
        RequestDataManager.getSkuNo(articleId,mView,new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                // Shows the server message, or empty text when there is no body.
                ToastUtil.showShort(response.body() == null ? "" : StrUtils.setString(response.body().msg));
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // data must be a String; any other type throws ClassCastException. An empty result
                // only shows a toast.
                if (response.body() == null || TextUtils.isEmpty((String) response.body().data)){
                    ToastUtil.showShort("获取商品编号失败");
                }else {
                    mView.loadSkuNoSucc((String) response.body().data);
                }
            }
        });
    }
}
