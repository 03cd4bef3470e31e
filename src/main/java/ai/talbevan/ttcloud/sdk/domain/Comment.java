/*
 * Carries one comment as a serializable bean of public fields; the parent and child nick and
 * content fields extend the base author fields for second-level replies.
 */
package ai.talbevan.ttcloud.sdk.domain;

import java.io.Serializable;

public class Comment implements Serializable {
    public String id;
    public String uid;
    public String userIcon;
    public String userNick;
    public String commentTime;
    public String content;
    //二级评论需要的字段
    public String parentNick;
    public String childUserNick;

    public String parentCommentContent;
    public String childCommentContent;

    public int commentNum;//每个人评论的数量
}
