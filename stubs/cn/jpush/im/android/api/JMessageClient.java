// Stand-in for JMessage (cn.jpush.im.android.api.JMessageClient): keeps the registered event
// receivers in memory. The stand-in has no JMessage server, so no chat-room event ever arrives.
package cn.jpush.im.android.api;

import java.util.LinkedHashSet;
import java.util.Set;

public class JMessageClient {

    private static final Set<Object> RECEIVERS = new LinkedHashSet<>();

    public static void registerEventReceiver(Object receiver) {
        RECEIVERS.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }
}
