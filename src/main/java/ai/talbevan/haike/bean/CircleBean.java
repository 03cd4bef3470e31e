/*
 * Holds one circle for lists and its detail page, together with its owner's author fields, its
 * topics and its banners, with all counts and flags kept as text. Only clockIn and isConcern have
 * setters, so they are the only fields this class lets callers change after the object is built.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A circle (group around a theme) as listed and shown on its detail page.
 * Counts come as text.
 * isConcern "1" when the user has joined the circle.
 */
public class CircleBean implements Serializable {

    private String id;
    private String circleName;
    private String cover;
    private String background;
    private String brief;
    private String notice;
    private String noticeSwitch;
    private String discussNum;
    private String concernNum;
    private String clockIn;
    private String isConcern;
    private String mediaId;
    private String pgcId;
    private String mediaType;
    private String mediaName;
    private String isIdentification;
    private String shareUrl;
    /**
     * The getters return these lists themselves, not copies, and either list may be null; a caller
     * that edits one edits the circle.
     */
    private List<HuatiBean> topics;
    private List<BannerBean> banners;

    public String getId() {
        return id;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getCover() {
        return cover;
    }

    public String getBackground() {
        return background;
    }

    public String getBrief() {
        return brief;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeSwitch() {
        return noticeSwitch;
    }

    public String getDiscussNum() {
        return discussNum;
    }

    public String getConcernNum() {
        return concernNum;
    }

    public String getClockIn() {
        return clockIn;
    }

    /**
     * Stores the text as given; no count or other field is adjusted with it.
     */
    public void setClockIn(String clockIn) {
        this.clockIn = clockIn;
    }

    public String getIsConcern() {
        return isConcern;
    }

    /**
     * Uses the same '1' for joined as the status of AttentionCircleBean, so that status can be
     * stored here as it is.
     */
    public void setIsConcern(String isConcern) {
        this.isConcern = isConcern;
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

    public String getMediaName() {
        return mediaName;
    }

    public String getIsIdentification() {
        return isIdentification;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<HuatiBean> getTopics() {
        return topics;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }
}
