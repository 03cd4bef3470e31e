/*
 * Shows a pull-to-refresh feed whose first two rows are an ad slot and a hot-circle slot, followed
 * by pinned content and then time-ordered content. A refresh resets paging and asks the presenter
 * for the banner, the hot circles and the pinned list. The pinned callback trims old content and
 * chains the request for the first unpinned page, whose callback appends items and decides whether
 * more pages exist. Load-more only requests further unpinned pages. EventBus events and a shared
 * view model patch rows in place, and video playback is paused when the playing row scrolls away
 * or the fragment is hidden.
 */
package ai.talbevan.haike.ui.circle.square

import ai.talbevan.haike.R
import ai.talbevan.haike.base.view.BaseFragment
import ai.talbevan.haike.bean.AdContentBean
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.event.RefreshCollectEvent
import ai.talbevan.haike.event.RefreshRelationEvent
import ai.talbevan.haike.net.livedata.BaseViewModel
import ai.talbevan.haike.net.livedata.ItemViewModel
import ai.talbevan.haike.utils.EmptyUtil
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.utils.UIUtils
import ai.talbevan.haike.widget.UnNetOrDataView

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import cn.jzvd.Jzvd

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SquareFragment : BaseFragment<SquarePresenter>(), SquareView, OnRefreshLoadMoreListener {
    @JvmField
    @BindView(R.id.mRecyclerView)
    var mRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.unNetOrData)
    var unNetOrData: UnNetOrDataView? = null

    @JvmField
    @BindView(R.id.mRefreshLayout)
    var mRefreshLayout: SmartRefreshLayout? = null

    var mViewPager: ViewPager? = null

    /**
     * Set through newInstance and passed to the adapter and layout manager in initAdapter; if it
     * is still null at that point, they receive null.
     */
    private var activity: AppCompatActivity? = null

    fun getAppCompatActivity(): AppCompatActivity? {
        return activity
    }

    fun setActivity(activity: AppCompatActivity?) {
        this.activity = activity
    }

    var newsInfoAdapter: SquareNewsAdapter? = null

    override fun loadHotCircleFail() {}

    /**
     * Passed to the adapter once, at construction, so a later setFindCirclePosition call does not
     * reach an existing adapter.
     */
    var findCirclePosition: Int? = 0

    /**
     * Backing list shared with the adapter: index 0 is the ad placeholder, index 1 the hot-circle
     * placeholder, and content starts at index 2, which several methods below rely on.
     */
    private val mList: MutableList<BaseSearchBean?> = ArrayList()
    /**
     * Page of the unpinned list: 1 after a refresh, raised by load-more and lowered again when a
     * page fails.
     */
    var mCurrentPage = 1
    override fun createPresenter(): SquarePresenter? {
        return SquarePresenter()
    }

    override fun initView() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // rebuilt view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initAdapter()



        updateLiveData()
    }
    private fun initAdapter() {
        // These are static fields of the library classes, so the labels are shared process-wide
        // rather than set for this fragment only.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以推荐"
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "内容加载中";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "暂无更多数据";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        // Starting from an empty list before adding the two placeholders keeps content at index 2
        // even if initAdapter runs again.
        if(mList!=null&&mList.size>0){
            mList.clear()
        }
        // Content type "3" marks the ad slot that loadAdSuccess fills.
        val adbean = BaseSearchBean()
        adbean.contentType = "3"
        mList.add(adbean)

        // Content type "10" marks the hot-circle slot that loadHotCircleSuccess fills.
        val bean = BaseSearchBean()
        bean.contentType="10"
        mList.add(bean)

        newsInfoAdapter = SquareNewsAdapter(activity, mList, mViewPager,findCirclePosition,this)
        if (mRefreshLayout != null) mRefreshLayout!!.setOnRefreshLoadMoreListener(this)
        if (mRefreshLayout != null) mRefreshLayout!!.setReboundDuration(100)
        if (mRecyclerView != null) mRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        if (newsInfoAdapter != null) newsInfoAdapter!!.showTopAndBottom(true)
        if (mRecyclerView != null) mRecyclerView!!.adapter = newsInfoAdapter
    }
    override fun setListener() {
        if (mRecyclerView != null) {
            mRecyclerView!!.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {

                }

                // When a row holding the current video player leaves the window, playback is
                // paused unless that player is fullscreen; exceptions from the lookup, such as
                // when no player is current, are caught and printed.
                override fun onChildViewDetachedFromWindow(view: View) {
                    val jzvd = view.findViewById<Jzvd?>(R.id.videoplayer)
                    if (jzvd != null) {
                        try {
                            if (jzvd!!.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)) {
                                val currentJzvd = Jzvd.CURRENT_JZVD
                                if (currentJzvd != null && currentJzvd!!.screen != Jzvd.SCREEN_FULLSCREEN) {
                                    Jzvd.goOnPlayOnPause()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }

    override fun initData() {
        // autoRefresh triggers onRefresh, so the first load goes through the same request chain as
        // a manual pull.
        if (mRefreshLayout != null) mRefreshLayout!!.autoRefresh()

    }

    /**
     * Keeps feed rows in sync with item updates posted to the ItemViewModel taken from this
     * fragment's viewModelStore.
     */
    private fun updateLiveData() {
        val viewModel: ItemViewModel = BaseViewModel.getViewModel(viewModelStore)
        viewModel.getListLiveData().observe(this, object : Observer<List<BaseSearchBean>?> {
            override fun onChanged(mBaseBean: List<BaseSearchBean>?) {
                val fragment: SquareFragment = this@SquareFragment
                fragment.mActivity.runOnUiThread update@{
                    val finalMBaseBean = mBaseBean ?: return@update
                    // The first two items are the ad and hot-circle headers; only content items are replaced
                    if (fragment.mList != null && fragment.mList.size > 2) {
                        // Each incoming item replaces every content row whose id matches after
                        // setZeroString normalisation; incoming ids not in the list are ignored.
                        // Example: with 7 rows, rows 2 to 6 are checked and the range (2, 5) is
                        // notified.
                        val size = fragment.mList.size
                        for (baseBean: BaseSearchBean in finalMBaseBean) {
                            for (i in 2 until size) {
                                val finalI = i
                                if (StrUtils.setZeroString(fragment.mList.get(finalI)!!.getId()) == StrUtils.setZeroString(baseBean.getId())) {
                                    fragment.mList.set(finalI, baseBean)
                                }
                            }
                        }
                        fragment.mActivity.runOnUiThread(object : Runnable {
                            override fun run() {
                                if (fragment.newsInfoAdapter != null) {
                                    fragment.newsInfoAdapter!!.notifyItemRangeChanged(2, fragment.mList.size - 2)
                                }
                                viewModel.removeAll()
                            }
                        })
                    }
                }

            }
        })
    }

    /**
     * Second step of a load: it appends unpinned items and ends the refresh and load-more
     * animations. A page shorter than 10, the size loadSquareUnTopList asks for, is taken as the
     * last one; for example, 7 items turn on no-more-data, while 10 keep load-more enabled.
     */
    override fun loadSquareListSuccess(recommendBeanList: List<BaseSearchBean>) {
        if (mRefreshLayout != null) mRefreshLayout!!.finishLoadMore(0)
        if (mRefreshLayout != null) {
            mRefreshLayout!!.finishRefresh(0)
        }
        if (UIUtils.listIsEmpty(recommendBeanList)) {
            view!!.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setNoMoreData(true)
            view!!.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableFooterFollowWhenLoadFinished(true)
        } else {
            mList.addAll(recommendBeanList)
            val size = recommendBeanList.size
            if (recommendBeanList.size < 10) {
                view!!.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setNoMoreData(true)
                view!!.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableFooterFollowWhenLoadFinished(true)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setNoMoreData(false)
            }
        }
        EmptyUtil.setEmpty(2, unNetOrData, mList)
        if (newsInfoAdapter != null) newsInfoAdapter!!.notifyDataSetChanged()
    }

    override fun loadSquareListFail(isTimeOut: Boolean) {
        // Stepping the page back makes the next load-more ask for the same page again; for
        // example, a failed page 3 returns mCurrentPage to 2, and the next load-more retries page
        // 3.
        if (mCurrentPage > 1) mCurrentPage--
        if (mRefreshLayout != null) mRefreshLayout!!.finishLoadMore(0)
        if (mRefreshLayout != null) {
            mRefreshLayout!!.finishRefresh(0)
        }
        EmptyUtil.setEmpty(isTimeOut, unNetOrData, mList)
    }

    /**
     * Fills the placeholder at index 0 only while it still has type "3". No notify is issued here,
     * so the ad appears when the list is next rebound, such as by notifyDataSetChanged in
     * loadSquareListSuccess.
     */
    override fun loadAdSuccess(adContentBean: AdContentBean) {
        val bean = mList.get(0)
        if("3" == bean!!.getContentType()){
            bean.setContentType("3")
            bean.setAdContentBean(adContentBean)
        }
    }

    /**
     * Only ends the refresh animations; the ad row keeps whatever it already held.
     */
    override fun loadAdFail() {
        if (mRefreshLayout != null) mRefreshLayout!!.finishLoadMore(0)
        if (mRefreshLayout != null) {
            mRefreshLayout!!.finishRefresh(0)
        }
    }

    /**
     * Same pattern as the ad slot, for index 1 with type "10"; the row is tagged hotCircle for the
     * adapter and is redrawn on the next rebind.
     */
    override fun loadHotCircleSuccess(circleList: List<CircleBean>) {
        val bean = mList.get(1)
        if ("10" == bean!!.getContentType()) {
            bean.setContentType("10")
            bean.setCircleType("hotCircle")
            bean.setCircleBeanList(circleList)
        }
    }

    /**
     * Resetting to page 1 before request makes loadTopSquareListSuccess clear old content, and the
     * unpinned chain restarts from the first page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mCurrentPage = 1
        request()

    }

    /**
     * Load-more skips the pinned list and both header slots and asks only for the next unpinned
     * page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mCurrentPage++
        loadSquareUnTopList()
    }

    /**
     * A single tap and a double tap both scroll to the top and start a refresh through onRefresh.
     */
    override fun doClickRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView!!.scrollToPosition(0)
        }
        if (mRefreshLayout != null) {
            mRefreshLayout!!.autoRefresh()
        }
    }

    override fun doDoubleClickRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView!!.scrollToPosition(0)
        }
        if (mRefreshLayout != null) {
            mRefreshLayout!!.autoRefresh()
        }
    }

    /**
     * Starts three presenter requests: the banner for the ad slot, the hot circles, and the pinned
     * list sorted by sortTop. Content only continues once the pinned callback fires.
     */
    fun request() {
        mPresenter.banner(10012)
        mPresenter.hotCircle(1,5)
        mPresenter.getCircleList(mCurrentPage, 100, 0, 1,sortTop, contentType, "")
    }
    /**
     * Sort keys and content types sent with the list requests; the pinned request uses sortTop and
     * the unpinned request uses sortUnTop.
     */
    var sortTop = "squareTop,priority,squareTopTime"
    var sortUnTop = "releaseTimeStamp"
    var contentType="CT003,CT008,CT001"
    private fun loadSquareUnTopList() {
        mPresenter.getCircleList(mCurrentPage, 10, 0, 2, sortUnTop,contentType, "")
    }

    /**
     * On page 1 it drops every row after the two placeholders so a refresh does not duplicate
     * content, then appends the pinned items and requests the unpinned page, so pinned items come
     * before unpinned ones after a refresh.
     */
    override fun loadTopSquareListSuccess(topBeanList: List<BaseSearchBean>) {
        if (mList.size > 2 && mCurrentPage == 1) {
            mList.subList(2, mList.size).clear()
        }
        if (!topBeanList.isEmpty()) {
            mList.addAll(topBeanList)
        }
        loadSquareUnTopList()
    }

    /**
     * Updates the follow type on each row that StrUtils.isSame matches to the event and redraws
     * those rows with a follow_type payload for a partial bind; the row at event.position is
     * updated in the list but not notified.
     */
    @Subscribe
    fun eventMessage(event: RefreshRelationEvent) {
        if (mList != null && mList.size > 0) {
            val size = mList.size
            for (i in 0 until size) {
                val mBaseSearchBean = mList.get(i)
                val same = StrUtils.isSame(mBaseSearchBean, event)
                if (same) {
                    mBaseSearchBean!!.setFollowType(event.relationType.toString() + "")
                    val bundle = Bundle()
                    bundle.putString("follow_type", mBaseSearchBean!!.followType)
                    if (i != event.position) {
                        if (newsInfoAdapter != null) newsInfoAdapter!!.notifyItemChanged(i, bundle)
                    }
                }
            }
        }
    }

    /**
     * Copies the collect state to every row whose id string equals the event id, then rebinds the
     * whole list once rather than row by row.
     */
    @Subscribe
    fun eventMessage(event: RefreshCollectEvent) {
        if (mList != null && mList.size > 0) {
            val size = mList.size
            for (i in 0 until size) {
                val mBaseSearchBean = mList.get(i)
                if (event != null && StrUtils.setString(event.id).equals(StrUtils.setString(mBaseSearchBean!!.getId()))) {
                    mBaseSearchBean!!.setCollect(event.isCollect)
                }
            }
            if (newsInfoAdapter != null) newsInfoAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Pausing here and when visibility changes stops video from playing while the feed is off
     * screen.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Jzvd.goOnPlayOnPause()
    }

    override fun getRootView(): Int {
        return R.layout.fragment_square
    }

    /**
     * Unregisters what initView registered, so events stop reaching this fragment once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    fun setFindCirclePosition(findCirclePosition: Int) {
        this.findCirclePosition = findCirclePosition
    }

    /**
     * The activity and pager must be set before the view is created, because initAdapter hands
     * both to the adapter.
     */
    companion object {
        @JvmStatic
        fun newInstance(mActivity: AppCompatActivity?, mViewPager: ViewPager?): SquareFragment {
            val fragment = SquareFragment()
            fragment.setActivity(mActivity)
            fragment.mViewPager = mViewPager
            return fragment
        }
    }
}
