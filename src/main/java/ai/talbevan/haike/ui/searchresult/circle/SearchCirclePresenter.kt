/*
 * Sends the two network requests behind the circle search results: a paged search by name and a
 * join request for a single circle. Each reply is routed to SearchCircleView, and a reply whose
 * body or data is null goes to the fail callback instead of the success one. No request is sent
 * while no view is attached.
 */
package ai.talbevan.haike.ui.searchresult.circle

import ai.talbevan.haike.base.presenter.BasePresenter
import ai.talbevan.haike.bean.AttentionCircleBean
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager

import com.lzy.okgo.model.Response

class SearchCirclePresenter : BasePresenter<SearchCircleView>() {

    fun getSearchCircle(searchName: String, current: Int) {
        mView ?: return
        // Page size is fixed at 10, and SearchCircleFragment treats any shorter page as the last
        // one.
        RequestDataManager.getAllCircle(searchName, current, 10, mView, object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
            override fun dataSuccess(response: Response<BaseResponse<List<CircleBean>>>) {
                // The view is checked again because the reply arrives asynchronously and the view
                // may be gone by then.
                mView ?: return

                if (response.body()?.data == null) {
                    mView?.loadSearchCircleFail()
                } else {
                    mView?.loadSearchCircleSuccess(response.body()?.data)
                }
            }

            override fun dataError(response: Response<BaseResponse<List<CircleBean>>>) {
                if (mView != null) {
                    mView?.loadSearchCircleFail()
                }
            }
        })
    }

    fun inJoinCircle(circleId: String, followType: String) {
        mView ?: return
        RequestDataManager.inJoinCircle(circleId, followType, mView, object : OkGoJsonCallback<BaseResponse<AttentionCircleBean>>() {
            override fun dataSuccess(response: Response<BaseResponse<AttentionCircleBean>>) {
                mView ?: return

                if (response.body()?.data == null) {
                    mView?.inJoinCircleFail()
                } else {
                    mView?.inJoinCircleSuccess(response.body()?.data)
                }
            }

            override fun dataError(response: Response<BaseResponse<AttentionCircleBean>>) {
                if (mView != null) {
                    mView?.inJoinCircleFail()
                }
            }
        })
    }
}
