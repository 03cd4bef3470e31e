/*
 * Holds parent and superior comment identifiers, plus the parent's nick, icon and content.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

public class SubCommEntity {

    public String parentCommentId;
    public String superiorCommentId;

    public String parentNick;
    public String parentId;
    public String parentIcon;
    public String parentCommentContent;
}
