/*
 * Holds one comment record as parsed from JSON: its author, the item it belongs to, a second party
 * it points at, and location fields. getItemType places the record in a mixed list. Every accessor
 * is a plain read or write of one field with no validation, so whatever the parser or a caller
 * sets is exactly what gets shown. Counts are primitive ints that stay 0 when absent, while text,
 * flags, times and codes are Strings that stay null. The getItemType override returns one fixed
 * constant for every instance, whatever its fields hold.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明：评论数据模型
 */

public class CommentBean extends BaseDataBean implements Serializable {

    /**
     * Two separate identifiers, id and commentId. Nothing here links them or derives one from the
     * other, so callers must pick the one their request expects.
     */
    private String id;
    private String commentId;
    private String contentType;
    private String mediaName;
    private String mediaSignature;
    private String mediaStatus;
    private String mediaType;
    private String relatedId;
    /**
     * Flags such as isAuthor, toMediaIsAuthor, isSelected and the status fields are Strings rather
     * than booleans. Tests on them need string comparison and must handle null when the key is
     * absent.
     */
    private String isAuthor;
    private String toMediaIsAuthor;
    private String replyId;
    private String toPgcId;
    /**
     * Gson reads this flag from either the myself key or the mine key and writes it back as
     * myself. The annotation takes priority over any field naming policy set on the Gson instance.
     * Being a primitive, the flag stays false when neither key appears.
     */
    @SerializedName(value = "myself", alternate = "mine")
    public boolean myself;
    /**
     * These counters are ints, so a missing key leaves 0. Nothing checks their bounds, and a JSON
     * value above 2147483647 makes Gson's int parsing throw rather than wrap.
     */
    private int upCount;
    private int commentCount;
    private int playCount;
    private int collectCount;
    private String content;
    private String mediaGender;
    private String relatedType;
    /**
     * The to-prefixed fields mirror the author fields: toMediaId with mediaId, toMediaName with
     * mediaName, toMediaIcon with mediaIcon, toMediaType with mediaType, toMediaIdentificationType
     * with mediaIdentificationType, and toMediaIsAuthor with isAuthor. Together they describe a
     * second party, with toContent beside content.
     */
    private String toContent;
    private String toMediaId;
    private String toMediaIcon;
    private String toMediaName;
    private String toMediaType;
    private int toMediaIdentificationType;
    /**
     * A primitive boolean, so a missing key reads as false, unlike the String flags around it.
     */
    private boolean isUp;
    private String isSelected;
    private int mediaIdentificationType;
    /**
     * pgcId, toPgcId and relatedPgcId are three independent Strings, and nothing here checks them
     * against mediaId or relatedMediaId.
     */
    private String pgcId;
    private String mediaIcon;
    /**
     * createTime and releaseTime sit beside createTimeStamp and releaseTimeStamp. All four are
     * Strings, so any ordering or arithmetic needs the caller to parse them first. Nothing here
     * keeps a time and its stamp consistent.
     */
    private String createTime;
    private String auditStatus;
    private String releaseTime;
    private String relatedCover;
    private String relatedTitle;
    private String relatedMediaId;
    private String relatedMediaType;
    /**
     * Location comes in four levels: country, province, city and district. Each level stores a
     * code and a separately held name. No lookup ties a code to its name, so setting one never
     * updates the other.
     */
    private String countryCode;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String countryName;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String publishStatus;
    private String createTimeStamp;
    private String releaseTimeStamp;
    private String relatedPgcId;
    private String contentCode;
    private String docType;
    /**
     * Both lists are null when the key is absent. Their setters keep the caller's list instance,
     * so later changes to that list show through this bean.
     */
    private List<String> onePublish;
    private List<String> productCode;

    public int getUpCount() {
        return upCount;
    }

    /**
     * Stores the count exactly as given with no clamp at zero, so callers that increment or
     * decrement it must keep it non-negative themselves.
     */
    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * The mediaId field is declared here, below its accessors. Gson maps by field name, not
     * declaration order, so it parses like the other fields.
     */
    private String mediaId;


    public String getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getToPgcId() {
        return toPgcId;
    }

    public void setToPgcId(String toPgcId) {
        this.toPgcId = toPgcId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getMediaSignature() {
        return mediaSignature;
    }

    public void setMediaSignature(String mediaSignature) {
        this.mediaSignature = mediaSignature;
    }

    public String getMediaStatus() {
        return mediaStatus;
    }

    public void setMediaStatus(String mediaStatus) {
        this.mediaStatus = mediaStatus;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getToMediaIsAuthor() {
        return toMediaIsAuthor;
    }

    public void setToMediaIsAuthor(String toMediaIsAuthor) {
        this.toMediaIsAuthor = toMediaIsAuthor;
    }


    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getRelatedPgcId() {
        return relatedPgcId;
    }

    public void setRelatedPgcId(String relatedPgcId) {
        this.relatedPgcId = relatedPgcId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMediaGender() {
        return mediaGender;
    }

    public void setMediaGender(String mediaGender) {
        this.mediaGender = mediaGender;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getToMediaId() {
        return toMediaId;
    }

    public void setToMediaId(String toMediaId) {
        this.toMediaId = toMediaId;
    }

    public String getToMediaIcon() {
        return toMediaIcon;
    }

    public void setToMediaIcon(String toMediaIcon) {
        this.toMediaIcon = toMediaIcon;
    }

    public String getToMediaName() {
        return toMediaName;
    }

    public void setToMediaName(String toMediaName) {
        this.toMediaName = toMediaName;
    }

    public String getToMediaType() {
        return toMediaType;
    }

    public void setToMediaType(String toMediaType) {
        this.toMediaType = toMediaType;
    }

    public int getToMediaIdentificationType() {
        return toMediaIdentificationType;
    }

    public void setToMediaIdentificationType(int toMediaIdentificationType) {
        this.toMediaIdentificationType = toMediaIdentificationType;
    }

    /**
     * Named isIsUp after the isUp field. Gson fills the field directly, so renaming this getter
     * affects only callers, never parsing.
     */
    public boolean isIsUp() {
        return isUp;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public int getMediaIdentificationType() {
        return mediaIdentificationType;
    }

    public void setMediaIdentificationType(int mediaIdentificationType) {
        this.mediaIdentificationType = mediaIdentificationType;
    }

    public String getPgcId() {
        return pgcId;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }

    public String getRelatedMediaId() {
        return relatedMediaId;
    }

    public void setRelatedMediaId(String relatedMediaId) {
        this.relatedMediaId = relatedMediaId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getReleaseTimeStamp() {
        return releaseTimeStamp;
    }

    public void setReleaseTimeStamp(String releaseTimeStamp) {
        this.releaseTimeStamp = releaseTimeStamp;
    }

    public String getRelatedCover() {
        return relatedCover;
    }

    public void setRelatedCover(String relatedCover) {
        this.relatedCover = relatedCover;
    }

    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    public String getMediaIcon() {
        return mediaIcon;
    }

    public void setMediaIcon(String mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRelatedTitle() {
        return relatedTitle;
    }

    public void setRelatedTitle(String relatedTitle) {
        this.relatedTitle = relatedTitle;
    }

    public String getRelatedMediaType() {
        return relatedMediaType;
    }

    public void setRelatedMediaType(String relatedMediaType) {
        this.relatedMediaType = relatedMediaType;
    }

    public List<String> getOnePublish() {
        return onePublish;
    }

    public void setOnePublish(List<String> onePublish) {
        this.onePublish = onePublish;
    }

    public List<String> getProductCode() {
        return productCode;
    }

    public void setProductCode(List<String> productCode) {
        this.productCode = productCode;
    }

    /**
     * Every comment reports TYPE_ARTICLE_COMMENT regardless of contentType or relatedType, so an
     * adapter keyed on item type draws all of them with one layout.
     */
    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_ARTICLE_COMMENT;
    }
}
