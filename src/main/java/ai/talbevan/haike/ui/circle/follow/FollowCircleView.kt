/*
 * Callbacks that FollowCirclePresenter invokes, one fail and one success for each request: my
 * circles, recommended circles and the square list, whose failure carries a timeout flag.
 */
package ai.talbevan.haike.ui.circle.follow

import ai.talbevan.haike.base.view.DoClickRefreshMvpView
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.bean.CircleBean

interface FollowCircleView:DoClickRefreshMvpView{

    fun loadMyCircleFail()
    fun loadMyCircleSuccess(circleList: List<CircleBean>?)

    fun loadRecommendCircleFail()
    fun loadRecommendCircleSuccess(circleList: List<CircleBean>?)

    fun loadSquareListFail(isTimeOut:Boolean)
    fun loadSquareListSuccess(recommendBeanList: List<BaseSearchBean>)


}
