/*
 * Fixes BaseResponse's payload type to a list of MessageLikeCountBean items.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class MyMsgLikeResponse extends BaseResponse<List<MessageLikeCountBean>> {

}
