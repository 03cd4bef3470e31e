/*
 * Callbacks that FindCirclePresenter invokes with results, and the presenter passes success data
 * only when it is non-null; only loadAllCircleFail carries a flag that separates timeouts from
 * other failures.
 */
package ai.talbevan.haike.ui.circle.findcircle

import ai.talbevan.haike.base.view.DoClickRefreshMvpView
import ai.talbevan.haike.bean.AttentionCircleBean
import ai.talbevan.haike.bean.CircleBean

interface FindCircleView : DoClickRefreshMvpView {
    fun loadMyCircleSuccess(circleList: List<CircleBean>?)
    fun loadMyCircleFail()
    fun loadAllCircleSuccess(circleList: List<CircleBean>?)
    fun loadAllCircleFail(isTimeOut: Boolean)
    fun inJoinCircleSuccess(circleList: AttentionCircleBean?)
    fun inJoinCircleFail()
}
