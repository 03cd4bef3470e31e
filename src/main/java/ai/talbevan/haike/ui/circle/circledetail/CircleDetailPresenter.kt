/*
 * Loads a circle's details and joins or leaves a circle through RequestDataManager, then reports
 * each outcome to the attached CircleDetailView. Both requests follow the same pattern. They
 * return early when no view is attached. In the callback, success is reported only when the
 * response body holds non-null data. A null body, null data or a dataError call is reported as
 * failure.
 */
package ai.talbevan.haike.ui.circle.circledetail

import ai.talbevan.haike.base.presenter.BasePresenter
import ai.talbevan.haike.bean.AttentionCircleBean
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager

import com.lzy.okgo.model.Response

class CircleDetailPresenter : BasePresenter<CircleDetailView>() {

    fun getCircleDetail(circleId: String) {
        if (mView == null) return

        RequestDataManager.getCircleDetail(circleId, mView, object : OkGoJsonCallback<BaseResponse<CircleBean>>() {
            override fun dataSuccess(response: Response<BaseResponse<CircleBean>>) {
                // The view can detach while the request is in flight, so it is checked again
                // before any result is delivered.
                if (mView == null) {
                    return
                }

                if (response.body()?.data == null) {
                    mView?.loadCircleDetailFail()
                } else {
                    mView?.loadCircleDetailSuccess(response.body()?.data)
                }
            }

            override fun dataError(response: Response<BaseResponse<CircleBean>>) {
                mView?.let {
                    it.loadCircleDetailFail()
                }
            }
        })
    }

    /**
     * 加入或退出简帖圈
     */
    fun inJoinCircle(circleId: String, followType: String) {
        if (mView == null) return

        // followType is passed on unchanged, so whether this joins or leaves depends on the value
        // the caller sends.
        RequestDataManager.inJoinCircle(circleId, followType, mView, object : OkGoJsonCallback<BaseResponse<AttentionCircleBean>>() {
            override fun dataSuccess(response: Response<BaseResponse<AttentionCircleBean>>) {
                if (mView == null) {
                    return
                }

                if (response.body()?.data == null) {
                    mView?.inJoinCircleFail()
                } else {
                    mView?.inJoinCircleSuccess(response.body()?.data)
                }
            }

            override fun dataError(response: Response<BaseResponse<AttentionCircleBean>>) {
                mView?.let {
                    it.inJoinCircleFail()
                }
            }
        })

    }
}
