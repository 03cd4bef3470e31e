/*
 * Models a comment for JSON mapping, where @SerializedName ties several fields to snake_case keys:
 * comment_num fills subCommentNum and child_comment_content fills parentCommentContent, while
 * unannotated fields match by their own names. The nested LatestsubComment groups an icon, nick
 * and content string.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import com.google.gson.annotations.SerializedName;

public class CommentEntity {

public String superiorCommentId;

    public String parentNick;
    public String parentCommentId;
    public String parentId;
    public String parentIcon;
    @SerializedName("comment_num")
    public int subCommentNum;
    public String child_user_nick;
    @SerializedName("child_comment_content")
    public String parentCommentContent;
    @SerializedName("comment_time")
    public String commentTime;
    @SerializedName("user_icon")
    public String userAvatar;
    @SerializedName("user_nick")
    public String userNickName;
    @SerializedName("content")
    public String commentContent;
    public String userId;
    public String id;

    public LatestsubComment latestsubComment;




  public static class LatestsubComment{
    public String userIcon;
    public String userNick;
    public String commentContent;
  }
}
