package ai.talbevan.haike.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光聊天室管理（旧版直播页）：记录当前进入的聊天室。
 * The chat service itself is not part of the app; the rooms entered are kept in memory so the
 * live page can enter a room and leave it again.
 */
public class JMManager {

    private static final Set<Long> enteredRooms = new HashSet<>();

    public static synchronized void enterChatRoom(long roomId) {
        if (roomId <= 0) {
            return;
        }
        enteredRooms.add(roomId);
        LogShow.d("enterChatRoom " + roomId);
    }

    /**
     * @param showTip whether the user is told about leaving (only logged here)
     */
    public static synchronized void leaveChatRoom(long roomId, boolean showTip) {
        if (enteredRooms.remove(roomId)) {
            LogShow.d("leaveChatRoom " + roomId + (showTip ? " (tip)" : ""));
        }
    }
}
