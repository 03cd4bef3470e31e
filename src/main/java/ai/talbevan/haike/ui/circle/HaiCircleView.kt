/*
 * Callbacks that the circle presenter uses to deliver channel tabs, a load failure and the theme
 * color.
 */
package ai.talbevan.haike.ui.circle

import ai.talbevan.haike.base.view.BaseView
import ai.talbevan.haike.bean.ColumnBean
import ai.talbevan.haike.bean.ThemeColor

interface HaiCircleView : BaseView {

    fun loadTabSuccess(configs: List<ColumnBean>)

    fun loadTabFail()

    fun setThemeColor(data: ThemeColor?)

}
