/*
 * Holds one like notification mapped by Gson. Its from fields describe who liked, its to fields
 * describe the liked user and comment, and the rest describe the article or a nested topic. Each
 * field takes a camelCase key or a snake_case alternate, and the class reports TYPE_MSG_LIKE as
 * its item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

public class MsgLikeBean extends BaseDataBean {

    private static final long serialVersionUID = 1479044230072098951L;

    @SerializedName(value = "likeTime", alternate = "create_time")
    public long likeTime;

    /**
     * Read from is_up_comment as an int.
     */
    @SerializedName(value = "commentType", alternate = "is_up_comment")
    public int commentType;

    @SerializedName(value = "likeMediaId", alternate = "from_media_id")
    public long likeMediaId;
    @SerializedName(value = "likeMediaName", alternate = "from_name")
    public String likeMediaName;
    @SerializedName(value = "likeMediaAvatar", alternate = "from_icon")
    public String likeMediaAvatar;
    @SerializedName(value = "likeMediaType", alternate = "from_regist_type")
    public int likeMediaType;

    /**
     * The to_ keys fill the my fields.
     */
    @SerializedName(value = "myMediaId", alternate = "to_media_id")
    public long myMediaId;
    @SerializedName(value = "myName", alternate = "to_name")
    public String myName;
    @SerializedName(value = "myAvatar", alternate = "to_icon")
    public String myAvatar;
    @SerializedName(value = "myType", alternate = "to_regist_type")
    public int myType;
    @SerializedName(value = "myComment", alternate = "comment_content")
    public String myComment;

    @SerializedName(value = "articleId", alternate = "mid")
    public String articleId;
    @SerializedName(value = "articleTitle", alternate = "title")
    public String articleTitle;
    @SerializedName(value = "articleCover", alternate = "cover")
    public String articleCover;
    /**
     * A boxed Integer, so it stays null when neither key is present, unlike the int fields here,
     * which default to 0.
     */
    @SerializedName(value = "articleType", alternate = "content_type")
    public Integer articleType;
    @SerializedName(value = "articleVideoLength", alternate = "video_length")
    public long articleVideoLength;

    /**
     * A nested TopicBean read from topicBean or topic.
     */
    @SerializedName(value = "topicBean", alternate = "topic")
    public TopicBean topicBean;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_MSG_LIKE;
    }
}
