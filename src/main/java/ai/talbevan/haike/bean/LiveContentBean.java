/*
 * Holds a live item that mixes private fields read through getters with public fields read and
 * written directly, such as liveId, the cover list and the author fields. liveStatus and
 * videoLength are both public fields and exposed through getters, so a direct write to the field
 * shows at once through the getter. Row layout comes from the inherited uiType.
 */
package ai.talbevan.haike.bean;

import java.util.List;

/**
 * A live broadcast as listed (API_LIVE_LIST, the live section of the haike better page).
 * uiType (from BaseDataBean) picks the row layout; TYPE_HK_VIDEO by default.
 * liveStatus: 3 not started, 4 live, 5 paused, 6 ended, 8 replay.
 */
public class LiveContentBean extends BaseDataBean {

    private String id;
    private String title;
    private String contentType;
    /**
     * A primitive int, so an item without a status reads 0, which matches none of the listed
     * states 3, 4, 5, 6 or 8.
     */
    public int liveStatus;
    private String beginTime;
    private String insertTime;
    private String isTop;
    private String viewCount;
    /**
     * A long that reads 0 when absent, while viewCount and the other text fields read null.
     */
    public long videoLength;
    private String mediaId;
    private String pgcId;
    private String mediaType;
    private String mediaName;
    public String liveId;
    public String liveTitle;
    /**
     * The cover list may be null or empty, so a caller must check it before taking the first
     * cover.
     */
    public List<String> liveCovers;
    /**
     * joinNum and pvNum are primitive longs that default to 0, unlike viewCount, which is text and
     * defaults to null.
     */
    public long joinNum;
    public long pvNum;
    public String authorId;
    public String authorName;
    public String authorAvatar;
    public int authorType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContentType() {
        return contentType;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getViewCount() {
        return viewCount;
    }

    public long getVideoLength() {
        return videoLength;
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
}
