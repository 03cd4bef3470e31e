package ai.talbevan.haike.bean;

/**
 * Reply of a verify code request: code "NO" comes with a desc to show.
 */
public class RequestFrequentBean {

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
