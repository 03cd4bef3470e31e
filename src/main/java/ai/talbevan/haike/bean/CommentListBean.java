/*
 * Names the response type whose payload is a list of CommentBean records.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListBean extends BaseResponse<List<CommentBean>> implements Serializable{
}
