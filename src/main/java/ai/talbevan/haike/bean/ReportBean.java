package ai.talbevan.haike.bean;

/**
 * A report reason (API_REPORT_TYPE); check is the local selection.
 */
public class ReportBean extends BaseDataBean {

    private String reportReason;
    private boolean check;

    public ReportBean() {
        uiType = TYPE_REPORT;
    }

    public String getReportReason() {
        return reportReason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
