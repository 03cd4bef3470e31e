/*
 * Callbacks through which CommonPresenter hands a loaded page or a failure to the fragment.
 */
package ai.talbevan.haike.ui.circle.commonfragment

import ai.talbevan.haike.base.view.BaseView
import ai.talbevan.haike.bean.BaseSearchBean

interface CommonView : BaseView {
    fun loadDataFail()
    fun loadDataSuccess(circleList: MutableList<out BaseSearchBean>)
}
