/*
 * Fetches the agreement and privacy addresses for a ProtocolView. It shows loading, requests them
 * through RequestDataManager and hides loading on success or error, then passes the payload to
 * getProtocolSucc only when both the response body and its data are present.
 */
package ai.talbevan.haike.ui.main.protocol

import ai.talbevan.haike.base.presenter.BasePresenter
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager

import com.lzy.okgo.model.Response

class ProtocolPresenter : BasePresenter<ProtocolView>() {
    fun getProtocol() {
        mView.showLoading()
        RequestDataManager.getProtocol(mView, object : OkGoJsonCallback<BaseResponse<ProtocolActBean>>() {
            override fun dataSuccess(response: Response<BaseResponse<ProtocolActBean>>?) {
                mView?.let {
                    it.dismissLoading()
                }
                response?.let {
                    // If the body or data is missing, loading is still dismissed but the view
                    // receives no further callback.
                    it.body()?.data?.let {
                        mView.getProtocolSucc(it)
                    }
                }
            }

            override fun dataError(response: Response<BaseResponse<ProtocolActBean>>?) {
                mView?.let {
                    it.dismissLoading()
                }
            }

        })
    }
}
