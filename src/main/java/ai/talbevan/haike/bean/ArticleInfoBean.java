/*
 * Holds one article or video record decoded with Gson. On input, each @SerializedName field
 * accepts its value key or its alternate key; on output it is written under the value key. Three
 * fields, articleCovers, articleTopic and articleChannels, carry JSON or bracketed text instead of
 * structured data. getArticleCover, getArticleLabels and getArticleChannel decode them on demand,
 * re-parse the string on every call and return null for empty input. Nested ContentBean holds the
 * video link and its size.
 */
package ai.talbevan.haike.bean;

import ai.talbevan.haike.utils.GsonUtils;
import ai.talbevan.haike.utils.UIUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ArticleInfoBean implements Serializable {

    private static final long serialVersionUID = 8407395645911729838L;
    /**
     * Gson reads either "articleId" or "mid" into this field and writes "articleId"; if both keys
     * appear, the one processed last wins.
     */
    @SerializedName(alternate = "mid", value = "articleId")
    public String articleId;
    @SerializedName(alternate = "title", value = "articleTitle")
    public String articleTitle;
    /**
     * The Java name matches neither JSON key, so renaming the field leaves the JSON mapping
     * intact, while changing the annotation alters it.
     */
    @SerializedName(alternate = "summary", value = "contentTxt")
    public String articleDescribe;
    @SerializedName(alternate = "beautify_multiple", value = "multiple")
    public float multiple;
    @SerializedName(alternate = "content", value = "articleContent")
    public ContentBean articleContent;
    /**
     * Raw JSON text of a string array; read it through getArticleCover rather than directly.
     */
    @SerializedName(alternate = "imgs", value = "articleCovers")
    public String articleCovers;

    @SerializedName(alternate = "content_type", value = "articleType")
    public int articleType;
    @SerializedName(alternate = "user_is_up", value = "isLike")
    public boolean isLike;//用户是否点赞
    @SerializedName(alternate = "user_is_collect", value = "isCollect")
    public boolean isCollect;//用户是否收藏
    /**
     * A single string read from "articleChannel" or "channel"; getArticleChannel reads
     * articleChannels below, not this field.
     */
    @SerializedName(alternate = "channel", value = "articleChannel")
    public String articleChannel;//文章渠道
    @SerializedName(alternate = "columns", value = "articleChannels")
    public String articleChannels;
    @SerializedName(alternate = "pub_time", value = "publishTime")
    public long publishTime;
    @SerializedName(alternate = "view_count", value = "pvNum")
    public long pvNum;
    @SerializedName(alternate = "media", value = "authorInfo")
    public AuthorInfoBean authorInfo;
    @SerializedName(alternate = "video_length", value = "videoLength")
    public int videoLength;
    @SerializedName(alternate = "comment_count", value = "commentNum")
    public long commentNum;
    @SerializedName(alternate = "up_count", value = "likeNum")
    public long likeNum;
    @SerializedName(alternate = "favor_count", value = "collectNum")
    public long collectNum;
    @SerializedName(alternate = "share_count", value = "shareNum")
    public long shareNum;
    @SerializedName(alternate = "status", value = "articleStatus")
    public int articleStatus;
    @SerializedName(alternate = "topic", value = "articleTopic")
    public String articleTopic;
    @SerializedName(alternate = "comment_type", value = "commentType")
    public int commentType;

    /**
     * Parses articleCovers as a JSON list of strings on each call and returns its first entry, so
     * ["a.jpg","b.jpg"] yields "a.jpg". Null or empty text, or an empty parsed list, gives null.
     */
    public String getArticleCover() {
        if (articleCovers == null || articleCovers.isEmpty()) {
            return null;
        }
        List<String> coverList = GsonUtils.parse(articleCovers, new TypeToken<List<String>>() {
        }.getType());
        if (UIUtils.listIsEmpty(coverList)) {
            return null;
        }
        return coverList.get(0);
    }

    /**
     * Decodes articleTopic into ArticleLabelBean objects on every call. Unlike getArticleCover
     * there is no empty-list check, so whatever the parse returns is passed on.
     */
    public List<ArticleLabelBean> getArticleLabels() {
        if (articleTopic == null || articleTopic.isEmpty()) {
            return null;
        }
        return GsonUtils.parse(articleTopic, new TypeToken<List<ArticleLabelBean>>() {
        }.getType());
    }

    // Parses a bracketed, comma-separated channel list such as "[a,b]"
    public List<String> getArticleChannel() {
        // "[]" is checked on its own because stripping its brackets would leave "", and
        // "".split(",") returns one empty string instead of no entries.
        if (articleChannels == null || articleChannels.isEmpty() || articleChannels.equals("[]")) {
            return null;
        }
        // Brackets are stripped and the rest is split on commas, so "[a,b]" gives ["a","b"] and
        // "[a, b]" keeps the space in " b". The list comes from Arrays.asList and is fixed-size,
        // so adding or removing throws UnsupportedOperationException.
        return Arrays.asList(articleChannels.replace("[", "").replace("]", "").split(","));
    }

    /**
     * Nested content object whose videoUrl reads "articleUrl" or "url", so the Java name matches
     * neither key.
     */
    public static class ContentBean implements Serializable {

        private static final long serialVersionUID = -1413712659078412542L;
        @SerializedName(alternate = "url", value = "articleUrl")
        public String videoUrl;
        @SerializedName(alternate = "video_width", value = "videoWidth")
        public int videoWidth;
        @SerializedName(alternate = "video_height", value = "videoHeight")
        public int videoHeight;
    }
}
