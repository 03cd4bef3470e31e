/*
 * Fixes BaseResponse's payload type to a list of MessageSystemCountBean items.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class MyMsgSysResponse extends BaseResponse<List<MessageSystemCountBean>> {

}
