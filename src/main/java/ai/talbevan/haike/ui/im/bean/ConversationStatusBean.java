package ai.talbevan.haike.ui.im.bean;

import java.io.Serializable;

/**
 * Relation state with the other side of a private chat (API_CONVERSATION_STATUS): how many
 * messages may still be sent before the other side answers, and whether one side has blocked the
 * other.
 */
public class ConversationStatusBean implements Serializable {

    private int leftCount;
    private boolean isBlack;

    public int getLeftCount() {
        return leftCount;
    }

    public boolean isBlack() {
        return isBlack;
    }
}
