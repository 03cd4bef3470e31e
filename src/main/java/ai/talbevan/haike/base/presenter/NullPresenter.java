package ai.talbevan.haike.base.presenter;

import ai.talbevan.haike.base.view.NullView;

/**
 * 占位控制器
 *
 */
public class NullPresenter extends BasePresenter<NullView> {
}
