package ai.talbevan.haike.base.presenter;

import ai.talbevan.haike.base.view.BaseView;

/**
 * MVP模式的controller控制器
 *
 */
public interface Presenter<V extends BaseView> {

    /**
     * Binds the view to this presenter; detachView undoes the binding.
     */
    void attachView(V view);

    void detachView();
}
