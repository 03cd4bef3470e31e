/*
 * Holds one article search result mapped by Gson, with author details in a nested MediaInfoBean.
 * Video details arrive as a JSON string under content. The three video getters parse that string
 * into VideoInfoBean on every call and return null or 0 when the string is null or empty. The
 * class reports TYPE_SEARCH_ARTICLE as its item type.
 */
package ai.talbevan.haike.bean;

import ai.talbevan.haike.utils.DataFilteringUtils;
import ai.talbevan.haike.utils.GsonUtils;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchArticleBean extends BaseDataBean {

    private static final long serialVersionUID = -3444110667438416720L;

    @SerializedName(value = "articleId", alternate = "mid")
    public String articleId;
    public String title;
    @SerializedName(value = "contentTxt", alternate = "summary")
    public String articleDescribe;
    @SerializedName(value = "coverList", alternate = "imgs")
    public List<String> coverList;
    /**
     * Has no annotation, so it is filled only from a key named cover and is separate from
     * coverList.
     */
    public String cover;

    @SerializedName(value = "authorInfo", alternate = "mediaInfo")
    public MediaInfoBean authorInfo;

    @SerializedName(value = "articleChannel", alternate = "app_channel")
    public String articleChannel;
    @SerializedName(value = "articleType", alternate = "contentType")
    public int articleType;
    @SerializedName(value = "pvNum", alternate = "viewCount")
    public long pvNum;

    /**
     * Private and kept as a raw string, so callers reach its contents only through the getters
     * below.
     */
    @SerializedName(value = "videoInfoStr", alternate = "content")
    private String videoInfoStr;
    /**
     * Returns the url field from the parsed string; a second call parses the string again.
     */
    public String getVideoUrl() {
        if (TextUtils.isEmpty(videoInfoStr)) {
            return null;
        }
        VideoInfoBean bean = GsonUtils.parse(videoInfoStr, VideoInfoBean.class);
        return bean.url;
    }
    /**
     * The width is a string inside the JSON, so it passes through str2int to become an int.
     */
    public int getVideoWidth() {
        if (TextUtils.isEmpty(videoInfoStr)) {
            return 0;
        }
        VideoInfoBean bean = GsonUtils.parse(videoInfoStr, VideoInfoBean.class);
        return DataFilteringUtils.str2int(bean.video_width);
    }
    /**
     * Works the same way as getVideoWidth, but on video_height.
     */
    public int getVideoHeight() {
        if (TextUtils.isEmpty(videoInfoStr)) {
            return 0;
        }
        VideoInfoBean bean = GsonUtils.parse(videoInfoStr, VideoInfoBean.class);
        return DataFilteringUtils.str2int(bean.video_height);
    }

    /**
     * Read from multiple or beautifyMultiple as a float.
     */
    @SerializedName(value = "multiple", alternate = "beautifyMultiple")
    public float multiple;
    /**
     * Has no annotation, so it is read only from a key named videoLength.
     */
    public long videoLength;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_SEARCH_ARTICLE;
    }

    /**
     * Author details, read from authorInfo or mediaInfo.
     */
    public static class MediaInfoBean implements Serializable {

        private static final long serialVersionUID = -6444068580604661287L;

        @SerializedName(value = "authorId", alternate = "media_id")
        public long authorId;
        @SerializedName(value = "authorName", alternate = "name")
        public String authorName;
        @SerializedName(value = "authorAvatar", alternate = "icon")
        public String authorAvatar;
        @SerializedName(value = "authorType", alternate = "regist_type")
        public int authorType;
    }

    /**
     * Has no annotations, so its field names are the JSON keys, and the width and height are held
     * as strings.
     */
    public static class VideoInfoBean {
        public String url;
        public String video_width;
        public String video_height;
    }
}
