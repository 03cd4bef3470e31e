// Stand-in for RongCloud IM (io.rong.imlib.RongIMClient): the client's callback and status types,
// and chat-room leave, over the in-memory LocalIMStore.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Leaving a chat room drops the room's kept messages, as the real service does.
     */
    public void quitChatRoom(final String chatRoomId, final OperationCallback callback) {
        LocalIMStore.post(new Runnable() {
            @Override
            public void run() {
                LocalIMStore.clear(Conversation.ConversationType.CHATROOM, chatRoomId);
                // Always succeeds here; the SDK can report a failed leave through onError, which
                // this stub never calls.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Only one value here, whereas the SDK's ErrorCode has many.
     */
    public enum ErrorCode {
        PARAMETER_ERROR
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTING,
            CONNECTED,
            DISCONNECTED,
            TOKEN_INCORRECT,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
