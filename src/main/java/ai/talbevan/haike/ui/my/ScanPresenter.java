/*
 * Wraps three RequestDataManager calls (scan authentication, ensure request and media-member
 * lookup) and forwards each reply to ScanView. Each method returns early when no view is attached
 * and passes mView along with its arguments. A successful response with a null body is dropped, so
 * the view gets neither success nor failure for it. A request error goes to the matching fail
 * callback.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

public class ScanPresenter extends BasePresenter<ScanView> {

    /**
     * All four values go unchanged to scanAuthentication. On success the view receives the
     * ScanLoginBean body.
     */
    public void getScanAuthentication(String pgcId, String token, String qrCode, String qrType) {
        if (mView == null)
            return;
        RequestDataManager.scanAuthentication(mView,pgcId, token, qrCode, qrType, new OkGoJsonCallback<ScanLoginBean>() {

            @Override
            public void dataSuccess(Response<ScanLoginBean> response) {
                if(response.body()==null)return;
                mView.getAuthenticationSuccess(response.body());
            }

            @Override
            public void dataError(Response<ScanLoginBean> response) {
                mView.getAuthenticationFail();
            }
        });
    }


    /**
     * authId is passed to ensureRequest as is, and the raw BaseResponse body is handed to the
     * view.
     */
    public void getEnsureRequest(long authId) {
        if (mView == null)
            return;
        RequestDataManager.ensureRequest(mView,authId, new OkGoJsonCallback<BaseResponse>() {

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                if(response.body()==null)return;
                mView.getEnsureRequestSuccess(response.body());
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.getEnsureRequestFail();
            }
        });
    }

    /**
     * ScanAty calls this for QR003 codes and checks the returned code itself.
     */
    public void getMediaMember(long pgcId) {
        if (mView == null)
            return;
        RequestDataManager.getMediaMember(mView,pgcId, new OkGoJsonCallback<ScanLoginBean>() {

            @Override
            public void dataSuccess(Response<ScanLoginBean> response) {
                if(response.body()==null)return;
                mView.getMediaMemberSuccess(response.body());
            }

            @Override
            public void dataError(Response<ScanLoginBean> response) {
                mView.getMediaMemberFail();
            }
        });
    }
}
