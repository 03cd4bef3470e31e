/*
 * Sends the wallet screen's network requests through RequestDataManager and reports each outcome
 * to one WalletView callback. dataError goes to the matching Fail method and dataSuccess to the
 * Success method, usually with response.body().data. Every method returns at once when no view is
 * attached, so no request is sent and no callback fires.
 */
package ai.talbevan.haike.ui.wallet;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.RedPacketResponse;
import ai.talbevan.haike.bean.WXInfoBean;
import ai.talbevan.haike.bean.WalletInfoBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

class WalletPresenter extends BasePresenter<WalletView> {

    public void getWalletInfo() {
        if (mView == null) {
            return;
        }
        RequestDataManager.getWalletInfo(new OkGoJsonCallback<BaseResponse<WalletInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<WalletInfoBean>> response) {
                mView.getWalletInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<WalletInfoBean>> response) {
                // A null data field is passed on as it is; getWalletInfoSuccess then ignores it.
                mView.getWalletInfoSuccess(response.body().data);
            }
        });
    }

    public void checkDrawingsAble(boolean intoDrawings) {
        if (mView == null) {
            return;
        }
        RequestDataManager.checkDrawingsAble(new OkGoJsonCallback<BaseResponse<Boolean>>() {
            @Override
            public void dataError(Response<BaseResponse<Boolean>> response) {
                mView.checkDrawingsAbleFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Boolean>> response) {
                // intoDrawings is passed back so the view knows whether the check came from a
                // withdraw tap.
                mView.checkDrawingsAbleSuccess(response.body().data, intoDrawings);
            }
        });
    }

    public void loadRedPacket(int pageNum) {
        if (mView == null) {
            return;
        }
        RequestDataManager.loadRedPacket(pageNum, new OkGoJsonCallback<BaseResponse<RedPacketResponse>>() {
            @Override
            public void dataError(Response<BaseResponse<RedPacketResponse>> response) {
                mView.loadRedPacketFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<RedPacketResponse>> response) {
                // The requested page number comes back with the data so the view can tell a first
                // page from a load-more.
                mView.loadRedPacketSuccess(response.body().data, pageNum);
            }
        });
    }

    public void getRedPacket(String redPacketId) {
        if (mView == null) {
            return;
        }
        RequestDataManager.getRedPacket(redPacketId, new OkGoJsonCallback<BaseResponse<String>>() {
            @Override
            public void dataError(Response<BaseResponse<String>> response) {
                mView.getRedPacketFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<String>> response) {
                // The response body is not read; the requested id is handed back so the view can
                // find the packet in its list.
                mView.getRedPacketSuccess(redPacketId);
            }
        });
    }

    public void getWXInfo(String wxCode) {
        if (mView == null) {
            return;
        }
        // Unlike the other requests, this one also passes the view to RequestDataManager.
        RequestDataManager.getWXInfo(wxCode, mView, new OkGoJsonCallback<BaseResponse<WXInfoBean>>() {
            @Override
            public void dataError(Response<BaseResponse<WXInfoBean>> response) {
                mView.getWXInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<WXInfoBean>> response) {
                mView.getWXInfoSuccess(response.body().data);
            }
        });
    }
}
