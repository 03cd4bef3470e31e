/*
 * Sends the follow-circle page's network requests through RequestDataManager and passes each
 * outcome to a FollowCircleView. Each method returns early when no view is attached. Otherwise it
 * hands the paging values and the view to the request, together with an OkGoJsonCallback whose
 * dataError and dataSuccess call the matching fail or success method. The circle-list requests
 * unwrap a BaseResponse, while getCircleList reads a BaseSearchResponse.
 */
package ai.talbevan.haike.ui.circle.follow

import ai.talbevan.haike.base.presenter.BasePresenter
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.BaseSearchResponse
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager
import ai.talbevan.haike.utils.StrUtils

import android.annotation.SuppressLint

import com.lzy.okgo.model.Response

class FollowCirclePresenter :BasePresenter<FollowCircleView>(){
    /**
     * 我的圈子信息
     */
    @SuppressLint("CheckResult")
    fun getMyCircle(current: Int, size: Int) {
        if (mView == null)
            return
        RequestDataManager.getMyCircle(
            current,
            size,
            mView,
            object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
                override fun dataError(response: Response<BaseResponse<List<CircleBean>>>) {
                    mView?.loadMyCircleFail()
                }

                override fun dataSuccess(response: Response<BaseResponse<List<CircleBean>>>) {
                    // The view can be detached between sending the request and getting its answer,
                    // so it is checked again here.
                    if (mView == null)
                        return
                    // The body is cast through a wildcard BaseResponse, so a null body or null
                    // data reaches loadMyCircleSuccess as a null list rather than as a failure.
                    val baseResponse = response.body() as BaseResponse<*>?
                    val circleList = baseResponse?.data as List<CircleBean>?
                    mView?.loadMyCircleSuccess(circleList)
                }
            })
    }

    /**
     * 推荐热门圈子
     */
    @SuppressLint("CheckResult")
    fun getRecommendCircle(current: Int, size: Int) {
        if (mView == null)
            return
        RequestDataManager.getRecommendCircle(
            current,
            size,
            mView,
            object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
                override fun dataError(response: Response<BaseResponse<List<CircleBean>>>) {
                    mView?.loadRecommendCircleFail()
                }

                override fun dataSuccess(response: Response<BaseResponse<List<CircleBean>>>) {
                    if (mView == null)
                        return
                    // Unwraps the same way as getMyCircle: a missing body or missing data arrives
                    // at loadRecommendCircleSuccess as null.
                    val baseResponse = response.body() as BaseResponse<*>?
                    val circleList = baseResponse?.data as List<CircleBean>?
                    mView?.loadRecommendCircleSuccess(circleList)
                }
            })
    }

    /**
     * Fetches a page of related content for a circle; all seven query values go to getCircleRelate
     * unchanged, and the results arrive in the square-list callbacks.
     */
    @SuppressLint("CheckResult")
    fun getCircleList(
        current: Int, size: Int, type: Int,
        isTop: Int,
        sort: String,
        contentType: String,
        circleId: String
    ) {
        if (mView == null)
            return
        RequestDataManager.getCircleRelate(
            current, size, type, isTop, sort, contentType, circleId, mView,
            object : OkGoJsonCallback<BaseSearchResponse>() {
                override fun dataError(response: Response<BaseSearchResponse?>) {
                    // The flag tells the view whether StrUtils.isTimeOut judged the failure to be
                    // a timeout.
                    if (StrUtils.isTimeOut(response)) {
                        mView!!.loadSquareListFail(true)
                    } else {
                        mView!!.loadSquareListFail(false)
                    }
                }

                override fun dataSuccess(response: Response<BaseSearchResponse?>) {
                    // A response without data is reported through loadSquareListFail with the flag
                    // set to true, the same value a timeout produces.
                    if (response.body()?.data == null) {
                        mView?.loadSquareListFail(true)
                        return
                    }
                    val listData = response.body()?.data
                    listData?.let {
                        mView?.loadSquareListSuccess(it)
                    }
                }
            })
    }

}
