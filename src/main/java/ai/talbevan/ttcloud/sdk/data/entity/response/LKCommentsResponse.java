package ai.talbevan.ttcloud.sdk.data.entity.response;

import ai.talbevan.ttcloud.sdk.data.entity.LKCommentEntity;

/**
 * Comment list in the LK theme's shape.
 */
public class LKCommentsResponse {
    public int code;
    public String msg;
    public LKCommentEntity data;
}
