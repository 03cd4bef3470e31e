// Stand-in for JMessage (cn.jpush.im.android.api.model.Message): a message with its body and the
// server's id.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

public class Message {

    private MessageContent content;
    private Long serverMessageId;

    public MessageContent getContent() {
        return content;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }
}
