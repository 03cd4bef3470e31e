/*
 * Shows a paged feed of followed content below a fixed header row at index 0, whose circle list is
 * filled with the user's circles or, failing that, with recommended circles. A refresh resets the
 * page to 1 and requests both the header circles and the first feed page, while load-more requests
 * only the next feed page. Results come back through the FollowCircleView callbacks: a first-page
 * success replaces every row after the header, and a page with fewer than 10 items ends paging.
 * EventBus events and a shared ItemViewModel's LiveData patch rows in place, and video playback is
 * paused when its row leaves the window.
 */
package ai.talbevan.haike.ui.circle.follow

import ai.talbevan.haike.R
import ai.talbevan.haike.base.view.BaseFragment
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.event.RefreshCollectEvent
import ai.talbevan.haike.event.RefreshLoginInfoEvent
import ai.talbevan.haike.event.RefreshRelationEvent
import ai.talbevan.haike.net.livedata.BaseViewModel
import ai.talbevan.haike.net.livedata.ItemViewModel
import ai.talbevan.haike.ui.circle.NewsInfoAdapter
import ai.talbevan.haike.utils.EmptyUtil
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.utils.UIUtils
import ai.talbevan.haike.widget.UnNetOrDataView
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_square.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowCircleFragment : BaseFragment<FollowCirclePresenter>(), FollowCircleView, OnRefreshLoadMoreListener {

    companion object {
        @JvmStatic
        fun newInstance(mActivity: AppCompatActivity?, mViewPager: ViewPager?): FollowCircleFragment {
            val fragment = FollowCircleFragment()
            fragment.activity = mActivity
            fragment.mViewPager = mViewPager
            return fragment
        }
    }

    /**
     * This value is read only when initAdapter builds the adapter, so setFindCirclePosition
     * affects the adapter only if it is called before initView runs.
     */
    var findCirclePosition: Int? = 0

    @JvmField
    @BindView(R.id.refreshLayout)
    var mRefreshLayout: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.recycler_view)
    var mRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.un_net_or_data)
    var unNetOrData: UnNetOrDataView? = null

    var newsInfoAdapter: NewsInfoAdapter? = null
    private val mList = mutableListOf<BaseSearchBean>()
    /**
     * A 1-based feed page. For example, a failed load-more from page 3 drops it back to 2, so the
     * next load-more asks for page 3 again.
     */
    var mCurrentPage = 1

    var activity: AppCompatActivity? = null

    var mViewPager: ViewPager? = null

    override fun getRootView(): Int = R.layout.fragment_square

    /**
     * A comma-separated filter that is passed unchanged as the content-type argument of every feed
     * request.
     */
    var contentType = "CT003,CT008,CT001";

    override fun createPresenter(): FollowCirclePresenter {
        return FollowCirclePresenter()
    }

    override fun initView() {
        // EventBus throws when the same subscriber is registered twice, so registration is skipped
        // if it is already in place; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The adapter and its header row must exist before LiveData merges start, because the
        // merge skips index 0.
        initAdapter()
        updateLiveData()
    }

    private fun initAdapter() {
        // Clearing first guarantees that the header bean is the only row at index 0, which
        // loadMyCircleSuccess and loadRecommendCircleSuccess rely on.
        if (mList.size > 0) mList.clear()
        val bean = BaseSearchBean()
        // the first row holds the circle header
        bean.contentType = "10"
        mList.add(bean)
        newsInfoAdapter = FollowNewsAdapter(activity, mList, mViewPager, findCirclePosition, this)
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mRefreshLayout?.setReboundDuration(100)
        mRecyclerView?.layoutManager = LinearLayoutManager(this.activity)
        newsInfoAdapter?.showTopAndBottom(true)
        mRecyclerView?.adapter = newsInfoAdapter
    }

    override fun setListener() {
        mRecyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                val jzvd = view.findViewById<Jzvd>(R.id.jz_video)
                if (jzvd != null) {
                    try {
                        // When no player is current, Jzvd.CURRENT_JZVD is null and this
                        // dereference throws; the catch turns that case into a logged no-op.
                        // Otherwise only the detached row that holds the playing URL triggers the
                        // pause.
                        if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)) {
                            val currentJzvd = Jzvd.CURRENT_JZVD
                            // keep playing when the detached video is in fullscreen
                            if (currentJzvd != null && currentJzvd.screen != 1) {
                                Jzvd.goOnPlayOnPause()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }

            override fun onChildViewAttachedToWindow(view: View) {

            }
        })
    }

    override fun initData() {
        // autoRefresh fires onRefresh through the listener set in initAdapter, and that starts the
        // first load.
        mRefreshLayout?.autoRefresh()
    }

    private fun updateLiveData() {
        val viewModelStore = this.viewModelStore
        val viewModel: ItemViewModel = BaseViewModel.getViewModel(viewModelStore)
        viewModel.getListLiveData().observe(this, object : Observer<List<BaseSearchBean>?> {
            override fun onChanged(mBaseBean: List<BaseSearchBean>?) {
                // The merge runs on the main thread. Rows from index 1 whose id matches an
                // incoming item are replaced in place, and the header is never matched.
                mActivity.runOnUiThread(Runnable {
                    if (mBaseBean == null) {
                        return@Runnable
                    }
                    // With only the header present, nothing is merged and the view model is not
                    // cleared. If several incoming items share an id, the last one wins for every
                    // matching row.
                    if (mList.size > 1) {
                        for (data in mBaseBean) {
                            val size = mList.size
                            for (i in 1 until size) {
                                if (StrUtils.setZeroString(mList[i].id) == StrUtils.setZeroString(data.id)) {
                                    mList[i] = data
                                }
                            }
                        }
                        mActivity.runOnUiThread(Runnable {
                            // The range starts after the header; for example, with 11 rows, items
                            // 1 through 10 are redrawn.
                            newsInfoAdapter?.notifyItemRangeChanged(1, mList.size - 1)
                            viewModel.removeAll()
                        })
                    }
                })
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mCurrentPage = 1
        request()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mCurrentPage++
        loadFollowContentList()
    }

    fun request() {
        // The header asks for the first 5 of the user's circles; a failure or an empty result
        // falls back to recommended circles.
        mPresenter.getMyCircle(1, 5)
        loadFollowContentList()
    }

    private fun loadFollowContentList() {
        // The page size of 10 is the threshold that loadSquareListSuccess uses to decide whether
        // more pages exist.
        mPresenter.getCircleList(mCurrentPage, 10, 1, 2, "releaseTimeStamp", contentType, "")
    }

    override fun loadSquareListSuccess(recommendBeanList: List<BaseSearchBean>) {
        // Both indicators are finished because this callback serves refresh and load-more alike.
        mRefreshLayout?.finishLoadMore(0)
        mRefreshLayout?.finishRefresh(0)
        // Only a first-page result replaces earlier rows; later pages append. subList(1,
        // size).clear() keeps the header in place.
        if (mList.size > 1 && mCurrentPage == 1) {
            mList.subList(1, mList.size).clear()
        }

        if (UIUtils.listIsEmpty(recommendBeanList)) {
            //没有更多数据
            smart_refresh_layout.setNoMoreData(true)
            smart_refresh_layout.setEnableFooterFollowWhenLoadFinished(true)

        } else {
            mList.addAll(recommendBeanList)
            val currentSize = recommendBeanList.size
            // For example, a page of 7 items is appended and paging stops, while a full page of 10
            // leaves load-more enabled.
            if (currentSize < 10) {
                //没有更多数据
                smart_refresh_layout.setNoMoreData(true)
                smart_refresh_layout.setEnableFooterFollowWhenLoadFinished(true)
            } else {
                smart_refresh_layout.setNoMoreData(false)
            }
        }
        EmptyUtil.setEmpty(2, unNetOrData, mList);
        newsInfoAdapter?.notifyDataSetChanged()
    }

    override fun loadSquareListFail(isTimeOut: Boolean) {
        // The page is rolled back so the failed page is requested again, and the rows already
        // shown are kept.
        if (mCurrentPage > 1) mCurrentPage--
        mRefreshLayout?.finishLoadMore(0)
        mRefreshLayout?.finishRefresh(0)
        EmptyUtil.setEmpty(isTimeOut, unNetOrData, mList);
    }

    override fun doClickRefresh() {
        // Scrolling to the top first keeps the header in view while autoRefresh re-runs onRefresh.
        mRecyclerView?.scrollToPosition(0)
        mRefreshLayout?.autoRefresh()
    }

    override fun doDoubleClickRefresh() {
        mRecyclerView?.scrollToPosition(0)
        mRefreshLayout?.autoRefresh()
    }

    override fun loadRecommendCircleFail() {

    }

    override fun loadRecommendCircleSuccess(circleList: List<CircleBean>?) {
        // The header is filled only while row 0 still has the header type, and circleType tells
        // the adapter which kind of list it holds.
        var bean = mList[0]
        if ("10" == bean.contentType) {
            bean.contentType = "10"
            bean.circleBeanList = circleList
            bean.circleType = "recommendCircle"
            newsInfoAdapter?.notifyItemChanged(0);
        }
    }

    override fun loadMyCircleFail() {
        // A failed request for the user's circles falls back to the first 5 recommended circles.
        mPresenter.getRecommendCircle(1, 5)
    }

    override fun loadMyCircleSuccess(circleList: List<CircleBean>?) {
        // A null or empty list also falls back to recommended circles, so the header is never
        // filled with an empty list of the user's circles.
        if (null != circleList && !circleList.isEmpty()) {
            var bean = mList[0]
            if ("10" == bean.contentType) {
                bean.contentType = "10"
                bean.circleType = "myCircle"
                bean.circleBeanList = circleList
                newsInfoAdapter?.notifyItemChanged(0);
            }
        } else {
            mPresenter.getRecommendCircle(1, 5)
        }
    }

    @Subscribe
    fun eventMessage(event: RefreshRelationEvent) {
        if (mList.size > 0) {
            val size = mList.size
            for (i in 0 until size) {
                val bean = mList.get(i)
                val isSame = StrUtils.isSame(bean, event)
                if (isSame) {
                    bean.followType = event.relationType.toString() + ""
                }
            }
            newsInfoAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun eventMessage(event: RefreshCollectEvent) {
        if (mList.size > 0) {
            val size = mList.size
            for (i in 0 until size) {
                val bean = mList.get(i)
                if (StrUtils.setString(event.id) == StrUtils.setString(bean.id)) {
                    bean.isCollect = event.isCollect
                }
            }
            newsInfoAdapter?.notifyDataSetChanged()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Playback is paused on every visibility change, whether the page is shown or hidden.
        Jzvd.goOnPlayOnPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: RefreshLoginInfoEvent) {
        // After a login change, the page is reset and the header and feed reload directly, without
        // the refresh-layout animation.
        mCurrentPage = 1
        request()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun setFindCirclePosition(findCirclePosition: Int) {
        this.findCirclePosition = findCirclePosition
    }

}
