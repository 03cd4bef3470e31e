package ai.talbevan.haike.base.view;

/**
 * MVP模式的view逻辑 其中一定要进行网络错误处理
 *
 */
public interface BaseView {

    void showLoading();

    void dismissLoading();

    void showError(String error);

    /**
     * No message is passed; the view decides what to show.
     */
    void showNetError();
}
