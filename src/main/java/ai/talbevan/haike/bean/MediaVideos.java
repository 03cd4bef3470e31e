/*
 * Holds one video entry as read-only data: every field has only a getter and all values are text.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A video of an author, as listed under the author in a channel.
 */
public class MediaVideos implements Serializable {

    private String contentCode;
    private String contentType;
    private String title;
    private String horizontal;
    private String vertical;
    /**
     * The length is text here but a long in LiveContentBean, so code that handles both must
     * convert between the two forms.
     */
    private String videoLength;

    public String getContentCode() {
        return contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public String getVertical() {
        return vertical;
    }

    public String getVideoLength() {
        return videoLength;
    }
}
