/*
 * Sends the withdrawal request through RequestDataManager and turns the two callback outcomes into
 * the matching DrawingsView calls. Both calls pass back the amount given to drawingsMoney,
 * captured as a final parameter, and nothing from the response body.
 */
package ai.talbevan.haike.ui.wallet.drawings;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.WXInfoBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

class DrawingsPresenter extends BasePresenter<DrawingsView> {
    public void drawingsMoney(final long money, String openId, String nickName, String headImgUrl) {
        RequestDataManager.drawingsMoney(money, openId, nickName, headImgUrl, new OkGoJsonCallback<BaseResponse<WXInfoBean>>() {

            @Override
            public void dataError(Response<BaseResponse<WXInfoBean>> response) {
                mView.drawingsMoneyFail(money);
            }

            @Override
            public void dataSuccess(Response<BaseResponse<WXInfoBean>> response) {
                mView.drawingsMoneySuccess(money);
            }


        });
    }

}
