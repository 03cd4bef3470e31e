/*
 * Models a response whose payload is one DataBean describing a single comment record, with fields
 * for its author, its target, a related item and its counts. Under Gson's default naming each
 * private DataBean field is filled from the JSON key of the same name, except statusX, which the
 * annotation binds to status. The getters and setters only read and write those fields, so every
 * value comes back exactly as parsed or last set.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Binds BaseResponse's type parameter to DataBean, so the payload is a single object rather than a
 * list, unlike the message responses.
 */
public class ReplyCommentBean extends BaseResponse<ReplyCommentBean.DataBean> {


    /**
     * Static, so it needs no enclosing ReplyCommentBean instance and Gson can create it on its own
     * when filling the payload.
     */
    public static class DataBean {

        /**
         * Ids are kept as Strings, so a numeric id in the JSON is read as its text and must be
         * compared as text.
         */
        private String id;
        private String productCode;
        private String sourceType;
        private String commentId;
        /**
         * The media-prefixed fields, the to-prefixed set and the related-prefixed set are parallel
         * groups of id, pgc id, type and profile fields; each is filled on its own.
         */
        private String mediaId;
        private String pgcId;
        private String mediaType;
        private String mediaName;
        private String mediaGender;
        private String mediaIcon;
        private String mediaSignature;
        private String contentType;
        private String relatedId;
        private String relatedTitle;
        private String relatedCover;
        /**
         * Unlike mediaId and toMediaId this is an int, so it reads as 0 when absent, and a value
         * that is not a whole number in int range makes Gson's parse fail.
         */
        private int relatedMediaId;
        private String relatedMediaType;
        private String relatedPgcId;
        private String toMediaId;
        private String toPgcId;
        private String toMediaType;
        private String toMediaName;
        private String toMediaGender;
        private String toMediaIcon;
        private String toMediaSignature;
        /**
         * This author flag is a String while isAuthor below is an int, so checks on the two need a
         * string comparison here and a numeric one there.
         */
        private String toMediaIsAuthor;
        private String toContent;
        private String content;
        private String emoticon;
        private String at;
        private String parentId;
        /**
         * Coordinates stay as text; they need parsing before any numeric use, and are null when
         * the key is missing.
         */
        private String longitude;
        private String latitude;
        private String address;
        private int isAuthor;
        private String auditStatus;
        /**
         * Without this annotation Gson would look for a key named statusX; with it the JSON key
         * status fills this field, while the accessors keep the Java name, getStatusX and
         * setStatusX.
         */
        @SerializedName("status")
        private String statusX;
        private String onePublish;
        /**
         * Primitive longs, so a missing time reads as 0 rather than null.
         */
        private long createTime;
        private long updateTime;
        /**
         * Count held as a String; a numeric JSON value is kept as its text, so it needs converting
         * before adding or comparing.
         */
        private String upCount;
        /**
         * Primitive boolean, false when the key is absent; its accessors are getIsUp and setIsUp,
         * not isUp().
         */
        private boolean isUp;
        /**
         * The wildcard element type gives Gson no target class, so elements arrive as its generic
         * values such as maps, lists, strings and doubles.
         */
        private List<?> atList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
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

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public String getMediaGender() {
            return mediaGender;
        }

        public void setMediaGender(String mediaGender) {
            this.mediaGender = mediaGender;
        }

        public String getMediaIcon() {
            return mediaIcon;
        }

        public void setMediaIcon(String mediaIcon) {
            this.mediaIcon = mediaIcon;
        }

        public String getMediaSignature() {
            return mediaSignature;
        }

        public void setMediaSignature(String mediaSignature) {
            this.mediaSignature = mediaSignature;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getRelatedId() {
            return relatedId;
        }

        public void setRelatedId(String relatedId) {
            this.relatedId = relatedId;
        }

        public String getRelatedTitle() {
            return relatedTitle;
        }

        public void setRelatedTitle(String relatedTitle) {
            this.relatedTitle = relatedTitle;
        }

        public String getRelatedCover() {
            return relatedCover;
        }

        public void setRelatedCover(String relatedCover) {
            this.relatedCover = relatedCover;
        }

        public int getRelatedMediaId() {
            return relatedMediaId;
        }

        public void setRelatedMediaId(int relatedMediaId) {
            this.relatedMediaId = relatedMediaId;
        }

        public String getRelatedMediaType() {
            return relatedMediaType;
        }

        public void setRelatedMediaType(String relatedMediaType) {
            this.relatedMediaType = relatedMediaType;
        }

        public String getRelatedPgcId() {
            return relatedPgcId;
        }

        public void setRelatedPgcId(String relatedPgcId) {
            this.relatedPgcId = relatedPgcId;
        }

        public String getToMediaId() {
            return toMediaId;
        }

        public void setToMediaId(String toMediaId) {
            this.toMediaId = toMediaId;
        }

        public String getToPgcId() {
            return toPgcId;
        }

        public void setToPgcId(String toPgcId) {
            this.toPgcId = toPgcId;
        }

        public String getToMediaType() {
            return toMediaType;
        }

        public void setToMediaType(String toMediaType) {
            this.toMediaType = toMediaType;
        }

        public String getToMediaName() {
            return toMediaName;
        }

        public void setToMediaName(String toMediaName) {
            this.toMediaName = toMediaName;
        }

        public String getToMediaGender() {
            return toMediaGender;
        }

        public void setToMediaGender(String toMediaGender) {
            this.toMediaGender = toMediaGender;
        }

        public String getToMediaIcon() {
            return toMediaIcon;
        }

        public void setToMediaIcon(String toMediaIcon) {
            this.toMediaIcon = toMediaIcon;
        }

        public String getToMediaSignature() {
            return toMediaSignature;
        }

        public void setToMediaSignature(String toMediaSignature) {
            this.toMediaSignature = toMediaSignature;
        }

        public String getToMediaIsAuthor() {
            return toMediaIsAuthor;
        }

        public void setToMediaIsAuthor(String toMediaIsAuthor) {
            this.toMediaIsAuthor = toMediaIsAuthor;
        }

        public String getToContent() {
            return toContent;
        }

        public void setToContent(String toContent) {
            this.toContent = toContent;
        }

        public String getContent() {
            return content;
        }

        /**
         * content and toContent are separate fields; setting one leaves the other unchanged.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public String getEmoticon() {
            return emoticon;
        }

        public void setEmoticon(String emoticon) {
            this.emoticon = emoticon;
        }

        /**
         * at is a single String while atList holds the parsed list; nothing here keeps the two
         * consistent.
         */
        public String getAt() {
            return at;
        }

        public void setAt(String at) {
            this.at = at;
        }

        /**
         * String id with no check; null when the JSON has no parentId key.
         */
        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns 0 when the key was absent, the same as an explicit 0.
         */
        public int getIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(int isAuthor) {
            this.isAuthor = isAuthor;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        /**
         * Returns the value parsed from the status key.
         */
        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getOnePublish() {
            return onePublish;
        }

        public void setOnePublish(String onePublish) {
            this.onePublish = onePublish;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpCount() {
            return upCount;
        }

        public void setUpCount(String upCount) {
            this.upCount = upCount;
        }

        /**
         * Returns the primitive, so it never yields null.
         */
        public boolean getIsUp() {
            return isUp;
        }

        public void setIsUp(boolean isUp) {
            this.isUp = isUp;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public List<?> getAtList() {
            return atList;
        }

        public void setAtList(List<?> atList) {
            this.atList = atList;
        }
    }
}
