// Stand-in for JMessage (cn.jpush.im.android.api.event.ChatRoomMessageEvent): the messages of a
// chat-room push.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMessageEvent {

    private final List<Message> messages = new ArrayList<>();

    public List<Message> getMessages() {
        return messages;
    }
}
