package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Result of joining/leaving a circle (API_INJOIN_CIRCLE): status "1" means joined.
 */
public class AttentionCircleBean implements Serializable {

    private String circleId;
    private String status;

    public String getCircleId() {
        return circleId;
    }

    public String getStatus() {
        return status;
    }
}
