/*
 * Fixes BaseResponse's payload type to a list of MessageCountBean items.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class MyMsgResponse extends BaseResponse<List<MessageCountBean>> {

}
