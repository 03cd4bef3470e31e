/*
 * Sends each live-room request through RequestDataManager and turns the reply into one
 * LiveRoomView callback. Each callback that touches the view checks mView again first, since it
 * can be cleared while the request is in flight. Error replies show the server's message as a
 * toast through showMsg; only getLiveInfo also tells the view it failed, and the reminder reply
 * reaches the view only when it carries data.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AppointmentBean;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.LiveRoomBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

/**
 * Requests of the live room: its details, following the host, liking the room and booking a
 * reminder. Replies that arrive after the room is closed are dropped.
 */
public class LiveRoomPresenter extends BasePresenter<LiveRoomView> {

    /**
     * onlyUpdate is not sent; it is held in the callback's closure and handed back to
     * setDetailsData unchanged.
     */
    public void getLiveInfo(String contentId, String contentType, BaseSwitch baseSwitch, final boolean onlyUpdate) {
        if (mView == null) {
            return;
        }
        // The callback is an anonymous class holding this presenter, so a late reply reads mView
        // as it is when the reply arrives.
        RequestDataManager.getLiveInfo(contentId, contentType, baseSwitch, mView, new OkGoJsonCallback<LiveRoomBean>() {
            @Override
            public void dataSuccess(Response<LiveRoomBean> response) {
                if (mView != null) {
                    // A reply without a body passes null rather than an empty list.
                    mView.setDetailsData(response.body() == null ? null : response.body().data, onlyUpdate);
                }
            }

            @Override
            public void dataError(Response<LiveRoomBean> response) {
                // The toast comes before the view is told, and is shown even when the view is
                // already gone.
                showMsg(response == null ? null : response.body());
                if (mView != null) {
                    mView.loadLiveInfoFail();
                }
            }
        });
    }

    /**
     * Follows the room's host, or unfollows when already following (by the bean's follow type).
     */
    public void followAuthor(LiveRoomBean.DataBean liveDetailBean) {
        if (mView == null || liveDetailBean == null) {
            return;
        }
        // Media id, pgc id, follow type and media type are all read from the bean; no view is
        // passed to this request, unlike getLiveInfo.
        RequestDataManager.followAuthor(liveDetailBean.getMediaId(), liveDetailBean.getPgcId(), liveDetailBean.getFollowType(),
                liveDetailBean.getMediaType(), new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                        if (mView != null) {
                            mView.followSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse<AttentionBean>> response) {
                        showMsg(response == null ? null : response.body());
                    }
                });
    }

    /**
     * isUp is the room's like state now: true takes the like back, false likes. from names the
     * control that was tapped (the like icon).
     */
    public void upLive(LiveRoomBean.DataBean liveDetailBean, String contentType, final String relatedId, String mediaId,
                       String mediaType, String pgcId, final boolean isUp, String from) {
        if (mView == null || liveDetailBean == null) {
            return;
        }
        // The request carries the opposite of the current state: isUp true sends 0 and false sends
        // 1, and on success the view gets !isUp, so a liked room (true) comes back as false.
        RequestDataManager.articleLiveLike(liveDetailBean, contentType, relatedId, mediaId, mediaType, pgcId, isUp ? 0 : 1,
                new OkGoJsonCallback<BaseResponse>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse> response) {
                        if (mView != null) {
                            mView.upLiveSuccess(relatedId, !isUp);
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse> response) {
                        showMsg(response == null ? null : response.body());
                    }
                });
    }

    /**
     * Books (status "1", not booked yet) or cancels (status "2") the reminder for the room's start.
     */
    public void getMessageSubrecords(String contentCode, String contentType, String noticeMethod, String reasonCode, String status) {
        if (mView == null) {
            return;
        }
        RequestDataManager.getMessageSubrecords(contentCode, contentType, noticeMethod, reasonCode, status, mView,
                new OkGoJsonCallback<AppointmentBean>() {
                    @Override
                    public void dataSuccess(Response<AppointmentBean> response) {
                        // A success without a data object is dropped silently: no toast and no
                        // view call.
                        if (mView != null && response.body() != null && response.body().data != null) {
                            mView.appointmentSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void dataError(Response<AppointmentBean> response) {
                        showMsg(response == null ? null : response.body());
                    }
                });
    }

    /**
     * Shows nothing when the body is null or its msg is empty, so an error without a server
     * message passes silently.
     */
    private void showMsg(BaseResponse body) {
        if (body != null && StrUtils.isNotNull(body.msg)) {
            ToastUtil.showShort(StrUtils.setString(body.msg));
        }
    }
}
