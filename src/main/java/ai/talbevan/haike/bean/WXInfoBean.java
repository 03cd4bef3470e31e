package ai.talbevan.haike.bean;

/**
 * The WeChat account money is withdrawn to.
 */
public class WXInfoBean {

    private String openId;
    private String mediaName;
    private String icon;

    public String getOpenId() {
        return openId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getIcon() {
        return icon;
    }
}
