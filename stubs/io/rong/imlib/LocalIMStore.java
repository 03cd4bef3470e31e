// Stand-in for RongCloud IM: the in-memory store behind the IM stand-in (not a class of the real
// SDK). It holds the signed-in user, the registered listeners, the blacklist per user and the
// sent messages per conversation, and tells open conversation screens when a conversation changes.
// Everything runs on the main thread; callbacks are posted to it as the real SDK does.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalIMStore {

    private static String userId;
    private static RongIMClient.ConnectionStatusListener statusListener;
    // Kept for incoming messages; the stand-in has no server, so none arrive.
    private static RongIMClient.OnReceiveMessageWrapperListener receiveListener;
    private static final Map<String, List<Message>> MESSAGES = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLISTS = new HashMap<>();
    private static final List<Runnable> OBSERVERS = new ArrayList<>();

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * The user id is the token's part before the first '@' (the whole token when it has none).
     * An empty token is refused as incorrect.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) {
                        callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    }
                    return;
                }
                notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
                int at = token.indexOf('@');
                userId = at > 0 ? token.substring(0, at) : token;
                if (callback != null) {
                    callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                }
                notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(userId);
                }
                notifyObservers();
            }
        });
    }

    public static void logout() {
        boolean wasConnected = userId != null;
        userId = null;
        if (wasConnected) {
            notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
        notifyObservers();
    }

    public static String getUserId() {
        return userId;
    }

    public static void setStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setReceiveListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    private static void notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (userId == null ? "" : userId) + "|" + type + "|" + targetId;
    }

    public static void keep(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = MESSAGES.get(key);
        if (list == null) {
            list = new ArrayList<>();
            MESSAGES.put(key, list);
        }
        list.add(message);
        notifyObservers();
    }

    public static void remove(Message message) {
        List<Message> list = MESSAGES.get(key(message.getConversationType(), message.getTargetId()));
        if (list != null && list.remove(message)) {
            notifyObservers();
        }
    }

    public static void clear(Conversation.ConversationType type, String targetId) {
        if (MESSAGES.remove(key(type, targetId)) != null) {
            notifyObservers();
        }
    }

    public static List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = MESSAGES.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /**
     * The blacklist belongs to the signed-in user. Answers false for an empty id.
     */
    public static boolean setBlacklisted(String targetId, boolean blacklisted) {
        if (TextUtils.isEmpty(targetId)) {
            return false;
        }
        String owner = userId == null ? "" : userId;
        Set<String> set = BLACKLISTS.get(owner);
        if (set == null) {
            set = new HashSet<>();
            BLACKLISTS.put(owner, set);
        }
        if (blacklisted) {
            set.add(targetId);
        } else {
            set.remove(targetId);
        }
        return true;
    }

    public static void addObserver(Runnable observer) {
        OBSERVERS.add(observer);
    }

    public static void removeObserver(Runnable observer) {
        OBSERVERS.remove(observer);
    }

    private static void notifyObservers() {
        for (Runnable observer : new ArrayList<>(OBSERVERS)) {
            observer.run();
        }
    }
}
