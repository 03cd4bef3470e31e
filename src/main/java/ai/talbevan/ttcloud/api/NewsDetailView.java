package ai.talbevan.ttcloud.api;

/**
 * Customisation handle of a news detail screen, handed to the host through
 * ReadNewsActivityListener.getReadNewsView.
 */
public interface NewsDetailView {

    void setToolBarBackgroundColor(int backgroundColor);
}
