/*
 * Callbacks through which ReportPresenter returns the reason list, and the outcome of a report
 * submission, to its view.
 */
package ai.talbevan.haike.ui.report;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.ReportBean;

import java.util.List;

interface ReportView extends BaseView {
    void getReportTypeSuccess(List<ReportBean> reportBeans);
    void getReportTypeFail();
    void sendReportSuccess();
    void sendReportFail();
}
