/*
 * Fetches the list of report reasons and submits a chosen report through RequestDataManager,
 * turning each request's outcome into one ReportView callback. Both methods return without sending
 * anything when no view is attached.
 */
package ai.talbevan.haike.ui.report;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.ReportBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

import java.util.List;

class ReportPresenter extends BasePresenter<ReportView> {

    public void getReportType() {
        if (mView == null)
            return;
        // On success the response body's data list goes to the view as is; any error goes to
        // getReportTypeFail.
        RequestDataManager.getReportType(new OkGoJsonCallback<BaseResponse<List<ReportBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<ReportBean>>> response) {
                mView.getReportTypeFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<ReportBean>>> response) {
                mView.getReportTypeSuccess(response.body().data);
            }
        });
    }

    /**
     * content holds the comma-joined reasons. RequestDataManager.sendReport takes it third, after
     * sourceId and contentType, so the argument order differs from this method's.
     */
    public void sendReport(String content, String sourceId, String contentType, String mediaId, String pgcId, String mediaType) {
        if (mView == null)
            return;
        RequestDataManager.sendReport(sourceId, contentType, content, mediaId, pgcId, mediaType, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                mView.sendReportFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // A success response only signals the view; its body is not read.
                mView.sendReportSuccess();
            }
        });
    }
}
