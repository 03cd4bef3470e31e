/*
 * Carries a single success flag in one event object.
 */
package ai.talbevan.haike.event;

public class SendBalckEvent {
    public boolean isSuccess;

    public SendBalckEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }


}
