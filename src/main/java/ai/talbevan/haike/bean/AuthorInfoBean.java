/*
 * Holds an author profile decoded with Gson, where most fields accept a value key plus one or more
 * alternate keys. Counts and flags sit in nested TotalBean, whose newInfo field holds another
 * AuthorInfoBean, so the structure can nest.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthorInfoBean implements Serializable {

    private static final long serialVersionUID = 6041255620970099395L;
    /**
     * Any of "authorId", "media_id", "id" or "mediaId" fills this field; if several appear, Gson
     * keeps the one processed last.
     */
    @SerializedName(alternate = {"media_id", "id", "mediaId"}, value = "authorId")
    public String authorId;
    @SerializedName(alternate = "cover", value = "authorCover")
    public String authorCover;
    @SerializedName("age")
    public String age;
    @SerializedName(alternate = "describe", value = "authorDescribe")
    public String authorDescribe;
    /**
     * Boxed Long, so it can stay null, whereas primitive fields such as create_time default to 0.
     */
    @SerializedName(alternate = "birth", value = "authorBirth")
    public Long authorBirth;
    @SerializedName(alternate = "icon", value = "authorAvatar")
    public String authorAvatar;
    @SerializedName(alternate = "name", value = "authorName")
    public String authorName;
    @SerializedName(alternate = "sex", value = "authorSex")
    public String authorSex;
    @SerializedName(alternate = "address", value = "authorArea")
    public String authorArea;
    @SerializedName(alternate = "email", value = "authorEmail")
    public String authorEmail;
    @SerializedName(alternate = "mobile", value = "authorPhone")
    public String authorPhone;
    /**
     * Value and alternate are the other way round from the other fields here, so output uses
     * "source_type".
     */
    @SerializedName(alternate = "sourceType", value = "source_type")
    public String source_type;
    @SerializedName(alternate = "ext", value = "totalBean")
    public TotalBean totalBean;
    @SerializedName(alternate = {"regist_type", "type"}, value = "authorType")
    public int authorType;
    /**
     * Starts at 1, not 0. The initializer runs in the implicit no-arg constructor that Gson uses,
     * so the value stays 1 when the key is missing.
     */
    @SerializedName(alternate = "attention_type", value = "relationType")
    public int relationType = 1;
    @SerializedName(alternate = "country_code", value = "countryCode")
    public String countryCode;
    /**
     * These three have no annotation, so their JSON keys must equal the field names exactly.
     */
    public long create_time;
    public int status;
    public long product_count = 0;


    public static class TotalBean implements Serializable {
        private static final long serialVersionUID = -795017936407299236L;

        @SerializedName(alternate = "pub_video_count", value = "videoNum")
        public long videoNum;
        /**
         * followNum and fansNum each accept only one key, "sub_count" and "fans_count", with no
         * alternate.
         */
        @SerializedName("sub_count")
        public long followNum;
        @SerializedName(alternate = "view_count", value = "pvNum")
        public long pvNum;
        @SerializedName(alternate = "has_comment", value = "hasComment")
        public int hasComment;
        @SerializedName(alternate = "has_up", value = "hasUp")
        public int hasUp;
        @SerializedName(alternate = "new_info", value = "newInfo")
        public AuthorInfoBean newInfo;
        @SerializedName("fans_count")
        public long fansNum;
    }
}
