/*
 * Holds a numeric result code and message from a response.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

public class PublishCommentEntity {
    public int code;
    public String msg;
}
