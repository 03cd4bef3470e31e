/*
 * Blocks or unblocks a user in two steps: first in the RongIM chat client's block list, then on
 * the app server through RequestDataManager. The server request is sent only after the chat-client
 * step succeeds. If the chat client fails, a toast with the error code appears and the view
 * receives no callback. The two branches differ only in the add or remove call.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.net.NetMsgManager;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class BlackNamePresenter extends BasePresenter<BlackNameView> {
    /**
     * behaviorCode 1 blocks; any other value unblocks.
     */
    public void sendBlackName(String blackMediaId,String blackPgcId,String blackType,int behaviorCode) {
        if (mView == null) {
            return;
        }

        String blackId ;
        // The chat-client id depends on the type: "pgc" uses blackPgcId, and anything else uses
        // blackMediaId. Example: type "pgc" with pgc id P and media id M blocks P.
        if("pgc".equals(StrUtils.setString(blackType))){
            blackId = blackPgcId;
        }else{
            blackId = blackMediaId;
        }

        if ( behaviorCode == 1){
            RongIM.getInstance().addToBlacklist(blackId, new RongIMClient.OperationCallback(){
                @Override
                public void onSuccess() {
                    // Both ids, the type and the code go to the server, whichever id the chat
                    // client used.
                    RequestDataManager.sendBalckName(blackMediaId, blackPgcId,blackType,behaviorCode,mView, new OkGoJsonCallback<BaseResponse>() {

                        @Override
                        public void dataSuccess(Response<BaseResponse> response) {
                            mView.blackNameSuccess();
                        }

                        @Override
                        public void dataError(Response<BaseResponse> response) {
                            mView.balckNameFail(NetMsgManager.getErrorMsg(response));
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // The server is not contacted and the view gets no callback, so the dialog
                    // stays open.
                    ToastUtil.showShort("errorCode=="+errorCode);
                }
            });
        }else{

            // Same sequence as the block branch, with removal; behaviorCode goes to the server
            // unchanged.
            RongIM.getInstance().removeFromBlacklist(blackId, new RongIMClient.OperationCallback(){
                @Override
                public void onSuccess() {
                    RequestDataManager.sendBalckName(blackMediaId, blackPgcId,blackType,behaviorCode,mView, new OkGoJsonCallback<BaseResponse>() {

                        @Override
                        public void dataSuccess(Response<BaseResponse> response) {
                            mView.blackNameSuccess();
                        }

                        @Override
                        public void dataError(Response<BaseResponse> response) {
                            mView.balckNameFail(NetMsgManager.getErrorMsg(response));
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtil.showShort("errorCode=="+errorCode);
                }
            });
        }
    }
}
