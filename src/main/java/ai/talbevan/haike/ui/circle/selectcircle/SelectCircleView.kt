/*
 * Callbacks a presenter uses to report whether the user's own and the hot circle lists loaded.
 */
package ai.talbevan.haike.ui.circle.selectcircle

import ai.talbevan.haike.base.view.BaseView
import ai.talbevan.haike.bean.CircleBean

interface SelectCircleView : BaseView {
    fun loadHotCircleFail()

    fun loadMyCircleSuccess(circleList: List<CircleBean>?)

    fun loadMyCircleFail()

    fun loadHotCircleSuccess(circleList: List<CircleBean>?)
}
