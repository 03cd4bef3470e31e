/*
 * Loads the three data sets of the circle square screen (content lists, an advert banner and hot
 * circles) through RequestDataManager and reports each result to the attached SquareView. Each
 * public method returns at once when no view is attached. Each success callback checks again
 * before delivering, because the view may go away while a request is in flight. Each failure goes
 * to the view's matching fail method.
 */
package ai.talbevan.haike.ui.circle.square

import ai.talbevan.haike.base.presenter.BasePresenter
import ai.talbevan.haike.bean.AdContentBean
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.bean.BaseSearchResponse
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager
import ai.talbevan.haike.utils.StrUtils
import com.lzy.okgo.model.Response

@Suppress("UNCHECKED_CAST")
class SquarePresenter : BasePresenter<SquareView>() {

    /**
     * isTop picks the view callback. A value of 1 delivers the list through
     * loadTopSquareListSuccess, and any other value goes through loadSquareListSuccess, so top and
     * regular lists can be loaded by separate calls.
     */
    fun getCircleList(current: Int, size: Int, type: Int, isTop: Int,
                      sort: String, contentType: String, circleId: String) {
        if (mView == null) {
            return
        }
        RequestDataManager.getCircleRelate(current, size, type, isTop,
                sort, contentType, circleId,
                mView,
                object : OkGoJsonCallback<BaseSearchResponse>() {
                    override fun dataError(response: Response<BaseSearchResponse>) {
                        // A timeout reports loadSquareListFail(true), and any other error reports
                        // false.
                        if (StrUtils.isTimeOut(response)) {
                            mView?.loadSquareListFail(true)
                        } else {
                            mView?.loadSquareListFail(false)
                        }
                    }

                    override fun dataSuccess(response: Response<BaseSearchResponse>) {
                        if (mView == null) {
                            return
                        }
                        // A missing body or null data counts as a failure and reports true, so the
                        // list read below is never null in practice.
                        val data = response.body()?.data ?: run {
                            mView?.loadSquareListFail(true)
                            return
                        }

                        val list: List<BaseSearchBean>? = response.body()?.data
                        if (isTop == 1) {
                            if (list != null) mView?.loadTopSquareListSuccess(list)
                        } else {
                            if (list != null) mView?.loadSquareListSuccess(list)
                        }
                    }
                })
    }

    fun banner(advertCode: Int) {
        if (mView == null) {
            return
        }
        // The advert for advertCode reaches the view only when the body holds data. A null
        // response, body or data goes to loadAdFail instead.
        RequestDataManager.ad(advertCode, mView, object : OkGoJsonCallback<BaseResponse<AdContentBean>>() {
            override fun dataError(response: Response<BaseResponse<AdContentBean>>?) {
                mView?.loadAdFail()
            }

            override fun dataSuccess(response: Response<BaseResponse<AdContentBean>>?) {
                if (mView == null) {
                    return
                }
                val bannerBean: AdContentBean = response?.body()?.data ?: run {
                    mView?.loadAdFail()
                    return
                }
                mView?.loadAdSuccess(bannerBean)
            }
        })
    }

    fun hotCircle(current: Int, size: Int) {
        if (mView == null) {
            return
        }
        // An empty list of hot circles still counts as success. Only a null response, body or data
        // reports loadHotCircleFail.
        RequestDataManager.hotCircle(current, size, mView, object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
            override fun dataError(response: Response<BaseResponse<List<CircleBean>>>?) {
                mView?.loadHotCircleFail()
            }

            override fun dataSuccess(response: Response<BaseResponse<List<CircleBean>>>?) {
                if (mView == null) {
                    return
                }
                val hotCircleBeans: List<CircleBean> = response?.body()?.data ?: run {
                    mView?.loadHotCircleFail()
                    return@dataSuccess
                }
                mView?.loadHotCircleSuccess(hotCircleBeans)
            }
        })
    }
}
