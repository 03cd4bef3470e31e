/*
 * Shows the circle list with pull-to-refresh and paging, and joins circles on request. A refresh
 * resets to page 1 and, for a signed-in user, first asks the presenter for the user's own circles.
 * Either outcome of that call clears the list, records how many own circles lead it, and then
 * requests the first page of all circles, which is appended after them. Load-more appends further
 * pages. EventBus events rerun the refresh after login changes and raise check-in counts when a
 * JoinCircleEvent arrives.
 */
package ai.talbevan.haike.ui.circle.findcircle

import ai.talbevan.haike.R
import ai.talbevan.haike.base.view.BaseFragment
import ai.talbevan.haike.bean.AttentionCircleBean
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.event.JoinCircleEvent
import ai.talbevan.haike.event.RefreshLoginInfoEvent
import ai.talbevan.haike.event.TransitIntent
import ai.talbevan.haike.interfacer.IAdapterListener
import ai.talbevan.haike.ui.my.MyInfoManager
import ai.talbevan.haike.utils.ToastUtil
import ai.talbevan.haike.widget.ClockInAnimator
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindCircleFragment : BaseFragment<FindCirclePresenter>(), FindCircleView, OnRefreshLoadMoreListener {

    /**
     * Page of all circles last requested. Load-more raises it before the request, and a failed
     * load lowers it again, never below 1.
     */
    var currtPage = 1
    private var circleAdapter: CircleAdapter? = null
    /**
     * The same list instance is handed to CircleAdapter, so changes here show up after a notify
     * call without passing a new list.
     */
    private val mAllCircleList = mutableListOf<CircleBean>()
    private var activity: AppCompatActivity? = null
    private lateinit var currentView: View
    private var currentX = 0F
    private var currentY = 0F
    private lateinit var clockInAnimator: ClockInAnimator


    companion object {
        @JvmStatic
        fun newInstance(mActivity: AppCompatActivity?):FindCircleFragment{
            val fragment = FindCircleFragment()
            fragment.setActivity(mActivity)
            return fragment
        }
    }

    override fun createPresenter(): FindCirclePresenter {
        return FindCirclePresenter()
    }

    override fun initView() {
        // EventBus throws when an object registers twice, so the check covers initView running
        // again. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The adapter is built from the activity passed to newInstance, or from the host
        // activity when the fragment was recreated without one.
        if (activity == null) activity = requireActivity() as? AppCompatActivity
        // If no activity is available, the adapter stays null and every circleAdapter call below
        // does nothing.
        circleAdapter = activity?.let { CircleAdapter(it, mAllCircleList) }
        requireView().findViewById<RecyclerView>(R.id.recycler)?.layoutManager = WrapContentLinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler)?.adapter = circleAdapter

         circleAdapter?.setICallback(object : IAdapterListener {
            override fun onClick(info: Any?, v: View?) {
                // Signed-out users are sent to login instead. Otherwise the tapped view is kept so
                // a successful join can animate from it.
                if (MyInfoManager.getUserInfo() == null) {
                    TransitIntent.intentLogin()
                } else {
                    if (info is CircleBean) {
                        currentView = v!!
                        mPresenter.inJoinCircle(info.id, "0")
                    }
                }
            }
        })

        // Returning false leaves the event to the RecyclerView, so recording the touch-down point
        // does not block scrolling.
        requireView().findViewById<RecyclerView>(R.id.recycler).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                currentX = event.x
                currentY = event.y
            }
            return@setOnTouchListener false
        }
        // The animator is created and attached to the window once per fragment instance.
        if (!::clockInAnimator.isInitialized) {
            clockInAnimator = ClockInAnimator(requireActivity())
            clockInAnimator.attach2Window()
        }
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoRefresh()
    }

    override fun loadMyCircleFail() {
        mAllCircleList.clear()
        circleAdapter?.setMyCircleSize(0)
        mPresenter.getAllCircle(currtPage, 20)
    }

    /**
     * Own circles go first, and their count tells the holders where the all-circles section
     * begins. The first page of all circles is then requested.
     */
    override fun loadMyCircleSuccess(circleList: List<CircleBean>?) {
        mAllCircleList.clear()
        if (circleList != null && circleList.isNotEmpty()) {
            circleAdapter?.setMyCircleSize(circleList.size)
            mAllCircleList.addAll(circleList)
        }else{
            circleAdapter?.setMyCircleSize(0)
        }
        mPresenter.getAllCircle(currtPage, 20)
    }

    /**
     * Serves both refresh and load-more, so both indicators are closed and the page is appended to
     * what the list already holds.
     */
    override fun loadAllCircleSuccess(circleList: List<CircleBean>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishLoadMore()
        if (circleList != null && circleList.isNotEmpty()) {
            mAllCircleList.addAll(circleList)
        }
        circleAdapter?.notifyDataSetChanged()

        if (circleList != null) {
            // A page with fewer than 10 items ends paging. With 20 per page, a page of 15 stops
            // load-more while a page of 20 keeps it on.
            if (circleList.size < 10) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setNoMoreData(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableFooterFollowWhenLoadFinished(true)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setNoMoreData(false)

            }
        }

    }

    /**
     * Status "1" plays the animation from the join button that was tapped. Every entry with the
     * returned circle id then takes the new status and a raised check-in count.
     */
    override fun inJoinCircleSuccess(attentionCircleBean: AttentionCircleBean?) {
        if (attentionCircleBean != null) {
            if ("1" == attentionCircleBean.status) {
                clockInAnimator.startAnimation(currentView)
            }
            for (i in mAllCircleList.indices) {
                val bean = mAllCircleList[i]
                if (attentionCircleBean.circleId == bean.id) {
                    bean.isConcern = attentionCircleBean.status
                    // A numeric count such as "12" becomes "13". Text that does not parse as an
                    // integer gets "1" appended instead.
                    bean.clockIn = bean.clockIn.toString().toIntOrNull()?.plus(1)?.toString() ?: bean.clockIn + "1"
                }
            }
            circleAdapter?.notifyDataSetChanged()

        }
    }

    override fun doClickRefresh() {
        requireView().findViewById<RecyclerView>(R.id.recycler)?.scrollToPosition(0)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.autoRefresh()
    }

    override fun doDoubleClickRefresh() {
        requireView().findViewById<RecyclerView>(R.id.recycler)?.scrollToPosition(0)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.autoRefresh()
    }

    override fun loadAllCircleFail(isTimeOut: Boolean) {
        // Undoes the page increment of a failed load-more so the next attempt asks for the same
        // page.
        if (currtPage > 1) currtPage--
        circleAdapter?.notifyDataSetChanged()
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishLoadMore()
    }

    override fun inJoinCircleFail() {
        ToastUtil.showShort("加入圈子失败")
    }


    /**
     * Clearing and notifying first keeps rows from pointing at items that are about to be
     * reloaded. Signed-in users fetch up to 1000 own circles in one page before the all-circles
     * page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        currtPage = 1
        mAllCircleList.clear()
        circleAdapter?.notifyDataSetChanged()
        if (MyInfoManager.getUserInfo() == null) {
            mPresenter.getAllCircle(currtPage, 20)
        } else {
            mPresenter.getMyCircle(1, 1000)
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        ++currtPage
        mPresenter.getAllCircle(currtPage, 20)
    }

    /**
     * A login change reloads through onRefresh because the own circles depend on the signed-in
     * user. The view may already be gone, hence the null checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: RefreshLoginInfoEvent) {
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.autoRefresh()
    }

    /**
     * Redraws only the rows whose circle id matches the event, after raising their check-in count
     * the same way as on a join.
     */
    @Subscribe
    fun eventMessage(event: JoinCircleEvent) {
        if (mAllCircleList.isNotEmpty()) {
            for (i in mAllCircleList.indices) {
                val bean = mAllCircleList[i]
                if (event.circleId == bean.id) {
                    bean.clockIn = bean.clockIn.toString().toIntOrNull()?.plus(1)?.toString() ?: bean.clockIn + "1"
                    circleAdapter?.notifyItemChanged(i)
                }
            }
        }
    }

    override fun getRootView(): Int {
        return R.layout.fragment_square
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun setActivity(activity: AppCompatActivity?) {
        this.activity = activity
    }

}
