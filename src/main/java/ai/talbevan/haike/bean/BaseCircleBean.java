/*
 * Write-only circle reference for a publish request: it offers setters for the id and the name but
 * no getters.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Circle reference sent with a publish request.
 */
public class BaseCircleBean implements Serializable {

    private String circleId;
    private String circleName;

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
}
