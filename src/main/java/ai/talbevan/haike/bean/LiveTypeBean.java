package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A live kind (tab of the live page).
 */
public class LiveTypeBean implements Serializable {

    private String kindId;
    private String kindName;
    private String isFixed;

    public String getKindId() {
        return kindId;
    }

    public String getKindName() {
        return kindName;
    }

    public String getIsFixed() {
        return isFixed;
    }
}
