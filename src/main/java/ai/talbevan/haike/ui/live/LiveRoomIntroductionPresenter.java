/*
 * Presenter that adds nothing to BasePresenter for the introduction screen.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.base.presenter.BasePresenter;

class LiveRoomIntroductionPresenter extends BasePresenter<LiveRoomIntroductionView> {
}
