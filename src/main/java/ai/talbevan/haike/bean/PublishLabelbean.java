package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A topic/tag that can be attached to a publish (API_PUBLISH_LABEL); tagType "tag-008" is a topic.
 */
public class PublishLabelbean implements Serializable {

    private String tagCode;
    private String tagName;
    private String tagIcon;
    private String tagType;

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getTagType() {
        return tagType;
    }
}
