/*
 * Wraps a single code string as an event object.
 */
package ai.talbevan.haike.event;

public class WXCodeEvent {
    public String code;

    public WXCodeEvent(String code) {
        this.code = code;
    }
}
