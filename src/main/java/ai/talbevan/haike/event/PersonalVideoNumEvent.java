/*
 * Carries a single success flag in one event object.
 */
package ai.talbevan.haike.event;

public class PersonalVideoNumEvent {
    public boolean isSuccess;

    public PersonalVideoNumEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }


}
