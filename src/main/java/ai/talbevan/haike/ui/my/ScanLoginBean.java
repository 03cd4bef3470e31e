package ai.talbevan.haike.ui.my;

/**
 * Reply of the scan authorisation and team member requests: code 0 or 200 is success.
 */
public class ScanLoginBean {

    private int code;

    public int getCode() {
        return code;
    }
}
