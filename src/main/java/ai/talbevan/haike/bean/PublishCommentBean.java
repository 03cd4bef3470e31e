/*
 * Holds a posted comment as a read-only record of text fields plus a long time and an int flag.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * The comment just posted (API_ARTICLE_COMMENT).
 */
public class PublishCommentBean implements Serializable {

    private String id;
    private String content;
    private String relatedId;
    private String mediaType;
    /**
     * A primitive long, so a reply without a time reads 0 rather than null.
     */
    private long createTime;
    /**
     * An int flag that reads 0 when absent, while the text fields read null.
     */
    private int fromIsIdentification;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFromIsIdentification() {
        return fromIsIdentification;
    }
}
