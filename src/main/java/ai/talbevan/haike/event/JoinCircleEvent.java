/*
 * Carries a circle id and its isConcern string together as one event.
 */
package ai.talbevan.haike.event;

public class JoinCircleEvent {
    public String circleId;
    public String isConcern;

    public JoinCircleEvent(String circleId, String isConcern) {
        this.circleId = circleId;
        this.isConcern = isConcern;
    }


}
