package ai.talbevan.haike.ui.im.bean;

import java.io.Serializable;

/**
 * Relation state with the other side of a private chat (API_CONVERSATION_STATUS); no member is read by the app yet.
 */
public class ConversationStatusBean implements Serializable {
}
