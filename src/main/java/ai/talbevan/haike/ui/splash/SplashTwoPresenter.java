/*
 * Requests the product protocol for SplashTwoActivity and forwards the outcome to protocolSuccess.
 * On success the response body is passed unchanged; the mView checks skip the call when no view is
 * attached at request or reply time.
 */
package ai.talbevan.haike.ui.splash;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.ProtocolBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

class SplashTwoPresenter extends BasePresenter<SplashTwoView> {

    public void getProductProtocol(){
        if (mView == null) {
            return;
        }
        // The callback is typed on ProtocolBean itself, not on BaseResponse, so the whole body
        // reaches the view.
        RequestDataManager.getProductProtocol(new OkGoJsonCallback<ProtocolBean>() {
            @Override public void dataSuccess(Response<ProtocolBean> response) {
                if (mView!=null) {
                    mView.protocolSuccess(response.body());
                }
            }

            // Errors are passed on as a null body, which protocolSuccess handles.
            @Override public void dataError(Response<ProtocolBean> response) {
                if (mView!=null) {
                    mView.protocolSuccess(null);
                }
            }
        });
    }
}
