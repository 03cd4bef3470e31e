/*
 * Sends the list request through RequestDataManager and passes the outcome to CommonView: non-null
 * data goes to loadDataSuccess, while null data or an error goes to loadDataFail. Each callback
 * checks mView first, so a view that has been detached gets no calls.
 */
package ai.talbevan.haike.ui.circle.commonfragment

import ai.talbevan.haike.base.presenter.BasePresenter
import ai.talbevan.haike.bean.BaseSearchResponse
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager

import com.lzy.okgo.model.Response

class CommonPresenter : BasePresenter<CommonView>() {

    fun getCircleRelate(type: Int,size: Int,groupType: Int,isTop: Int,sort: String,contentType: String,circleId: String){
        if (mView==null)return
        mView?.let {
            RequestDataManager.getCircleRelate(type,size,groupType,isTop,sort,contentType,circleId,mView,object : OkGoJsonCallback<BaseSearchResponse>() {
                override fun dataSuccess(response: Response<BaseSearchResponse>) {
                    if (mView == null) return
                    // A successful response with null data counts as a failure, so the fragment
                    // rolls back its page.
                    if (response.body()?.data ==null){
                        mView?.loadDataFail()
                    }else{
                        response.body()?.data?.apply {
                            mView?.loadDataSuccess(this)
                        }
                    }
                }

                override fun dataError(response: Response<BaseSearchResponse>) {
                    if (mView != null) {
                        mView?.loadDataFail()
                    }
                }

            })
        }
    }

}
