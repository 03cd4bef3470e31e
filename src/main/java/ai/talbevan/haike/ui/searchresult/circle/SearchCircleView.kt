/*
 * Callbacks that SearchCirclePresenter invokes with paged circle search results and with the
 * outcome of a join request, implemented by SearchCircleFragment.
 */
package ai.talbevan.haike.ui.searchresult.circle

import ai.talbevan.haike.base.view.DoClickRefreshMvpView
import ai.talbevan.haike.bean.AttentionCircleBean
import ai.talbevan.haike.bean.CircleBean

interface SearchCircleView : DoClickRefreshMvpView {
    fun loadSearchCircleSuccess(circleList: List<CircleBean>?)
    fun loadSearchCircleFail()

    fun inJoinCircleSuccess(circleList: AttentionCircleBean?)
    fun inJoinCircleFail()
}
