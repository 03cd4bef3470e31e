package ai.talbevan.ttcloud.sdk.view.widget;

/**
 * The sub-comment panel's contract types; SubCommentsView takes its status listener.
 */
public class SubCommentsWidget {

    /**
     * Listener a SubCommentsView is given for its show and dismiss state.
     */
    public interface onStatusListener {
    }
}
