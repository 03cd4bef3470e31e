/*
 * Holds one content or advert material record as plain fields, each with a getter and setter, and
 * AdContentBean keeps lists of these records. Nearly every field is a String, including width,
 * height, isH5, viewCount and videoLength, so any numeric or flag use needs parsing by the caller.
 * Only id, sortNum and publishTime are primitives, and they read 0 until set. The only accessor
 * with logic is getHorizontal, and toString prints a subset of the fields.
 */
package ai.talbevan.haike.bean;

import android.text.TextUtils;

import java.util.List;

public class AdBean {

    private String advertShowType;
    /**
     * Width and height are kept as text, so a value such as "640" must be parsed by whoever reads
     * it; nothing in this class converts or checks it.
     */
    private String width;
    private String height;
    /**
     * isH5 is a String flag, so callers must compare text; nothing here maps it to a boolean.
     */
    private String isH5;
    /**
     * Null until setChannelList is called, and getChannelList returns this same list object, so
     * changes made through the returned list show up in the bean.
     */
    private List<HotChannelBean> channelList;
    /**
     * Primitive int, so an unset id reads as 0 rather than null; toString prints it first.
     */
    private int id;
    private String fileCode;

    /**
     * viewCount is declared further down with the media fields; Java lets a class member be used
     * above its declaration, so the field order here has no effect.
     */
    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    private String accessUrl;
    private String title;
    private String advertText;
    private String horizontal;
    private String vertical;
    private String video;
    private String adverter;
    /**
     * sortNum and publishTime are the other primitives, and both read 0 until a setter runs.
     */
    private int sortNum;
    private long publishTime;
    private String advertPosition;
    /**
     * startTime and overTime are stored as plain strings; no date format is checked or parsed
     * here.
     */
    private String startTime;
    private String materialType;
    private String contentType;
    private String overTime;
    private String contentCode;
    private String status;
    private String sourceName;
    private String mediaType;
    private String viewCount;
    private String videoLength;
    private String mediaName;
    private String mediaIcon;
    /**
     * mediaId and pgcId share one declaration but are separate fields with separate accessors.
     */
    private String mediaId, pgcId;

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaIcon() {
        return mediaIcon;
    }

    public void setMediaIcon(String mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPgcId() {
        return pgcId;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }



    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getAdvertShowType() {
        return advertShowType;
    }

    public void setAdvertShowType(String advertShowType) {
        this.advertShowType = advertShowType;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIsH5() {
        return isH5;
    }

    public void setIsH5(String isH5) {
        this.isH5 = isH5;
    }

    public List<HotChannelBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<HotChannelBean> channelList) {
        this.channelList = channelList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdvertText() {
        return advertText;
    }

    public void setAdvertText(String advertText) {
        this.advertText = advertText;
    }

    // Falls back to the vertical value when no horizontal one is set
    public String getHorizontal() {
        // TextUtils.isEmpty treats null and "" alike, so horizontal "" with vertical "v.jpg"
        // returns "v.jpg". If both are empty, vertical is returned unchanged and may be null.
        return !TextUtils.isEmpty(horizontal) ? horizontal : vertical;
    }

    public void setHorizontal(String horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * Returns the raw field with no fallback to horizontal, so the fallback runs in one direction
     * only.
     */
    public String getVertical() {
        return vertical;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAdverter() {
        return adverter;
    }

    public void setAdverter(String adverter) {
        this.adverter = adverter;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getAdvertPosition() {
        return advertPosition;
    }

    public void setAdvertPosition(String advertPosition) {
        this.advertPosition = advertPosition;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public String toString() {
        // Prints the raw horizontal field, not getHorizontal's fallback, and leaves out
        // advertShowType, width, height, isH5, viewCount, videoLength, pgcId and the media fields.
        // channelList prints through the list's own toString, or as "null" when unset.
        return "AdBean{" +
                "id=" + id +
                ", fileCode='" + fileCode + '\'' +
                ", accessUrl='" + accessUrl + '\'' +
                ", title='" + title + '\'' +
                ", advertText='" + advertText + '\'' +
                ", horizontal='" + horizontal + '\'' +
                ", vertical='" + vertical + '\'' +
                ", video='" + video + '\'' +
                ", adverter='" + adverter + '\'' +
                ", sortNum=" + sortNum +
                ", publishTime=" + publishTime +
                ", advertPosition='" + advertPosition + '\'' +
                ", startTime='" + startTime + '\'' +
                ", materialType='" + materialType + '\'' +
                ", contentType='" + contentType + '\'' +
                ", overTime='" + overTime + '\'' +
                ", contentCode='" + contentCode + '\'' +
                ", status='" + status + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", channelList=" + channelList +
                '}';
    }
}
