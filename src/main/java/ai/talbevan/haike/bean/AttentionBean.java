package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Result of a follow/unfollow (API_FOLLOW_OPERATION): the followed author and the new relation.
 * attentionType "0" not following, "1" following, "2" following each other, "3" followed by them.
 */
public class AttentionBean implements Serializable {

    private String attentionType;
    private String mediaId;
    private String pgcId;
    private String mediaType;
    private String name;
    private String icon;
    private String signature;
    private String isIdentification;

    public String getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(String attentionType) {
        this.attentionType = attentionType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPgcId() {
        return pgcId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSignature() {
        return signature;
    }

    public String getIsIdentification() {
        return isIdentification;
    }
}
