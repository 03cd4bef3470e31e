// Stand-in for RongCloud IM (io.rong.imlib.model.Message): a message of one conversation.
package io.rong.imlib.model;

/**
 * Only target, type and content are kept; the SDK's Message also holds sender, ids and times.
 */
public class Message {

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }
}
