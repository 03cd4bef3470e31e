package ai.talbevan.haike.ui.im;

import io.rong.imlib.model.MessageContent;

/**
 * Private-chat message that carries nothing but the gesture itself: "TA对你心动了一下" (a heart sent
 * to the other side). HeartFlyMessageProvider draws it in the conversation.
 */
public class HeartFlyMessage extends MessageContent {

    public HeartFlyMessage() {
    }
}
