/*
 * Carries one integer font size, set through its constructor.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

public class TsdFontSizeEvent {
    public int font_size;

    public TsdFontSizeEvent(int font_size) {
        this.font_size = font_size;
    }
}
