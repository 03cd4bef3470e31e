/*
 * Gson-mapped record for one account in search results, which also tells a multi-type list adapter
 * which row layout to use. A few getters do more than return a field. getFollowType and
 * getIdentificationType put "0" in place of missing values. getMediaId picks between mediaId and
 * pgcId based on mediaType. getItemType picks the friends or follow layout from the isFriends
 * flag. Nothing in this class writes pgcId or isFriends except the setFriends setter, so pgcId
 * only ever holds what deserialization put there.
 */
package ai.talbevan.haike.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class SearchHaikeHaoBean extends BaseDataBean implements MultiItemEntity {

    /**
     * mobile
     * allVideoCount : 93
     * beFollowedCount : 9756
     * isBlack : false
     * followType : 0
     * name
     * icon
     * isIdentification : true
     * isPartner : false
     * gender : male
     * sign :
     * createTime : 发布时间
     * updateTime : 更新时间
     * bookName
     * identificationType
     */

    private String bookName;
    private String mobile;
    private int allVideoCount;
    private int beFollowedCount;
    private Boolean isBlack;
    /**
     * Both the "followType" and "attentionType" JSON keys fill this field, so either server
     * payload shape lands here.
     */
    @SerializedName(alternate = {"attentionType"},value = "followType")
    private String followType;
    private String name;
    private String icon;
    private String isIdentification;
    private String isPartner;
    private String gender;
    /**
     * Both the "signature" and "sign" JSON keys fill this field.
     */
    @SerializedName(alternate = {"sign"},value = "signature")
    private String signature;
    private String createTime;
    private String updateTime;
    private String docType;
    private String identificationType;//0 无标识 1联合认证 2海创会员 3PGC认证
    // 海创号  1pgc  2ugc |||| 海创会  1user 2gong_hui
    private String mediaId;
    private String mediaType;

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAllVideoCount() {
        return allVideoCount;
    }

    public void setAllVideoCount(int allVideoCount) {
        this.allVideoCount = allVideoCount;
    }

    public int getBeFollowedCount() {
        return beFollowedCount;
    }

    public void setBeFollowedCount(int beFollowedCount) {
        this.beFollowedCount = beFollowedCount;
    }

    public Boolean getBlack() {
        return isBlack;
    }

    public void setBlack(Boolean black) {
        isBlack = black;
    }

    public String getFollowType() {
        // Only null becomes "0"; an empty string passes through unchanged, unlike
        // getIdentificationType, which also maps empty to "0".
        return followType == null ? "0" : followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsIdentification() {
        return isIdentification;
    }

    public void setIsIdentification(String isIdentification) {
        this.isIdentification = isIdentification;
    }

    public String getIsPartner() {
        return isPartner;
    }

    public void setIsPartner(String isPartner) {
        this.isPartner = isPartner;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIdentificationType() {
        // Null and empty both become "0", so callers comparing against the codes in the field
        // comment never see a missing value.
        return  TextUtils.isEmpty(identificationType) ? "0" : identificationType;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public String getMediaId() {
        // For "ugc" the raw mediaId is returned. Any other mediaType, including null, prefers
        // pgcId when it is non-empty. For example, mediaType "pgc" with pgcId "p9" returns "p9",
        // but with pgcId "" it returns mediaId.
        if("ugc".equals(mediaType)){
            return mediaId;
        }else{
            if(!TextUtils.isEmpty(pgcId)){
                return pgcId;
            }else{
                return mediaId;
            }
        }
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Has no getter or setter here; it is read only inside getMediaId.
     */
    private String pgcId;

    public boolean isFriends() {
        return isFriends;
    }

    public void setFriends(boolean friends) {
        isFriends = friends;
    }

    /**
     * Defaults to false, so getItemType gives the follow layout unless setFriends(true) is called.
     */
    private boolean isFriends;
    @Override
    public int getItemType() {
        // The two view-type constants come from BaseDataBean, so the adapter must register layouts
        // for both.
        if(isFriends){
            return BaseDataBean.TYPE_FRIENDS;
        }
        return BaseDataBean.TYPE_FOLLOW;
    }
}
