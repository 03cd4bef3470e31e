/*
 * Subclass of NewsInfoAdapter that passes its five constructor arguments through unchanged and
 * adds no members, so all behaviour comes from NewsInfoAdapter.
 */
package ai.talbevan.haike.ui.circle.follow

import ai.talbevan.haike.base.view.BaseView
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.ui.circle.NewsInfoAdapter

import android.content.Context

import androidx.viewpager.widget.ViewPager

class FollowNewsAdapter(
    context: Context?,
    lists: MutableList<BaseSearchBean>?,
    mViewPager: ViewPager?,
    findCirclePosition: Int?,
    view: BaseView?
) :
    NewsInfoAdapter(context, lists, mViewPager, findCirclePosition, view)
