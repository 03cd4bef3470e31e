/*
 * Carries a single public flag, showBottom, which is set when the event is created.
 */
package ai.talbevan.haike.ui.homevideo;

public class UnInterestedEvent {
    public boolean showBottom;

    public UnInterestedEvent(boolean showBottom) {
        this.showBottom = showBottom;
    }
}
