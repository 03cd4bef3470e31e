package ai.talbevan.ttcloud.sdk.presenter;

/**
 * Presenter lifecycle that follows its screen.
 */
public interface TsdPresenter {
    void pause();

    void resume();

    void destroy();
}
