/*
 * Holds one channel feed entry as Gson maps it from JSON, where most fields accept either a
 * camelCase key or a snake_case alternate. Beyond the article and video fields, an entry can carry
 * nested banner and word lists of the same type, a next entry, subject and topic ids, and a list
 * of author groups. Two helpers derive values: getCover picks the first cover and isTop scans the
 * flag list.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelContentBean extends BaseDataBean {

    private static final long serialVersionUID = 3587709717170803982L;

    @SerializedName(value = "articleId", alternate = "iid")
    public String articleId;
    public String title;
    /**
     * The field name differs from both JSON keys: it is read from contentTxt or describe.
     */
    @SerializedName(value = "contentTxt", alternate = "describe")
    public String articleDescribe;
    @SerializedName(value = "coverList", alternate = "covers")
    public List<String> coverList;
    /**
     * Returns the first cover string, or null when coverList is null or empty; for example [a, b]
     * gives a.
     */
    public String getCover() {
        return (coverList == null || coverList.isEmpty()) ? null : coverList.get(0);
    }
    /**
     * Gson accepts any of three keys here; if several are present, the last one read wins.
     */
    @SerializedName(value = "linkUrl", alternate = {"url", "link_url"})
    public String linkUrl;
    /**
     * videoUrl is read from articleUrl or stream_url, not from a key named videoUrl.
     */
    @SerializedName(value = "articleUrl", alternate = "stream_url")
    public String videoUrl;

    @SerializedName(value = "authorName", alternate = "media_name")
    public String authorName;
    @SerializedName(value = "authorAvatar", alternate = "media_icon")
    public String authorAvatar;
    @SerializedName(value = "contentType", alternate = "operate_type")
    public int contentType;
    @SerializedName(value = "linkType", alternate = "link_type")
    public int linkType;
    @SerializedName(value = "authorType", alternate = "media_company_type")
    public int authorType;
    @SerializedName(value = "authorId", alternate = "media_id")
    public String authorId;
    @SerializedName(value = "articleChannel", alternate = "app_channel")
    public String articleChannel;
    /**
     * The view count may arrive as pvNum, show_count or view_count.
     */
    @SerializedName(value = "pvNum", alternate = {"show_count", "view_count"})
    public long pvNum;
    @SerializedName(value = "videoWidth", alternate = "video_width")
    public int videoWidth;
    @SerializedName(value = "videoHeight", alternate = "video_height")
    public int videoHeight;
    @SerializedName(value = "videoLength", alternate = "video_length")
    public long videoLength;

    @SerializedName(value = "topFlag", alternate = "algs")
    public List<String> topFlag;
    /**
     * True only when topFlag holds the exact string top. For example [hot, top] gives true, while
     * null or an empty list gives false. The loop stops at the first match.
     */
    public boolean isTop() {
        boolean top = false;
        if (topFlag != null && !topFlag.isEmpty()) {
            for (String s : topFlag) {
                if (s.equals("top")) {
                    top = true;
                    break;
                }
            }
        }
        return top;
    }
    @SerializedName(value = "styleType", alternate = "style_type")
    public int styleType;

    /**
     * Has no annotation, so Gson fills it only from a key named wordListTag.
     */
    public String wordListTag;

    /**
     * Nested entries of this same class, so a single entry can hold a group of banners.
     */
    @SerializedName(value = "bannerList", alternate = "banner_list")
    public List<ChannelContentBean> bannerList;

    @SerializedName(value = "wordList", alternate = "word_list")
    public List<ChannelContentBean> wordList;

    @SerializedName(value = "subjectId", alternate = "subject_id")
    public long subjectId;

    @SerializedName(value = "subjectTitle", alternate = "name")
    public String subjectTitle;

    /**
     * Points to another entry of this class, so entries can form a chain; it is read from
     * nextChannelContentBean or next.
     */
    @SerializedName(value = "nextChannelContentBean", alternate = "next")
    public ChannelContentBean nextChannelContentBean;

    @SerializedName(value = "topicId", alternate = "topic_id")
    public long topicId;

    /**
     * Author groups, each of which carries its own list of articles.
     */
    @SerializedName(value = "authorList", alternate = "media_list")
    public List<OperateAuthorBean> authorList;
}
