/*
 * Shows the circle section as a pager of tabs whose set and order come from a channel list fetched
 * by HaiCirclePresenter. initData asks the presenter for channels, and loadTabSuccess rebuilds the
 * parallel title and fragment lists from each column's templateType and binds them to the pager
 * and tab strip. Reselecting a tab, a login refresh event or the fragment becoming visible again
 * triggers a refresh or a reload, plus a theme fetch. The theme result applies a saturation filter
 * to the whole activity window. A request to open the follow tab is kept in isFollowCurrent until
 * followCirclePosition is known.
 */
package ai.talbevan.haike.ui.circle

import ai.talbevan.haike.AppManager
import ai.talbevan.haike.R
import ai.talbevan.haike.base.view.BaseFragment
import ai.talbevan.haike.base.view.DoClickRefreshMvpView
import ai.talbevan.haike.bean.ColumnBean
import ai.talbevan.haike.bean.ThemeColor
import ai.talbevan.haike.bean.ThemeConfig
import ai.talbevan.haike.event.RefreshLoginInfoEvent
import ai.talbevan.haike.ui.circle.findcircle.FindCircleFragment
import ai.talbevan.haike.ui.circle.follow.FollowCircleFragment
import ai.talbevan.haike.ui.circle.square.SquareFragment
import ai.talbevan.haike.ui.livetop.HomePagerAdapter
import ai.talbevan.haike.utils.StatusBarUtil
import ai.talbevan.haike.utils.StrUtils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.aliyun.svideo.common.utils.ScreenUtils
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HaiCircleFragment : BaseFragment<HaiCirclePresenter>(), HaiCircleView {

    /**
     * Set only through newInstance; it is used for the status bar height and is handed to each
     * child page.
     */
    var activity: AppCompatActivity? = null
    /**
     * A pending request to open the follow tab, made before the tabs existed; loadTabSuccess uses
     * it and then clears it.
     */
    private var isFollowCurrent: Boolean = false

    @BindView(R.id.vp_home)
    @JvmField var mViewPager: ViewPager? = null

    @BindView(R.id.stl_home)
    @JvmField var tabLayout: SlidingTabLayout? = null

    @BindView(R.id.view_bar)
    @JvmField var viewBar: View? = null

    @BindView(R.id.iv_home_search)
    @JvmField var ivHomeSearch: ImageView? = null

    @BindView(R.id.iv_channel_bg)
    @JvmField var ivChannelBg: ImageView? = null

    @BindView(R.id.iv_live_channel_bg)
    @JvmField var ivLiveChannelBg: ImageView? = null

    private var mPageAdapter: HomePagerAdapter? = null
    /**
     * mFragments and mTitles are parallel, so index i of each describes the same tab, and the
     * adapter is built on these same lists.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()
    private val mTitles: MutableList<String> = ArrayList()
    /**
     * Updated from onPageSelected and reset to 0 on each reload; refresh uses it to pick the page
     * to refresh.
     */
    var pageItemPosition: Int = 0
    /**
     * Stays -1 until a "circleFollow" channel has been loaded. It is the index within the tabs.
     */
    var followCirclePosition = -1

    override fun getRootView(): Int = R.layout.fragment_hai_circle

    override fun createPresenter(): HaiCirclePresenter {
        return HaiCirclePresenter()
    }

    override fun initView() {
        // EventBus refuses a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (viewBar != null) {
                // Gives the placeholder bar the status bar's height so the content starts below
                // it.
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHeight(activity)
                )
                viewBar!!.layoutParams = params
            }
        }

        tabLayout?.setIndicatorMargin(
            0f,
            40.0f, 0f, 0f
        )

        StatusBarUtil.setLightStatusBar(activity, true)// 如果是白色模式，字体颜色为黑色
    }

    override fun setListener() {
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                pageItemPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {

            }

            override fun onTabReselect(position: Int) {
                // Tapping the tab that is already selected refreshes that page and fetches the
                // theme again.
                refresh()
            }
        })
    }

    override fun initData() {
        mPresenter.getCircleChannel()
    }

    override fun loadTabSuccess(configs: List<ColumnBean>) {
        // Both lists and both indexes are reset because the same lists back the new adapter, and
        // stale indexes would point at tabs from the previous load.
        mFragments.clear()
        mTitles.clear()
        followCirclePosition = -1
        pageItemPosition = 0
        dismissLoading()

        val squareFragment = SquareFragment.newInstance(
            activity, mViewPager
        )
        val followCircleFragment =
            FollowCircleFragment.newInstance(activity, mViewPager)
        val findCircleFragment = FindCircleFragment.newInstance(
            activity
        )

        // Stays 0 if no "circleList" column arrives; if several arrive, the last one wins.
        var findCirclePosition = 0
        for (i in configs.indices) {
            val config = configs[i]

            // Columns with no template bean or an unknown templateType get no tab. For example,
            // the columns [circleSquare, no template, circleList] give Square at 0 and Find at 1,
            // so findCirclePosition is 1.
            if (config.templateTypeBean != null) {
                when (StrUtils.setStrText(config.templateTypeBean.templateType)) {
                    "circleFollow" -> {
                        // The index is taken before the add, so it equals the new tab's index.
                        followCirclePosition = mTitles.size
                        mTitles.add(config.columnName.toString())
                        mFragments.add(followCircleFragment)
                    }
                    "circleSquare" -> {
                        val mTitle = config.columnName
                        mTitles.add(mTitle.toString())
                        mFragments.add(squareFragment)
                    }
                    "circleList" -> {
                        val mTitle = config.columnName
                        mTitles.add(mTitle.toString())
                        mFragments.add(findCircleFragment)
                        findCirclePosition = mTitles.size - 1//发现页位置
                    }
                    else -> {
                    }
                }
            }
        }
        // The square and follow pages, which also hold the pager, receive the index of the find
        // tab.
        squareFragment.findCirclePosition = findCirclePosition
        followCircleFragment.findCirclePosition = findCirclePosition


        mPageAdapter = HomePagerAdapter(childFragmentManager, mTitles, mFragments)
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        mViewPager?.offscreenPageLimit = 3
        mViewPager!!.adapter = mPageAdapter
        tabLayout!!.setViewPager(mViewPager)

        // Honors a follow-tab request that came in while the channels were still loading, then
        // clears it.
        if (isFollowCurrent) {
            tabLayout?.currentTab = followCirclePosition
            isFollowCurrent = false
        }
    }


    override fun loadTabFail() {
        dismissLoading()
    }

    //refresh当前的Fragment
    fun refresh() {
        // With no tabs loaded, no page is refreshed, but the theme is still fetched.
        if (mFragments != null && mFragments.size > 0) {
            // Every tab page must implement DoClickRefreshMvpView for this cast to succeed.
            val fragment = mFragments[pageItemPosition] as DoClickRefreshMvpView
            fragment.doClickRefresh()
        }
        mPresenter.themeColor()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible again, the fragment fetches the theme and sets dark status bar text
        // again.
        if (!hidden) {
            mPresenter.themeColor()
            StatusBarUtil.setLightStatusBar(activity, true)// 如果是白色模式，字体颜色为黑色
        }
    }


    fun setFollowCurrent(setFollowCurrent: Boolean) {
        isFollowCurrent = setFollowCurrent
        // If the follow tab is already known and the strip exists, it switches now and clears the
        // flag; otherwise the flag waits for loadTabSuccess.
        if (setFollowCurrent) {
            if (followCirclePosition != -1 && tabLayout != null) {
                tabLayout?.currentTab = followCirclePosition
                isFollowCurrent = false
            }
        }
    }

    //登录信息刷新后重新加载频道
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: RefreshLoginInfoEvent) {
        // Reloads the channels, and loadTabSuccess then rebuilds every tab.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    override fun setThemeColor(themeColor: ThemeColor?) {
        if (themeColor == null) return
        if (themeColor.style != ThemeConfig.getInstance().mainTheme) {//当前主题颜色跟之前保存的颜色不一样时候，再执行切换主题颜色操作
            ThemeConfig.getInstance().setTheme(themeColor)
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            // Style "2" sets saturation 0, which makes the window grayscale. Style "1" and any
            // other value keep full color and differ only in the THEME_STYLE value stored (1 or
            // 0).
            if (themeColor.style == "2") {
                AppManager.THEME_STYLE = 2
                ScreenUtils.THEME_STYLE = 2
                colorMatrix.setSaturation(0f)
            } else if (themeColor.style == "1") {
                AppManager.THEME_STYLE = 1
                ScreenUtils.THEME_STYLE = 1
                colorMatrix.setSaturation(1f)
            } else {
                AppManager.THEME_STYLE = 0
                ScreenUtils.THEME_STYLE = 0
                colorMatrix.setSaturation(1f)
            }
            val fillter = ColorMatrixColorFilter(
                colorMatrix
            )
            paint.colorFilter = fillter
            // A hardware layer drawn with this paint applies the color filter to the decor view,
            // and so to every view in the activity window.
            requireActivity().window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(mActivity: AppCompatActivity): HaiCircleFragment {
            val haiCircleFragment = HaiCircleFragment()
            haiCircleFragment.activity = mActivity
            return haiCircleFragment
        }
    }
}
