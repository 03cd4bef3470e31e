package ai.talbevan.ttcloud.api;

/**
 * Customisation handle of the search screen, handed to the host through
 * SearchNewsActivityListener.getSearchNewsView.
 */
public interface SearchNewsView {

    void setToolBarNavigationIcon(int resId);

    void setToolBarBackgroundColor(int color);
}
