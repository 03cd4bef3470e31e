/*
 * Shows a paged, pull-to-refresh list of circle posts, fetching pages of ten through
 * CommonPresenter and getting results back through the CommonView callbacks. mCurrentPage is the
 * shared page state: a refresh sets it to 1, load-more adds one, and a failed load-more takes it
 * back. sort picks the adapter variant and is also sent as the request's sort key. EventBus events
 * and a shared view model patch items in mList in place by id and then notify the adapter.
 * newInstance must set activity, circleId, ivPublish and sort before initView, because initAdapter
 * and setListener read them.
 */
package ai.talbevan.haike.ui.circle.commonfragment

import ai.talbevan.haike.R
import ai.talbevan.haike.base.view.BaseFragment
import ai.talbevan.haike.baseadapter.BaseViewAdapter
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.event.RefreshCollectEvent
import ai.talbevan.haike.event.RefreshLoginInfoEvent
import ai.talbevan.haike.event.RefreshRelationEvent
import ai.talbevan.haike.net.livedata.BaseViewModel
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.utils.UIUtils

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import cn.jzvd.Jzvd

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonFragment : BaseFragment<CommonPresenter>(), CommonView, OnRefreshLoadMoreListener {

    @JvmField
    @BindView(R.id.mSmartRefreshLayout)
    var mRefreshLayout: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.mRecyclerView)
    var mRecyclerView: RecyclerView? = null

    /**
     * Host activity from newInstance, used as the adapter and layout manager context; the JvmName
     * keeps its getter from clashing with Fragment.getActivity().
     */
    @get:JvmName("getActivity_2")
    var activity: AppCompatActivity? = null
    var newsInfoAdapter: BaseViewAdapter? = null
    var circleId = ""
    var ivPublish: ImageView? = null
    /**
     * One of the companion sort keys; ISAll selects BaseAllCircleAdapter, and a null value makes
     * request() send nothing.
     */
    var sort: String? = ISAll
    private var mList: MutableList<BaseSearchBean> = ArrayList()
    
    /**
     * One-based page index, sent as the first argument of each request.
     */
    var mCurrentPage = 1
    var contentType = "CT003,CT008,CT001"

    override fun createPresenter(): CommonPresenter = CommonPresenter()

    override fun initView() {
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initAdapter()
        updateLiveData()
    }

    private fun initAdapter() {
        // This is a static field, so the no-more-data text applies to every ClassicsFooter in the
        // app.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "暂无更多数据"

        // The adapter is chosen only once, so changing sort later does not swap it.
        newsInfoAdapter = if (sort == ISAll) {
            BaseAllCircleAdapter(activity, mList, null, this)
        } else {
            BaseCircleAdapter(activity, mList, null, this)
        }
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mRefreshLayout?.setReboundDuration(100)
        mRefreshLayout?.setEnableRefresh(true)//启用刷新
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        newsInfoAdapter?.showTopAndBottom(true)
        mRecyclerView?.adapter = newsInfoAdapter
    }


    override fun setListener() {
        val listener = ScrollCircleListener()
        listener.setPublishView(ivPublish)
        mRecyclerView?.addOnScrollListener(listener)
        mRecyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                // Pause the playing video once its item leaves the screen, unless it is fullscreen
                val jzvd = view.findViewById<Jzvd?>(R.id.video)
                if (jzvd != null) {
                    try {
                        // If CURRENT_JZVD is null, this dereference throws, and the catch below
                        // swallows it.
                        if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)) {
                            val jzvdPlayer = Jzvd.CURRENT_JZVD

                            if (jzvdPlayer != null && jzvdPlayer.screen != Jzvd.SCREEN_FULLSCREEN
                            ) {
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

    /**
     * Going back to page 1 makes loadDataSuccess clear mList before adding the new results.
     */
    override fun initData() {
        mCurrentPage = 1
        request()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: RefreshLoginInfoEvent) {
        // Reloads only when the event carries login info.
        event.loginInfoBean?.let {
            initData()
        }
    }

    @Subscribe
    fun eventMessage(event: RefreshRelationEvent) {
        // Every item that matches the event gets the new followType, so one event can update
        // several rows; each matching row except event.position gets a partial update with a
        // follow_type payload.
        if (mList?.size ?: 0 > 0) {
            for ((i, mInfoBean) in mList.withIndex()) {

                val same = StrUtils.isSame(mInfoBean, event)
                if (same) {
                    mInfoBean.followType = "" + event.relationType

                    val bundle = Bundle()
                    bundle.putString("follow_type", mInfoBean.followType)

                    if (i != event.position) {
                        newsInfoAdapter?.notifyItemChanged(i, bundle)
                    }
                }

            }
        }
    }

    @Subscribe
    fun eventMessage(event: RefreshCollectEvent) {
        // Sets collect on every item whose id matches as a string, then redraws the whole list
        // even if nothing matched.
        if (mList?.size ?: 0 > 0) {
            for (item in mList) {
                if (StrUtils.setString(event.id).equals(StrUtils.setString(item.id))) {
                    item.collect = event.isCollect
                }
            }
            newsInfoAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateLiveData() {
        // Incoming beans replace mList entries with the same id; for example, ids [5,7] with
        // incoming [7] replace index 1. The spawned thread only checks for null, so the list is
        // changed on the main thread. removeAll runs only when mList is not empty, so data sent to
        // an empty list stays in the view model.
        val viewModel = BaseViewModel.getViewModel(viewModelStore)
        viewModel.listLiveData.observe(this, Observer { mBaseBean ->
            Thread {
                if (mBaseBean == null) return@Thread
                mActivity.runOnUiThread {
                    if (mList.size > 0) {
                        for (bean in mBaseBean) {
                            for (i in mList.indices) {
                                if (StrUtils.setZeroString(mList[i].id) == StrUtils.setZeroString(bean.id)) {
                                    mList[i] = bean
                                }
                            }
                        }
                        newsInfoAdapter?.notifyDataSetChanged()
                        viewModel.removeAll()
                    }
                }
            }.start()

        })
    }

    fun request() {
        // Requests mCurrentPage with size 10 and 0 for both groupType and isTop.
        sort?.run { mPresenter!!.getCircleRelate(mCurrentPage,10,0,0,sort!!,contentType,circleId) }
    }

    companion object {
        /**
         * Comma-separated field lists, sent unchanged as the request's sort key.
         */
        @JvmField
        var ISAll = "isTop,releaseTimeStamp"
        var ISNew = "releaseTimeStamp"
        var ISHOT = "priority,releaseTimeStamp"

        /**
         * Sets the fields directly on the new instance, before the fragment's view is built.
         */
        @JvmStatic
        fun newInstance(
            mActivity: AppCompatActivity?,
            iv_publish: ImageView,
            circleId: String,
            sort: String
        ): CommonFragment {
            val circleFragment = CommonFragment()
            circleFragment.activity = mActivity
            circleFragment.circleId = circleId
            circleFragment.ivPublish = iv_publish
            circleFragment.sort = sort
            return circleFragment
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mCurrentPage = 1
        request()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mCurrentPage += 1
        request()
    }

    /**
     * The page is rolled back only after a load-more, so the next attempt asks for the same page
     * again: if page 3 fails, mCurrentPage returns to 2 and the next load-more requests 3. Both
     * indicators are finished because either one may be running.
     */
    override fun loadDataFail() {
        if (mCurrentPage > 1) {
            mCurrentPage -= 1
        }
        mRefreshLayout?.finishLoadMore(0)
        mRefreshLayout?.finishRefresh(0)
    }

    /**
     * A result of fewer than ten items marks the last page: 7 items set no-more-data, while 10
     * items allow another load-more. An empty result also sets no-more-data.
     */
    override fun loadDataSuccess(circleList: MutableList<out BaseSearchBean>) {
        mRefreshLayout?.finishLoadMore(0)
        mRefreshLayout?.finishRefresh(0)
        if (mCurrentPage == 1) {
            mList.clear()
        }

        if (UIUtils.listIsEmpty(circleList)) {
            mRefreshLayout?.setNoMoreData(true)//数据加载完毕时调用
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
                .setEnableFooterFollowWhenLoadFinished(true)
        } else {
            mList.addAll(circleList)
            newsInfoAdapter?.notifyDataSetChanged()
            if (circleList!!.size >= 10) {
                mRefreshLayout?.setNoMoreData(false)
            } else {
                mRefreshLayout?.setNoMoreData(true)//数据加载完毕时调用
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
                    .setEnableFooterFollowWhenLoadFinished(true)
            }
        }
    }

    /**
     * autoRefresh calls onRefresh through the listener, which reloads page 1.
     */
    fun refreshData() {
        mRefreshLayout?.autoRefresh()
    }

    override fun getRootView(): Int = R.layout.fragment_square

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Pauses any playing video whenever the visibility hint changes, whether the page is shown
        // or hidden.
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

}
