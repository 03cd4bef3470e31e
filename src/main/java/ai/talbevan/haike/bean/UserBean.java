/*
 * Holds an author's profile as a mostly read-only bean. Identity and profile fields have only
 * getters, while the follow relation, the two follow counts and the total play count also have
 * setters so they can be changed on a local copy. Every count is a string, so changing one means
 * parsing, adjusting and writing the text back.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * An author's profile (API_SEARCH_MEDIA with a media id); also the signed-in user's profile.
 * followType: relation of the user to this author ("0" none, "1" following, "2" both, "3" followed by).
 * Counts come as text.
 */
public class UserBean implements Serializable {

    private String mediaId;
    private String mediaType;
    private String mediaName;
    private String name;
    private String icon;
    private String gender;
    private String age;
    private String address;
    private String signature;
    private String identificationType;
    /**
     * followType is text, so compare it with equals against "0" to "3". A null value matches none
     * of them.
     */
    private String followType;
    /**
     * Follow counts are strings. To add one, parse "12" to 12, add 1, and store "13".
     * Integer.parseInt throws NumberFormatException on null or non-numeric text, so check the
     * value first.
     */
    private String followCount;
    private String beFollowedCount;
    private String videoCount;
    private String smallvideoCount;
    private String skuCount;
    /**
     * Play counts per kind and the total are stored separately. Nothing here computes the total
     * from the others, so changing one count leaves the total as it was.
     */
    private String videoPlayCount;
    private String smallvideoPlayCount;
    private String totalVideoPlayCount;

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getSignature() {
        return signature;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getBeFollowedCount() {
        return beFollowedCount;
    }

    public void setBeFollowedCount(String beFollowedCount) {
        this.beFollowedCount = beFollowedCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public String getSmallvideoCount() {
        return smallvideoCount;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public String getVideoPlayCount() {
        return videoPlayCount;
    }

    public String getSmallvideoPlayCount() {
        return smallvideoPlayCount;
    }

    public String getTotalVideoPlayCount() {
        return totalVideoPlayCount;
    }

    public void setTotalVideoPlayCount(String totalVideoPlayCount) {
        this.totalVideoPlayCount = totalVideoPlayCount;
    }
}
