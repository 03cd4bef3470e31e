/*
 * Read-only record of a blocked author, with the same mediaId, pgcId and mediaType trio as
 * AttentionBean. Unlike AttentionBean, this class is not Serializable.
 */
package ai.talbevan.haike.bean;

/**
 * An author on the user's block list.
 */
public class BlackNameBean {

    private String mediaId;
    private String pgcId;
    private String mediaType;
    private String name;
    private String icon;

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
}
