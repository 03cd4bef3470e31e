package ai.talbevan.ttcloud.sdk.data.entity.response;

import ai.talbevan.ttcloud.sdk.data.entity.CommentEntity;

import java.util.List;

/**
 * Answer of /comment/list: code 0 with one page of comments, code 1 when there are none.
 */
public class CommentsResponse {
    public int code;
    public String msg;
    public List<CommentEntity> data;
}
