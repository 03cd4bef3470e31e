/*
 * Recommend channel page that reuses ChannelFragment's list but turns off its own pull-to-refresh.
 * Refreshing instead goes through a RecommendSmartRefresh owned by the parent page. That layout
 * comes from newInstance or, after recreation, from the parent fragment's view, so it must be set
 * before the click handlers run. Taps scroll the list to the top and then close the second-level
 * header or start autoRefresh. Data loads go through the presenter's loadRecommend.
 */
package ai.talbevan.haike.ui.channel

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.ChannelBean
import ai.talbevan.haike.widget.smartrefresh.RecommendSmartRefresh
import ai.talbevan.haike.widget.smartrefresh.RecommendTwoLevelHeader

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.constant.RefreshState

import kotlin.jvm.JvmStatic

/**
 * 推荐频道
 */

class RecommendChannelFragment : ChannelFragment() {

    override fun initView() {
        super.initView()
        // A page the system recreates takes the parent page's refresh layout back from its view.
        if (recommendSmartRefresh == null) {
            recommendSmartRefresh = parentFragment?.view?.findViewById<RecommendSmartRefresh>(R.id.smart_refresh)
        }
        // The inner refresh is off, so pulling is left to recommendSmartRefresh.
        mRefreshLayout.setEnableRefresh(false)
    }

    override fun initData() {
        updateData()
    }

    /**
     * Scrolls to the top first so the new results show from their start.
     */
    override fun updateData() {
        mRecyclerView?.scrollToPosition(0)
        mPresenter?.loadRecommend(channelBean)
    }

    override fun doClickRefresh() {
        mRecyclerView?.scrollToPosition(0)
        // While the second-level header is open, a single tap only closes it. Otherwise the tap
        // starts a refresh.
        if (recommendSmartRefresh.state === RefreshState.TwoLevel) {
            recommendSmartRefresh.findViewById<RecommendTwoLevelHeader>(R.id.rth_header).finishTwoLevel()
        } else {
            recommendSmartRefresh.autoRefresh()
        }
    }

    override fun doDoubleClickRefresh() {
        mRecyclerView?.scrollToPosition(0)
        // A double tap closes the second level without animation and then refreshes in either
        // case.
        if (recommendSmartRefresh.state === RefreshState.TwoLevel) {
            recommendSmartRefresh.finishTwoLevelNoAnim()
        }
        recommendSmartRefresh.autoRefresh()
    }

    companion object {

        @JvmStatic
        fun newInstance(activity: Activity?, channelBean: ChannelBean?): RecommendChannelFragment {
            val fragment = RecommendChannelFragment()
            fragment.channelBean = channelBean
            fragment.mContext = activity
            fragment.mActivity = activity
            // Fields set here are lost when the system recreates the fragment, but the arguments
            // bundle survives.
            fragment.arguments = Bundle().apply { putSerializable("channelBean", channelBean) }
            return fragment
        }

        @JvmStatic
        fun newInstance(activity: AppCompatActivity, channelBean: ChannelBean, smartRefresh: RecommendSmartRefresh): Fragment {
            val fragment = RecommendChannelFragment()
            fragment.channelBean = channelBean
            fragment.mContext = activity
            fragment.mActivity = activity
            // Only this overload supplies the refresh layout. The other one relies on initView
            // finding it in the parent's view.
            fragment.recommendSmartRefresh = smartRefresh
            fragment.arguments = Bundle().apply { putSerializable("channelBean", channelBean) }
            return fragment
        }
    }
}
