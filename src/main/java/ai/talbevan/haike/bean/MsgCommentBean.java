/*
 * Holds one comment notification as Gson maps it. The fields fall into three groups: the commenter
 * and the comment, the parent content with the receiving user's own source (the my fields), and
 * the article the comment belongs to. Each field takes a camelCase key or a snake_case alternate,
 * and the class reports TYPE_MSG_COMMENT as its item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

public class MsgCommentBean extends BaseDataBean {

    private static final long serialVersionUID = -4629219239402792695L;

    @SerializedName(value = "commentId", alternate = "comment_id")
    public long commentId;

    /**
     * The commenter's fields come from source_id, source_name, icon and regist_type.
     */
    @SerializedName(value = "commentMediaId", alternate = "source_id")
    public long commentMediaId;
    @SerializedName(value = "commentMediaName", alternate = "source_name")
    public String commentMediaName;
    @SerializedName(value = "commentMediaAvatar", alternate = "icon")
    public String commentMediaAvatar;
    @SerializedName(value = "commentMediaType", alternate = "regist_type")
    public int commentMediaType;

    @SerializedName(value = "commentTime", alternate = "comment_time")
    public long commentTime;
    @SerializedName(value = "commentContent", alternate = "content")
    public String commentContent;

    /**
     * Read from parent_content.
     */
    @SerializedName(value = "myContent", alternate = "parent_content")
    public String myContent;
    @SerializedName(value = "myId", alternate = "my_source_id")
    public long myId;
    @SerializedName(value = "myName", alternate = "my_source_name")
    public String myName;
    @SerializedName(value = "myAvatar", alternate = "my_icon")
    public String myAvatar;
    @SerializedName(value = "myType", alternate = "my_regist_type")
    public int myType;

    /**
     * The article id is a String read from articleId or mid, while the other ids in this class are
     * long.
     */
    @SerializedName(value = "articleId", alternate = "mid")
    public String articleId;
    @SerializedName(value = "articleTitle", alternate = "title")
    public String articleTitle;
    @SerializedName(value = "articleCover", alternate = "cover")
    public String articleCover;
    @SerializedName(value = "articleType", alternate = "content_type")
    public int articleType;
    @SerializedName(value = "articleVideoLength", alternate = "video_length")
    public long articleVideoLength;
    /**
     * The channel is read from utm_source.
     */
    @SerializedName(value = "articleChannel", alternate = "utm_source")
    public String articleChannel;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_MSG_COMMENT;
    }
}
