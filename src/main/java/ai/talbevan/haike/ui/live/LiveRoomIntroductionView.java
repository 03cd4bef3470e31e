package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.base.view.BaseView;

/**
 * 直播间
 */
interface LiveRoomIntroductionView extends BaseView {
}
