/*
 * Holds one article or video entry parsed by Gson, and picks its list item type from the article
 * type and the number of covers. Each annotated field accepts either a camelCase key or a
 * snake_case alternate, for example "articleId" or "iid". getCover exposes the first cover for
 * display.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LabelArticleBean extends BaseDataBean {

    /**
     * Fixed so that serialized instances stay readable as long as this value is left unchanged.
     */
    private static final long serialVersionUID = -314905162568322890L;

    /**
     * 文章ID
     */
    @SerializedName(alternate = "iid", value = "articleId")
    public String articleId;

    /**
     * 标题
     */
    public String title;

    /**
     * 发表时间
     */
    @SerializedName(alternate = "pub_time", value = "publishTime")
    public long publishTime;

    /**
     * pv数
     */
    @SerializedName(alternate = "view_count", value = "pvNum")
    public long pvNum;

    /**
     * 点赞数
     */
    @SerializedName(alternate = "up_count", value = "likeNum")
    public long likeNum;

    /**
     * 视频长度
     */
    @SerializedName(alternate = "video_length", value = "videoLength")
    public long videoLength;

    /**
     * 封面图列表
     */
    @SerializedName(alternate = "covers", value = "coverList")
    public List<String> coverList;

    /**
     * 作者图标
     */
    @SerializedName(alternate = "media_icon", value = "authorAvatar")
    public String authorAvatar;

    /**
     * 作者名称
     */
    @SerializedName(alternate = "media_name", value = "authorName")
    public String authorName;

    /**
     * 是否点赞
     */
    @SerializedName(alternate = "has_up", value = "isLike")
    public boolean isLike;

    /**
     * 渠道
     */
    @SerializedName(alternate = "app_channel", value = "articleChannel")
    public String articleChannel;

    /**
     * 文章类型
     */
    @SerializedName(alternate = "type", value = "articleType")
    public int articleType;

    /**
     * 作者类型
     */
    @SerializedName(alternate = "media_company_type", value = "authorType")
    public int authorType;

    /**
     * 作者简介
     */
    @SerializedName(alternate = "media_desc", value = "authorDescription")
    public String authorDescription;

    /**
     * 作者ID
     */
    @SerializedName(alternate = "media_id", value = "authorId")
    public String authorId;

    /**
     * 视频地址
     */
    @SerializedName(alternate = "stream_url", value = "articleUrl")
    public String videoUrl;

    /**
     * 视频宽
     */
    @SerializedName(alternate = "video_width", value = "videoWidth")
    public String videoWidth;

    /**
     * 视频高
     */
    @SerializedName(alternate = "video_height", value = "videoHeight")
    public String videoHeight;

    /**
     * 文章简介
     */
    @SerializedName(alternate = "summary", value = "contentTxt")
    public String articleDescribe;

    /**
     * Overrides the item type so an adapter can choose a layout for each entry.
     */
    @Override
    public int getItemType() {
        // Only articleType 1 is split by cover count: exactly one cover gives 616. A null list, an
        // empty list or two or more covers give 615; for example, three cover URLs give 615.
        if (articleType == 1) {
            return coverList != null && coverList.size() == 1
                    ? 616
                    : 615;
        }
        // Every other articleType falls through to the shared constant from BaseDataBean,
        // including 0, which is what the int holds when the "type" key was absent.
        return BaseDataBean.TYPE_LABEL_ARTICLE;
    }

    /**
     * Returns the first cover URL, or null when the list is missing or empty, so callers must
     * null-check before loading an image.
     */
    public String getCover() {
        if (coverList != null && !coverList.isEmpty()) {
            return coverList.get(0);
        }
        return null;
    }
}
