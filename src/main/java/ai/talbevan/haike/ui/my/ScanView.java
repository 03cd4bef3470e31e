/*
 * Callbacks ScanPresenter uses to report authentication, ensure-request and media-member results,
 * each as a success carrying the body, or a failure.
 */
package ai.talbevan.haike.ui.my;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseResponse;

public interface ScanView extends BaseView {

    void getAuthenticationSuccess(ScanLoginBean scanLoginBean);

    void getAuthenticationFail();

    void getEnsureRequestSuccess(BaseResponse baseResponse);

    void getEnsureRequestFail();

    void getMediaMemberSuccess(ScanLoginBean scanLoginBean);

    void getMediaMemberFail();
}
