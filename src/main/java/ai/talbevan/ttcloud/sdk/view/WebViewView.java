/*
 * A single callback that lets a web page screen recolor its toolbar.
 */
package ai.talbevan.ttcloud.sdk.view;

public interface WebViewView {
    void setToolBarBackgroundColor(int color);
}
