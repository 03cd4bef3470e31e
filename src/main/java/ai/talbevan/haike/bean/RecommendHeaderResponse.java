/*
 * Holds the header content as a read-only bean: every field is text behind a getter only. It is
 * not Serializable.
 */
package ai.talbevan.haike.bean;

/**
 * The recommended content shown above the channel list (API_RECOMMEND_HEADER).
 */
public class RecommendHeaderResponse {

    private String label;
    private String title;
    private String content;
    private String background;
    /**
     * contentType and contentCode come as a pair, as in ViewPagerBean. linkUrl is a separate
     * field, and any of the three may be null.
     */
    private String contentType;
    private String contentCode;
    private String linkUrl;

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBackground() {
        return background;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
