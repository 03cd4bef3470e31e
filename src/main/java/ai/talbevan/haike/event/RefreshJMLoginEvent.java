/*
 * Carries a single long room ID in one event object.
 */
package ai.talbevan.haike.event;

public class RefreshJMLoginEvent {
    public long roomID;

    public RefreshJMLoginEvent(long roomID) {
        this.roomID = roomID;
    }
}
