package ai.talbevan.haike.base.presenter;

import ai.talbevan.haike.base.view.BaseView;

/**
 * MVP模式的控制器基类：持有当前绑定的view。
 * The view is set by attachView and cleared by detachView, so a reply that arrives after the
 * screen is gone finds mView null and is dropped.
 */
public class BasePresenter<V extends BaseView> implements Presenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
