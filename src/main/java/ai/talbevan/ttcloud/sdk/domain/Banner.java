package ai.talbevan.ttcloud.sdk.domain;

import java.io.Serializable;

/**
 * A feed banner: image url, title, and where a tap leads (linkType 3 is an article, whose linkUrl
 * the mapper has already turned into the article page address).
 */
public class Banner implements Serializable {
    private String title;
    private int linkType;
    private String linkUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
