/*
 * Requests the user's circles, the full circle list, and a join or follow action through
 * RequestDataManager, and reports each outcome to the attached FindCircleView. Each method returns
 * early when no view is attached, and each callback checks the view again before calling it,
 * because the response arrives later. A response whose body or data is null is reported as a
 * failure, while an empty list still counts as a success.
 */
package ai.talbevan.haike.ui.circle.findcircle

import ai.talbevan.haike.base.presenter.BasePresenter
import ai.talbevan.haike.bean.AttentionCircleBean
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager
import ai.talbevan.haike.utils.StrUtils
import com.lzy.okgo.model.Response

class FindCirclePresenter : BasePresenter<FindCircleView>() {

    fun getMyCircle(current: Int, size: Int) {
        if (mView == null) return
        // The first page and page size are passed through unchanged, and mView goes along with the
        // callback; loadMyCircleSuccess receives the list only after its data has been checked to
        // be non-null.
        RequestDataManager.getMyCircle(current, size, mView, object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
            override fun dataError(response: Response<BaseResponse<List<CircleBean>>>) {
                if (mView != null) {
                    mView.loadMyCircleFail()
                }
            }

            override fun dataSuccess(response: Response<BaseResponse<List<CircleBean>>>) {
                if (mView == null) return
                if (response.body()?.data == null) {
                    mView?.loadMyCircleFail()
                } else {
                    mView?.loadMyCircleSuccess(response.body()?.data)
                }
            }
        })

    }

    fun getAllCircle(current: Int, size: Int) {
        if (mView == null) return
        RequestDataManager.getAllCircle(current, size, mView, object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
            override fun dataError(response: Response<BaseResponse<List<CircleBean>>>) {
                // StrUtils.isTimeOut sets the flag: it is true only for responses that it classes
                // as timeouts and false for every other error.
                if (StrUtils.isTimeOut(response)) {
                    mView?.loadAllCircleFail(true)
                } else {
                    mView?.loadAllCircleFail(false)
                }
            }

            override fun dataSuccess(response: Response<BaseResponse<List<CircleBean>>>) {
                if (mView == null) return
                if (response.body()?.data == null) {
                    // Null data on an otherwise successful response is reported as an ordinary
                    // failure, not as a timeout.
                    mView?.loadAllCircleFail(false)
                } else {
                    mView?.loadAllCircleSuccess(response.body()?.data)
                }
            }
        })

    }

    /**
     * circleId and followType go to the request unchanged, and the returned AttentionCircleBean
     * reaches inJoinCircleSuccess only when it is non-null.
     */
    fun inJoinCircle(circleId: String, followType: String) {
        if (mView == null) return
        RequestDataManager.inJoinCircle(circleId, followType, mView, object : OkGoJsonCallback<BaseResponse<AttentionCircleBean>>() {
            override fun dataError(response: Response<BaseResponse<AttentionCircleBean>>) {
                if (mView != null) {
                    mView.inJoinCircleFail()
                }
            }

            override fun dataSuccess(response: Response<BaseResponse<AttentionCircleBean>>) {
                if (mView == null) return
                if (response.body()?.data == null) {
                    mView?.inJoinCircleFail()
                } else {
                    mView?.inJoinCircleSuccess(response.body()?.data)
                }
            }
        })
    }
}
