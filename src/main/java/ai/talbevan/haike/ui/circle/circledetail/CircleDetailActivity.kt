/*
 * Shows one circle's detail page, built from a circle id read from the launching intent. initView
 * reads that id, builds three CommonFragment tabs and creates the clock-in animator; initData then
 * asks the presenter for the circle, and loadCircleDetailSuccess fills the header, banner and
 * topic list. The loaded circle is kept in circleBean, which the share, brief, notice, record and
 * join handlers read; each of them does nothing until it is set. Joining goes from a click through
 * the presenter to inJoinCircleSuccess, which animates the clicked view, updates the counts and
 * broadcasts the new state over EventBus. App bar scrolling drives the toolbar and header fades
 * and the publish button's visibility.
 */
package ai.talbevan.haike.ui.circle.circledetail

import ai.talbevan.haike.R
import ai.talbevan.haike.base.view.BaseActivity
import ai.talbevan.haike.bean.AdBean
import ai.talbevan.haike.bean.AttentionCircleBean
import ai.talbevan.haike.bean.BannerBean
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.bean.ShareBean
import ai.talbevan.haike.event.JoinCircleEvent
import ai.talbevan.haike.event.RefreshLoginInfoEvent
import ai.talbevan.haike.event.TransitIntent
import ai.talbevan.haike.ui.circle.commonfragment.CommonFragment
import ai.talbevan.haike.ui.more.MoreShareFragment
import ai.talbevan.haike.ui.my.MineViewPager
import ai.talbevan.haike.ui.my.MyInfoManager
import ai.talbevan.haike.ui.publish.video.PublishManager
import ai.talbevan.haike.utils.GlideUtils
import ai.talbevan.haike.utils.ScreenUtils
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.widget.ClockInAnimator
import ai.talbevan.haike.widget.RoundAngleImageView
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager
import ai.talbevan.haike.widget.dialog.CommonDialog

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import cn.jzvd.Jzvd

import com.aliyun.apsara.alivclittlevideo.constants.LittleVideoParamConfig
import com.aliyun.svideo.common.utils.PermissionUtils
import com.aliyun.svideo.common.utils.ToastUtils
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.loader.ImageLoaderInterface

import kotlinx.android.synthetic.main.activity_circle_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's CircleDetailView callback target and as the app bar's offset listener,
 * which setListener registers.
 */
class CircleDetailActivity : BaseActivity<CircleDetailPresenter>(), CircleDetailView, AppBarLayout.OnOffsetChangedListener {

    /**
     * Read from the intent extra under CIRCLE_ID. While it is null, initViewPager builds no tabs
     * and initData sends no request.
     */
    private var circleId: String? = null
    /**
     * Null until a successful detail load. A later successful load replaces it, and the join
     * callback edits it in place.
     */
    private var circleBean: CircleBean? = null
    /**
     * Created and attached to the window in initView, and played by inJoinCircleSuccess on the
     * view that was clicked.
     */
    private lateinit var clockInAnimator: ClockInAnimator
    /**
     * Set only by joinCircle, so the join callback can animate the same view that started the
     * request.
     */
    private lateinit var currentView: View
    /**
     * Reused on every banner rebuild. setBanner clears it first, so URLs from an earlier load
     * never pile up.
     */
    private val images = ArrayList<String>()
    override fun getRootView(): Int {
        return R.layout.activity_circle_detail
    }

    override fun createPresenter(): CircleDetailPresenter {
        return CircleDetailPresenter()
    }

    /**
     * getPre must run before initViewPager, because initViewPager gives up when circleId is still
     * null. The isRegistered check keeps EventBus from registering this activity twice.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        getPre()
        setStatusbar()
        initViewPager()
        clockInAnimator = ClockInAnimator(this)
        clockInAnimator.attach2Window()
    }

    private fun getPre() {
        // The id is assigned only when the extra is present, so a missing extra leaves circleId
        // null.
        if (intent.extras?.getString(CIRCLE_ID) != null) {
            circleId = intent.extras?.getString(CIRCLE_ID)
        }
    }

    private fun setStatusbar() {
        mImmersionBar.fitsSystemWindows(false)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .init()
    }

    override fun setListener() {
        appbar.addOnOffsetChangedListener(this)
    }

    override fun initData() {
        // Also re-run from refreshLoginInfo, so a login reloads the circle and repeats every
        // loadCircleDetailSuccess step.
        circleId?.let { mPresenter.getCircleDetail(it) }
    }

    private fun initViewPager() {
        if (circleId == null) {
            return
        }
        slid_tab?.setIndicatorMargin(0f, 40f, 0f, 0f)
        val fragmentList = ArrayList<Fragment>()
        // All three tabs share this activity, the publish button and the circle id, and differ
        // only in the sort or filter key passed last. The first key is a literal string; the other
        // two are CommonFragment constants.
        val commonFragment1 = circleId?.let {
            CommonFragment.newInstance(this, iv_publish, it, "isTop,releaseTimeStamp")
        }
        val commonFragment2 = circleId?.let {
            CommonFragment.newInstance(this, iv_publish, it, CommonFragment.ISNew)
        }
        val commonFragment3 = circleId?.let {
            CommonFragment.newInstance(this, iv_publish, it, CommonFragment.ISHOT)

        }
        // The order of these adds must match the order of tabTitle below, because the pager pairs
        // titles and fragments by position.
        commonFragment1?.let { fragmentList.add(it) }
        commonFragment2?.let { fragmentList.add(it) }
        commonFragment3?.let { fragmentList.add(it) }
        val tabTitle = arrayOf("全部", "最新 ", "最热 ")
        val imageAdapter = MineViewPager(supportFragmentManager, tabTitle, fragmentList)
        // Keeps one page on each side of the current tab alive.
        viewpage.setOffscreenPageLimit(1)
        viewpage.adapter = imageAdapter
        slid_tab.setViewPager(viewpage)
        viewpage.currentItem = 0
        // Both callbacks are empty, so selecting or reselecting a tab does nothing beyond the
        // pager switch that setViewPager already wires up.
        slid_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * ButterKnife routes these seven views here, and the when below dispatches on the view id.
     */
    @OnClick(R.id.iv_share, R.id.iv_back, R.id.iv_status_top, R.id.tv_content, R.id.tv_notice, R.id.iv_publish, R.id.iv_bg)
    fun click(view: View) {
        when (view.id) {
            R.id.iv_bg -> {
                intoBigImage()
            }
            R.id.iv_back -> finish()
            R.id.iv_share -> shareCircle()
            R.id.iv_publish -> intoRecord()
            R.id.iv_status_top -> joinCircle(view)
            R.id.tv_content -> circleBrief()
            R.id.tv_notice -> circleNotice()
        }
    }

    private fun intoBigImage() {
        // Holds the cover only when one exists, so the big-image viewer may get an empty list with
        // start index 0.
        val list = java.util.ArrayList<String>()
        circleBean?.cover?.let { list.add(it) }
        TransitIntent.intentBigImage(list, 0)
    }

    private fun shareCircle() {
        if (circleBean == null) {
            return
        }
        // Copies the circle's id, name, cover, brief, share URL and media fields into a search
        // bean, using a fixed content type code.
        val baseSearchBean = BaseSearchBean()
        baseSearchBean.contentCode = circleBean?.id
        baseSearchBean.title = circleBean?.circleName
        val cover = ArrayList<String>()
        circleBean?.cover?.let { cover.add(it) }
        baseSearchBean.cover = cover
        baseSearchBean.summary = circleBean?.brief
        baseSearchBean.shareUrl = circleBean?.shareUrl

        baseSearchBean.contentType = "CT015"
        baseSearchBean.mediaId = circleBean?.mediaId
        baseSearchBean.pgcId = circleBean?.pgcId
        baseSearchBean.mediaType = circleBean?.mediaType

        // The share sheet gets the bean twice, once wrapped in ShareBean and once directly, and is
        // put in share-only mode.
        MoreShareFragment.newInstance(ShareBean(baseSearchBean)).setOnlyShare(true).setBaseSearchBean(baseSearchBean).show(supportFragmentManager, "circle_share")
    }

    private fun intoRecord() {
        // When a permission is missing, the request is started and this returns false, so the user
        // must tap publish again after granting it.
        if (!checkPermission()) {
            return
        }
        if (circleBean == null) {
            return
        }
        // The loaded circle is handed to PublishManager before the recorder opens. The non-null
        // assertion holds because of the null check just above.
        PublishManager.setCircle(circleBean!!)
        if (Build.VERSION.SDK_INT >= 18) {
            jumpToRecorder()
        } else {
            ToastUtils.show(this, "手机版本过低，暂不支持录制")
        }
        // Runs even when the recorder was not opened. On API 18 and above the player is paused
        // twice, once here and once in jumpToRecorder. Any exception is printed and ignored.
        try {
            Jzvd.goOnPlayOnPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun jumpToRecorder() {
        // Durations are in milliseconds: the maximum is 60 * 1000 = 60000 and the minimum is 2 *
        // 1000 = 2000. The other settings are passed through as they stand.
        val recorderParam = AlivcRecordInputParam.Builder()
            .setResolutionMode(3)
            .setRatioMode(2)
            .setMaxDuration(60 * 1000)
            .setMinDuration(2 * 1000)
            .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
            .setGop(5)
            .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
            .build()
        AlivcSvideoRecordActivity.startRecord(this, recorderParam)
        try {
            Jzvd.goOnPlayOnPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun joinCircle(view: View) {
        // A logged-out user is sent to login and no join request is made.
        if (MyInfoManager.getUserInfo() == null) {
            TransitIntent.intentLogin()
            return
        }
        currentView = view
        // Sends nothing when no circle has loaded yet. The second argument is passed as "0".
        circleBean?.id?.let { mPresenter.inJoinCircle(it, "0") }
    }

    private fun circleBrief() {
        if (circleBean == null) {
            return
        }
        // Shows the brief in a dialog with a single confirm button. circleNotice below does the
        // same for the notice.
        CommonDialog.Builder(this)
            .setTitle("简介")
            .setSubTitle(
                StrUtils.setStrText(
                    circleBean?.brief
                )
            )
            .setLeftBtnText("确认")
            .builder()
            .show()
    }

    private fun circleNotice() {
        if (circleBean == null) {
            return
        }
        CommonDialog.Builder(this)
            .setTitle("公告")
            .setSubTitle(
                StrUtils.setStrText(
                    circleBean?.notice
                )
            )
            .setLeftBtnText("确认")
            .builder()
            .show()
    }

    /**
     * A null result is ignored, so any circle shown earlier stays on screen.
     */
    override fun loadCircleDetailSuccess(circleBean: CircleBean?) {
        if (circleBean != null) {
            this.circleBean = circleBean
            GlideUtils.load(this, circleBean.background, iv_bg)
            GlideUtils.load(this, circleBean.cover, iv_avatar, 12)
            setCircleStatus(circleBean)
            val circleName = StrUtils.setStrText(circleBean.circleName)
            tv_name.text = circleName
            // Names of 13 to 15 characters appear in full in the top bar. Longer ones are cut to
            // 12 characters plus "...", so a 20-character name shows its first 12 characters and
            // the dots.
            if (circleName.length > 15) {
                tv_name_top.text = "${circleName.substring(0, 12)}..."
            } else {
                tv_name_top.text = circleName
            }
            // Only the exact string "1" counts as verified: it shows the badge and adds the prefix
            // to the creator line.
            if ("1" == circleBean.isIdentification) {
                iv_vip.visibility = View.VISIBLE
                tv_nickname.text = "  认证：${StrUtils.setStrText(circleBean.mediaName)}  发起"
            } else {
                iv_vip.visibility = View.GONE
                tv_nickname.text = "${StrUtils.setStrText(circleBean.mediaName)}  发起"
            }

            setInjoinSum(circleBean)
            tv_content.text = StrUtils.setStrText(circleBean.brief)
            tv_notice.text = StrUtils.setStrText(circleBean.notice)
            // The notice text is always set, but the view is shown only when noticeSwitch is "1".
            if ("1" == StrUtils.setStrText(circleBean.noticeSwitch)) {
                tv_notice.visibility = View.VISIBLE
            } else {
                tv_notice.visibility = View.GONE
            }
            setBanner(circleBean)
            setTopicAdapter(circleBean)
        }
    }

    private fun setCircleStatus(circleBean: CircleBean) {

    }

    override fun loadCircleDetailFail() {

    }

    /**
     * The concern status is copied from the response, and the animation plays only when that
     * status is "1".
     */
    override fun inJoinCircleSuccess(attentionCircleBean: AttentionCircleBean?) {
        if (attentionCircleBean != null) {
            circleBean?.isConcern = attentionCircleBean.status
            if ("1" == attentionCircleBean.status) {
                clockInAnimator.startAnimation(currentView)
            }
        }
        circleBean?.let {
            // A null clock-in count counts as "0", so null becomes "1" and "41" becomes "42".
            var clockIn = it.clockIn ?: "0"
            it.clockIn = (clockIn.toLong() + 1L).toString()
        }
        setInjoinSum(circleBean)
        // Posts the circle id and the new concern status so that subscribers elsewhere can update
        // their own state.
        EventBus.getDefault().post(JoinCircleEvent(circleBean?.id, circleBean?.isConcern))
    }

    override fun inJoinCircleFail() {

    }

    private fun setInjoinSum(circleBean: CircleBean?) {
        // Fills the count line from the discussion count and the clock-in count, each formatted by
        // StrUtils.
        tv_count.text = "${StrUtils.setNumString(circleBean?.discussNum)}动态 | ${StrUtils.setNumChinaString(circleBean?.clockIn.toString())}打卡"
    }

    private fun setTopicAdapter(circleBean: CircleBean) {
        // The topic section is shown only for a non-null, non-empty topics list; otherwise it is
        // hidden.
        if (circleBean.topics != null && circleBean.topics.size > 0) {
            lin_topic.visibility = View.VISIBLE
            circle_recy.layoutManager = WrapContentLinearLayoutManager(mContext)
            val topicsAdapter = CircleTopicsAdapter(mContext, circleBean.topics)
            val i = ScreenUtils.dip2px(this, 12f)
            // Spacing between topic items
            if (circle_recy.itemDecorationCount == 0) {
                circle_recy.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.bottom = i
                    }
                })
            }
            // A new adapter replaces the old one on each reload.
            circle_recy.adapter = topicsAdapter
        } else {
            lin_topic.visibility = View.GONE
        }
    }

    /**
     * Makes the banner's one-time setup (size, loader, style, indicator) run only on the first
     * load. Later loads only swap the images.
     */
    private var isStart = false
    private fun setBanner(circleBean: CircleBean?) {
        if (circleBean == null) {
            return
        }
        val topDatas = circleBean.banners
        if (topDatas != null && topDatas.size > 0) {
            banner.visibility = View.VISIBLE
            images.clear()
            val shownDatas = ArrayList<BannerBean>()
            // Banners without a coverUrl are skipped, and shownDatas stays parallel to images so
            // the click index maps to the right bean. For banners [a with no cover, b, c], images
            // holds b and c, and a click at position 0 opens b.
            for (j in topDatas.indices) {
                if (topDatas[j].coverUrl != null) {
                    images.add(topDatas[j].coverUrl)
                    shownDatas.add(topDatas[j])
                }
            }
            banner.setImages(images)
            banner.setOnBannerListener {
                intoDetailPage(shownDatas[it])
            }
            if (!isStart) {
                isStart = true
                ScreenUtils.setImageHeightWidth(this, banner.viewPager, 3.51f)
                banner.setImageLoader(GlideImageLoader())
                banner.setBannerStyle(1)
                banner.isAutoPlay(false)
                banner.setDelayTime(100)
                banner.setIndicatorGravity(6)
            }
            banner.start()
            banner.setcurrent(1)
        } else {
            banner.visibility = View.GONE
        }
    }

    private fun intoDetailPage(bannerBean: BannerBean?) {
        // Maps the banner's type, code and outLink onto an AdBean, with outLink becoming
        // accessUrl, then opens the matching detail page.
        val adBean = AdBean()
        adBean.contentType = bannerBean?.contentType
        adBean.contentCode = bannerBean?.contentCode
        adBean.accessUrl = bannerBean?.outLink
        TransitIntent.intoDetailPage(this,adBean)
    }


    /**
     * Each banner page is a RelativeLayout inflated from item_banner_layout. displayImage loads
     * the URL into its rounded image and hides its title block.
     */
    class GlideImageLoader : ImageLoaderInterface<RelativeLayout> {

        override fun displayImage(context: Context?, path: Any?, relativeLayout: RelativeLayout?) {
            val rai_banner = relativeLayout?.findViewById<RoundAngleImageView>(R.id.rai_banner)
            val rl_title = relativeLayout?.findViewById<RelativeLayout>(R.id.rl_title)

            // path is cast to String, which matches setBanner passing only coverUrl strings.
            GlideUtils.load(context, path as String, rai_banner as ImageView?)
            rl_title?.visibility = View.GONE
        }

        override fun createImageView(context: Context): RelativeLayout {
            return LayoutInflater.from(context).inflate(R.layout.item_banner_layout,null) as RelativeLayout
        }

    }

    /*渐变*/
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // v is the fraction collapsed. With a scroll range of 600, an offset of -300 gives v = 0.5
        // and a toolbar alpha of 1.0, while -30 gives 0.05 and leaves the toolbar fully
        // transparent.
        var i = Math.abs(verticalOffset)
        val totalScrollRange = appBarLayout?.getTotalScrollRange()
        var v:Float = i.toFloat() / totalScrollRange!!.toFloat()
        if (v > 0.1) {
            toolbar.alpha = 2 * v
        } else {
            toolbar.alpha = 0f
        }
        // The header background fades only in the last fifth of the range. At v = 0.9 its alpha is
        // 0.1, and at v = 0.8 or below it stays at 1.
        if (v > 0.8) {
            rl_bg.alpha = 1 - v
        } else {
            rl_bg.alpha = 1f
        }

        // The publish button shows when fully expanded. While partly collapsed, it hides whenever
        // the offset differs from the previous callback and reappears when it repeats. At full
        // collapse it keeps its last state.
        if (appBarLayout != null) {
            //刚开始没滑动的时候回去的距离是0    通过上下推拉改变verticalOffset的值
            if (verticalOffset == 0) {
                iv_publish?.visibility = View.VISIBLE
            } else if (Math.abs(verticalOffset) < appBarLayout.totalScrollRange) {
                if (previousVerticalOffset == verticalOffset) {
                    iv_publish?.visibility = View.VISIBLE
                } else {
                    iv_publish?.visibility = View.GONE
                }
            }
        }
        // Saved for the next callback's comparison above.
        previousVerticalOffset = verticalOffset
    }

    var isScrolling = false//是否滚动
    /**
     * Starts at 0, the same as the fully expanded offset.
     */
    var previousVerticalOffset = 0

    private fun checkPermission(): Boolean {
        // Runtime checks apply only from Android 6.0. Older versions report the permission as
        // granted straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判读版本是否在6.0以上
            val permissions = java.util.ArrayList<String>()
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) !== PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (permissions.size != 0) {
                PermissionUtils.requestPermissions(
                    this,
                    permissions.toTypedArray(),
                    303
                )
                return false
            }
        }
        return true
    }

    /**
     * Runs on the main thread. A non-null login result triggers a full reload through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: RefreshLoginInfoEvent) {
        if (event.loginInfoBean != null) {
            initData()
        }
    }

    /**
     * Pauses any playing video whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        try {
            Jzvd.goOnPlayOnPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration done in initView.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmField
        var CIRCLE_ID = "circle_id"
    }

}
