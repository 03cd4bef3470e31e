/*
 * Holds one slide as read-only data: every field is text behind a getter only.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A banner slide.
 */
public class ViewPagerBean implements Serializable {

    private String title;
    private String horizontal;
    /**
     * contentType and contentCode form a pair, as in RecommendHeaderResponse. shareUrl is separate
     * and may be null.
     */
    private String contentType;
    private String contentCode;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
