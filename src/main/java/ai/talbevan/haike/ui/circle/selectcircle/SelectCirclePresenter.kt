/*
 * Loads two paged circle lists, the user's own and the hot ones, and hands each result to the
 * attached view. Both methods skip the request when no view is attached and pass the view into
 * RequestDataManager. In the callback, they report a failure on a request error or when the body's
 * data is null, and otherwise pass the list on.
 */
package ai.talbevan.haike.ui.circle.selectcircle

import ai.talbevan.haike.base.presenter.BasePresenter
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager
import com.lzy.okgo.model.Response

class SelectCirclePresenter : BasePresenter<SelectCircleView>() {
    fun getMyCircle(current: Int, size: Int) {
        if (mView == null) return;
        RequestDataManager.getMyCircle(current, size, mView, object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
            override fun dataError(response: Response<BaseResponse<List<CircleBean>>>) {
                mView?.loadMyCircleFail()
            }

            override fun dataSuccess(response: Response<BaseResponse<List<CircleBean>>>) {
                // The view may have detached while the request was in flight, so the result is
                // dropped in that case.
                if (mView == null) return
                // An empty list is not null, so it still counts as success.
                if (response.body()?.data == null) {
                    mView?.loadMyCircleFail()
                } else {
                    var data = response.body()?.data
                    mView?.loadMyCircleSuccess(data)
                }
            }
        })
    }

    fun getHotCircle(current: Int, size: Int) {
        if (mView == null) return;
        RequestDataManager.hotCircle(current, size, mView, object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
            override fun dataError(response: Response<BaseResponse<List<CircleBean>>>) {
                mView?.loadHotCircleFail()
            }

            override fun dataSuccess(response: Response<BaseResponse<List<CircleBean>>>) {
                if (mView == null) return
                if (response.body()?.data == null) {
                    mView?.loadHotCircleFail()
                } else {
                    var data = response.body()?.data
                    mView?.loadHotCircleSuccess(data)
                }
            }
        })
    }


}
