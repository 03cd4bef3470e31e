/*
 * Callbacks through which LiveBoxPresenter delivers a history page, its next cursor and the
 * request cursor, or a failure.
 */
package ai.talbevan.haike.ui.liveinfo.box;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.LiveBoxBean;

import java.util.List;

interface LiveBoxView extends BaseView {

    void loadLiveBoxHistorySuccess(List<LiveBoxBean> list, long minCreateTime, long oMinCreateTime);

    void loadLiveBoxHistoryFail();
}
