package ai.talbevan.haike.bean;

/**
 * 消息总计bean，data为数量
 */
public class MessageAllCountBean extends BaseResponse<Integer> {

}
