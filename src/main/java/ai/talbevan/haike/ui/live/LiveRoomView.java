package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.AppointmentBean;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.LiveRoomBean;

import java.util.List;

/**
 * 直播间
 */
interface LiveRoomView extends BaseView {

    /**
     * The room's details; an empty or null list means the room no longer exists. onlyUpdate is
     * echoed from the request (a refresh of a room already shown).
     */
    void setDetailsData(List<LiveRoomBean.DataBean> data, boolean onlyUpdate);

    void loadLiveInfoFail();

    void followSuccess(AttentionBean data);

    /**
     * isUp is the room's like state after the request.
     */
    void upLiveSuccess(String relatedId, boolean isUp);

    /**
     * The booking state the server now holds (status "1" booked).
     */
    void appointmentSuccess(AppointmentBean.DataBean dataBean);
}
