/*
 * Holds a topic as a read-only view. Each field has only a getter, so values arrive only through
 * reflection-based filling or from inside the class. The bean goes through Java serialization,
 * which its String and int fields all support.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A topic (getTopicInfo, createHuati, searchHuati, a circle's topics).
 * partakeStatus "0" when the user has not taken part yet.
 */
public class HuatiBean implements Serializable {

    private String topicId;
    private String title;
    private String cover;
    private String description;
    private String contentType;
    /**
     * contentCount is a primitive int, so a topic without a count reads 0 rather than null.
     */
    private int contentCount;
    /**
     * partakeStatus is a String, so compare it with equals against "0", not with ==. A missing
     * value is null and matches no status.
     */
    private String partakeStatus;
    private String shareUrl;
    private String voteUrl;
    /**
     * mediaId, pgcId and mediaType sit side by side, as in LoginBean and UserBean. None is derived
     * from another, so any of them may be null on its own.
     */
    private String mediaId;
    private String pgcId;
    private String mediaType;

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getContentType() {
        return contentType;
    }

    public int getContentCount() {
        return contentCount;
    }

    public String getPartakeStatus() {
        return partakeStatus;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVoteUrl() {
        return voteUrl;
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
}
