/*
 * Shows the circles matching a search term in a paged pull-to-refresh list and lets a logged-in
 * user join a circle from a row. The term and two flags come from newInstance, from the arguments
 * bundle after recreation, or from a RefreshSearchEvent posted on EventBus. Each new search
 * restarts at page 1, and SearchCirclePresenter returns pages through loadSearchCircleSuccess or
 * loadSearchCircleFail. pageNum is advanced before a load-more and rolled back on failure. Join
 * replies and JoinCircleEvent both edit matching entries of mCircleList in place and redraw the
 * whole adapter.
 */
package ai.talbevan.haike.ui.searchresult.circle

import ai.talbevan.haike.R
import ai.talbevan.haike.base.view.BaseFragment
import ai.talbevan.haike.bean.AttentionCircleBean
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.event.JoinCircleEvent
import ai.talbevan.haike.event.RefreshSearchEvent
import ai.talbevan.haike.event.TransitIntent
import ai.talbevan.haike.ui.circle.findcircle.CircleAdapter
import ai.talbevan.haike.ui.my.MyInfoManager
import ai.talbevan.haike.utils.EmptyUtil
import ai.talbevan.haike.widget.ClockInAnimator

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchCircleFragment : BaseFragment<SearchCirclePresenter>(), SearchCircleView,
    OnRefreshLoadMoreListener {
    override fun createPresenter() = SearchCirclePresenter()

    /**
     * First page number; refresh, new searches and the list clearing in loadSearchCircleSuccess
     * all compare against it.
     */
    private val startPage = 1
    /**
     * Backing list handed to CircleAdapter, so it is changed in place and the adapter notified
     * rather than being replaced.
     */
    private val mCircleList: MutableList<CircleBean> = arrayListOf()
    private var circleAdapter: CircleAdapter? = null
    var pageNum = 1
    var searchName: String? = null
    /**
     * Row view of the latest join tap, where the join animation plays; it is set before
     * inJoinCircle is called because the reply reads it.
     */
    private lateinit var currentView: View

    // 是否携带历史搜索词搜索
    var isHistoryWordUsed = false

    // 是否携带推荐搜索词搜索
    var isRecommendWordUsed = false

    private lateinit var clockInAnimator: ClockInAnimator

    var mContext: Context? = null

    companion object {
        /**
         * 创建 Fragment
         */
        @JvmStatic
        fun newInstance(
            searchName: String,
            isHistoryWordUsed: Boolean,
            isRecommendWordUsed: Boolean
        ): SearchCircleFragment {
            // Values are set on the fields and also stored in arguments, because after the system
            // recreates a fragment only the bundle is kept and initView restores from it.
            val fragment = SearchCircleFragment()
            fragment.searchName = searchName
            fragment.isHistoryWordUsed = isHistoryWordUsed
            fragment.isRecommendWordUsed = isRecommendWordUsed
            fragment.arguments = Bundle().apply {
                putString("searchName", searchName)
                putBoolean("isHistoryWordUsed", isHistoryWordUsed)
                putBoolean("isRecommendWordUsed", isRecommendWordUsed)
            }
            return fragment
        }
    }

    override fun initView() {
        // A null searchName means the fields were not set directly, as after recreation, so the
        // bundle values are read back.
        if (searchName == null) {
            arguments?.let {
                searchName = it.getString("searchName")
                isHistoryWordUsed = it.getBoolean("isHistoryWordUsed")
                isRecommendWordUsed = it.getBoolean("isRecommendWordUsed")
            }
        }
        // Prevents a second registration when the view is created again; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The adapter stays null when no activity is attached, and every later adapter call is
        // null-safe.
        circleAdapter = activity?.let {
            CircleAdapter(it, mCircleList)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler)?.layoutManager =
            LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.recycler)?.adapter = circleAdapter
        // Row tap: a user without info from MyInfoManager is sent to login instead; otherwise a
        // CircleBean tap remembers the row view and sends a join request with followType "0".
        circleAdapter?.setICallback { data, view ->

            MyInfoManager.getUserInfo() ?: kotlin.run {
                TransitIntent.intentLogin()
                return@setICallback
            }

            if (data is CircleBean) {
                currentView = view
                mPresenter.inJoinCircle(data.id, "0")
            }
        }
        // Created once per view, and attach2Window is called before any join reply can call
        // startAnimation on it.
        clockInAnimator = ClockInAnimator(requireActivity())
        clockInAnimator.attach2Window()
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnRefreshLoadMoreListener(this@SearchCircleFragment)
    }

    override fun initData() {
        // The first load goes through the event handler, so it follows the same reset path as
        // every later RefreshSearchEvent.
        refreshSearch(RefreshSearchEvent(searchName, isHistoryWordUsed, isRecommendWordUsed))
    }

    /**
     * Replaces the term and flags, resets to the first page and scrolls to the top; the old list
     * is cleared only when the first page arrives.
     */
    @Subscribe
    fun refreshSearch(event: RefreshSearchEvent) {
        searchName = event.newSearchName
        isHistoryWordUsed = event.isHistoryWordUsed
        isRecommendWordUsed = event.isRecommendWordUsed
        pageNum = startPage
        loadData(pageNum)
        requireView().findViewById<RecyclerView>(R.id.recycler)?.scrollToPosition(0)
    }

    private fun loadData(pageNum: Int) {
        // Without a search term nothing is requested.
        if (searchName != null) {
            mPresenter.getSearchCircle(searchName!!, pageNum)
        }
    }

    override fun loadSearchCircleFail() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // failing on page 3 sets pageNum back to 2, and the next pull requests 3.
        if (pageNum > startPage) {
            pageNum--
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishLoadMore()
    }


    override fun loadSearchCircleSuccess(circleList: List<CircleBean>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishLoadMore()
        // A first-page result replaces the list, while later pages are appended.
        if (pageNum == startPage) {
            mCircleList.clear()
        }
        if (!circleList.isNullOrEmpty()) {
            mCircleList.addAll(circleList)
        }
        circleAdapter?.setSearchName(searchName)
        circleAdapter?.notifyDataSetChanged()

        if (circleList.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.setNoMoreData(
                true
            )
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.setEnableFooterFollowWhenLoadFinished(
                true
            )
        } else {
            // A page shorter than the 10 items SearchCirclePresenter requests marks the end: 7
            // results stop further loading, while exactly 10 keep it open.
            if (circleList.size < 10) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.setNoMoreData(
                    true
                )
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.setEnableFooterFollowWhenLoadFinished(
                    true
                )
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.setNoMoreData(
                    false
                )
            }
        }
        // Load-more is switched off whenever nothing is listed, whatever the last page returned.
        if (mCircleList.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMore(
                false
            )
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMore(
                true
            )
        }
        EmptyUtil.setEmpty(3, requireView().findViewById(R.id.un_net_data), mCircleList)
    }

    /**
     * Status "1" plays the animation on the tapped row; every circle whose id matches takes the
     * returned status as isConcern and has "1" appended to its clockIn.
     */
    override fun inJoinCircleSuccess(attentionCircleBean: AttentionCircleBean?) {
        attentionCircleBean?.let { attentionCircleBean ->
            if ("1" == (attentionCircleBean.status)) {
                clockInAnimator.startAnimation(currentView)
            }
            run {
                for (index in 0 until mCircleList.size) {
                    val circleBean = mCircleList[index]
                    if (attentionCircleBean.circleId == circleBean.id) {
                        circleBean.isConcern = attentionCircleBean.status
                        circleBean.clockIn = circleBean.clockIn + "1"
                    }
                }
            }
            circleAdapter?.notifyDataSetChanged()
        }
    }

    override fun inJoinCircleFail() {

    }

    override fun doClickRefresh() {
    }

    override fun doDoubleClickRefresh() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = startPage
        loadData(pageNum)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request, and loadSearchCircleFail steps it back if the
        // request fails.
        pageNum++
        loadData(pageNum)
    }

    /**
     * Applies a join made elsewhere: the first circle with the event's id gets "1" appended to
     * clockIn, then the list is redrawn.
     */
    @Subscribe
    fun eventMessage(event: JoinCircleEvent) {
        if (mCircleList.size > 0) {
            for (index in 0 until mCircleList.size) {
                val circleBean = mCircleList[index]
                if (event.circleId == circleBean.id) {
                    circleBean.clockIn = circleBean.clockIn + "1"
                    break
                }
            }
            circleAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Unregisters before the view goes away, because the EventBus handlers call requireView and
     * must not run without a view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun getRootView(): Int {
        return R.layout.fragment_square
    }
}
