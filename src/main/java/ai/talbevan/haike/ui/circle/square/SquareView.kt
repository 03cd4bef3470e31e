/*
 * Callbacks the square presenter uses to hand the screen its loaded lists, adverts and hot
 * circles, or their failures. The flag of loadSquareListFail is true for timeouts and empty
 * responses.
 */
package ai.talbevan.haike.ui.circle.square

import ai.talbevan.haike.base.view.DoClickRefreshMvpView
import ai.talbevan.haike.bean.AdContentBean
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.bean.CircleBean

interface SquareView : DoClickRefreshMvpView {
    fun loadTopSquareListSuccess(recommendBeanList: List<BaseSearchBean>)

    fun loadSquareListSuccess(recommendBeanList: List<BaseSearchBean>)
    fun loadSquareListFail(network: Boolean)
    fun loadAdSuccess(adBean: AdContentBean)
    fun loadAdFail()
    fun loadHotCircleSuccess(circleList: List<CircleBean>)
    fun loadHotCircleFail()
}
