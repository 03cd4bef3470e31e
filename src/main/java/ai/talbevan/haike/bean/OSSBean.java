package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A storage region: its domain is pinged to choose the fastest region.
 */
public class OSSBean implements Serializable {

    private String region;
    private String domain;

    public String getRegion() {
        return region;
    }

    public String getDomain() {
        return domain;
    }
}
