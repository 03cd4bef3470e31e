package ai.talbevan.haike.ui.livetop;

import java.io.Serializable;

/**
 * A quick comment offered in a live room (API_FLASH_LIST).
 */
public class FlashBean implements Serializable {

    private String flashCommentContent;

    public String getFlashCommentContent() {
        return flashCommentContent;
    }
}
