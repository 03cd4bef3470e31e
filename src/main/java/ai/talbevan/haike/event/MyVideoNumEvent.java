/*
 * Pairs a success flag with an int status in one event object.
 */
package ai.talbevan.haike.event;

public class MyVideoNumEvent {
    public boolean isSuccess;
    public int status;

    public MyVideoNumEvent(boolean isSuccess, int status) {
        this.isSuccess = isSuccess;
        this.status = status;
    }
}
