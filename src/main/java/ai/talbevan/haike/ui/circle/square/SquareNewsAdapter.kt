/*
 * Reuses the shared news adapter unchanged for the square feed, forwarding all constructor
 * arguments to it.
 */
package ai.talbevan.haike.ui.circle.square

import ai.talbevan.haike.base.view.BaseView
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.ui.circle.NewsInfoAdapter

import android.content.Context

import androidx.viewpager.widget.ViewPager

class SquareNewsAdapter(context: Context?, lists: MutableList<BaseSearchBean?>?, mViewPager: ViewPager?, findCirclePosition: Int?, view: BaseView?) : NewsInfoAdapter(context, lists, mViewPager,findCirclePosition,view) {
}
