/*
 * Callbacks that CircleDetailPresenter uses to report circle-detail loads and join or leave
 * results. Success callbacks are called only after non-null data was seen.
 */
package ai.talbevan.haike.ui.circle.circledetail

import ai.talbevan.haike.base.view.BaseView
import ai.talbevan.haike.bean.AttentionCircleBean
import ai.talbevan.haike.bean.CircleBean

interface CircleDetailView : BaseView{
    fun loadCircleDetailSuccess(circleBean: CircleBean?)

    fun loadCircleDetailFail()


    /**
     * 加入或退出简帖圈
     */
    fun inJoinCircleSuccess(circleList: AttentionCircleBean?)

    fun inJoinCircleFail()
}
