/*
 * Holds the signed-in account and its profile, with the access and refresh tokens nested in a
 * TokenBean. Identity, contact and status fields have only getters. The editable profile fields
 * (name, icon, gender, birthday, address, about text, email) also have setters, so they can be
 * changed on a local copy. The author fields are public and used directly. This class and
 * TokenBean are both Serializable, so the whole object, tokens included, goes through Java
 * serialization together.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * The signed-in account and its profile (login, thirdpartlogin, getMyInfo, updateMyInfo).
 * isGrant "0" when the third-party account still has to be bound to a phone.
 */
public class LoginBean implements Serializable {

    private String mediaId;
    private String mediaType;
    private String pgcId;
    private String mediaName;
    private String icon;
    private String gender;
    /**
     * birthday is a boxed Long, so an absent birthday is null rather than 0. Unboxing it into a
     * long without a null check throws NullPointerException.
     */
    private Long birthday;
    private String address;
    private String aboutAuthor;
    private String email;
    private String phone;
    private String countryCode;
    /**
     * Coordinates are text here, unlike the doubles in LocationBean and CommentRequestBean, so
     * they need parsing before use as numbers.
     */
    private String latitude;
    private String longitude;
    private String createTime;
    private String auditStatus;
    /**
     * isGrant is a String, so compare it with equals. It is null when absent, and null matches
     * neither "0" nor any other state.
     */
    private String isGrant;
    private String openId;
    private String unionId;
    private String loginType;
    /**
     * This nested token holder is null when no tokens were filled in, so getTokenInfo().getToken()
     * needs a null check first.
     */
    private TokenBean tokenInfo;
    public String authorId;
    public String authorName;
    public String authorAvatar;
    /**
     * authorType is a primitive int that reads 0 when absent, while the other author fields read
     * null.
     */
    public int authorType;

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPgcId() {
        return pgcId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAboutAuthor() {
        return aboutAuthor;
    }

    public void setAboutAuthor(String aboutAuthor) {
        this.aboutAuthor = aboutAuthor;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getIsGrant() {
        return isGrant;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getLoginType() {
        return loginType;
    }

    public TokenBean getTokenInfo() {
        return tokenInfo;
    }
}
