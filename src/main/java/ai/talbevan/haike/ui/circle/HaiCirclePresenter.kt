/*
 * Fetches the circle channel list and the theme color through RequestDataManager and passes the
 * results to the attached HaiCircleView. Each callback checks mView again, because the view can be
 * detached before the response arrives.
 */
package ai.talbevan.haike.ui.circle

import ai.talbevan.haike.base.presenter.BasePresenter
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.ColumnBean
import ai.talbevan.haike.bean.ThemeColor
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager
import ai.talbevan.haike.utils.ToastUtil

import com.lzy.okgo.model.Response

class HaiCirclePresenter : BasePresenter<HaiCircleView>() {
    fun getCircleChannel() {
        if (mView == null) {
            return
        }
        // A request error or a null body both end in loadTabFail, so the fragment can dismiss its
        // loading state; on success the body's data goes to loadTabSuccess.
        RequestDataManager.getCircleChannel(mView, object : OkGoJsonCallback<BaseResponse<List<ColumnBean>>>() {
            override fun dataError(response: Response<BaseResponse<List<ColumnBean>>>) {
                if (mView != null) {
                    mView!!.loadTabFail()
                }
            }

            override fun dataSuccess(response: Response<BaseResponse<List<ColumnBean>>>) {
                if (response.body() == null) {
                    if (mView != null) {
                        mView!!.loadTabFail()
                    }
                } else {
                    if (mView != null) {
                        mView!!.loadTabSuccess(response.body()!!.data as List<ColumnBean>)
                    }
                }
            }
        })
    }

    fun themeColor() {
        if (mView == null) {
            return
        }
        RequestDataManager.themeColor(object : OkGoJsonCallback<BaseResponse<ThemeColor>>() {
            // A failed theme request shows only the server's message as a toast and does not
            // notify the view.
            override fun dataError(response: Response<BaseResponse<ThemeColor>>?) {
                if (response?.body() != null) {
                    val body = response.body()
                    ToastUtil.showShort(body!!.msg)
                }
            }

            override fun dataSuccess(response: Response<BaseResponse<ThemeColor>>?) {
                if (mView != null) {
                    (mView as HaiCircleView).setThemeColor(response?.body()?.data)
                }
            }
        })
    }
}
