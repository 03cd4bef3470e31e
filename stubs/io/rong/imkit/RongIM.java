// Stand-in for RongCloud IM (io.rong.imkit.RongIM): connect, logout, send, blacklist and opening a
// conversation, over the in-memory LocalIMStore. Sent messages are kept per conversation and
// reported as sent.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.LocalIMStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Locale;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private OnSendMessageListener sendMessageListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        LocalIMStore.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        LocalIMStore.setReceiveListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        LocalIMStore.setStatusListener(listener);
    }

    public void logout() {
        LocalIMStore.logout();
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        this.sendMessageListener = listener;
    }

    /**
     * The send listener may replace the message, or stop the send by answering null. The message
     * is kept in its conversation at once; success is reported on the main thread afterwards.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = sendMessageListener;
        final Message toSend = listener != null ? listener.onSend(message) : message;
        if (toSend == null) {
            return;
        }
        // Sending cannot fail in this stub: the message is only kept in memory and then reported
        // as sent, whereas the SDK sends it to the RongCloud server and can report onError to the
        // callback.
        LocalIMStore.keep(toSend);
        if (callback != null) {
            callback.onAttached(toSend);
        }
        LocalIMStore.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(toSend);
                }
                if (listener != null) {
                    listener.onSent(toSend, null);
                }
            }
        });
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        setBlacklisted(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        setBlacklisted(userId, false, callback);
    }

    private void setBlacklisted(final String userId, final boolean blacklisted,
                                final RongIMClient.OperationCallback callback) {
        LocalIMStore.post(new Runnable() {
            @Override
            public void run() {
                boolean done = LocalIMStore.setBlacklisted(userId, blacklisted);
                if (callback == null) {
                    return;
                }
                if (done) {
                    callback.onSuccess();
                } else {
                    callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
            }
        });
    }

    /**
     * Opens the app's conversation screen the way the SDK does: an ACTION_VIEW intent for
     * rong://<package>/conversation/<type>?targetId=...&title=...
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId == null ? "" : targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }
}
