/*
 * Shows one image-text article: it reads an id and content type from the arguments, asks the view
 * model for the article, and when the bean arrives it fills the tags, related list and disclaimer
 * and loads the share URL into a web view. The loaded bean is kept in baseSearchBean and is the
 * shared state for every action. Several methods dereference it with !!, so they need the article
 * to be loaded first. The native screen and the web page stay in step both ways: MyWebView
 * callbacks report follow changes and page progress, and the fragment pushes follow and
 * audio-player state back through hk.method('noticeWeb', json). Scroll thresholds for the comment
 * button are measured once the page reports full progress. EventBus is registered in initData and
 * unregistered in onDestroy.
 */
package ai.talbevan.haike.ui.imageText

import ai.talbevan.haike.AppManager
import ai.talbevan.haike.R
import ai.talbevan.haike.bean.AppAudioBean
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.bean.BaseSwitch
import ai.talbevan.haike.bean.SearchHistoryBean
import ai.talbevan.haike.bean.ShareBean
import ai.talbevan.haike.databinding.FragmentImageTextBinding
import ai.talbevan.haike.event.RefreshCollectEvent
import ai.talbevan.haike.event.RefreshRelationEvent
import ai.talbevan.haike.event.TransitIntent
import ai.talbevan.haike.mvvm.BaseFragment
import ai.talbevan.haike.ui.common.ArticleCommentAdapter
import ai.talbevan.haike.ui.login.LoginActivity
import ai.talbevan.haike.ui.main.audio.OnPlayerStateListener
import ai.talbevan.haike.ui.main.audio.PlayService
import ai.talbevan.haike.ui.more.MoreShareFragment
import ai.talbevan.haike.ui.my.MyInfoManager
import ai.talbevan.haike.ui.scaleimage.ScaleImageDetailAty
import ai.talbevan.haike.ui.search.SearchHistoryManager
import ai.talbevan.haike.ui.searchresult.SearchResultActivity
import ai.talbevan.haike.utils.JumpUtils
import ai.talbevan.haike.utils.LoadingDialog
import ai.talbevan.haike.utils.NetCheckUtil
import ai.talbevan.haike.utils.ScreenUtils
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.utils.ToastUtil
import ai.talbevan.haike.utils.UIUtils
import ai.talbevan.haike.widget.MyLoadMoreView
import ai.talbevan.haike.widget.MyWebView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.umeng.socialize.UMShareAPI

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The player callbacks only forward play state to the page and do nothing until an article has
 * loaded.
 */
class ImageTextFragment : BaseFragment<FragmentImageTextBinding, ImageTextViewModel>(),
    View.OnClickListener, PlayService.OnPlayerPauseListener, OnPlayerStateListener {


    /**
     * Null until imageTextInfoLiveData delivers a non-null bean. setAttention, refreshRelation and
     * the share delete action use !! on it.
     */
    private var baseSearchBean: BaseSearchBean? = null

    /**
     * llNewsContentHeight only feeds isSmallerScreenHigh. llCommentTitleTop is the scroll target
     * of the comment button.
     */
    private var llNewsContentHeight = 0
    private var llCommentTitleTop = 0

    /**
     * Both come from the fragment arguments, and both must be non-empty or no request is made.
     */
    private var imageTextId = ""
    private var contentType = ""

    private lateinit var imageTextAdapter: ImageTextListAdapter
    private lateinit var commentAdapter: ArticleCommentAdapter

    override fun getViewModel(): Class<ImageTextViewModel> {
        return ImageTextViewModel::class.java

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_text
    }

    override fun initView() {
        binding.click = this
        initWebView()
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        imageTextAdapter = ImageTextListAdapter()
        imageTextAdapter.isShowEmpty = false
        binding.rvList.adapter = imageTextAdapter
        // Height of the visible scroll viewport: screen height minus 94 dp of bars minus the
        // status bar. For example, with a 2000 px screen, 94 dp at 282 px and a 72 px status bar,
        // this gives 1646.
        val scrollYHeight =
            ScreenUtils.getScreenHeight(requireContext()) - ScreenUtils.dip2px(requireContext(), 94f) - ScreenUtils.getStatusBarHeight(
                requireContext()
            )
        binding.scrollContent.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            Log.d("test", "===scroll====" + scrollY)
            // On the first scroll after a page load, the raw view bottoms are turned into scroll
            // offsets: the scrollY at which that bottom reaches the viewport bottom. With
            // rvList.bottom = 5000 and the 1646 viewport above, allHeight becomes 5000 − 1646 − 4
            // dp. Clearing isLoadFinish makes this run once per load.
            if (isLoadFinish) {
                isLoadFinish = false
                if (!isSmallerScreenHigh) {
                    llNewsContentHeight = binding.wvImageText.bottom - scrollYHeight
                }
                if (!isCommentSmallerScreenHigh) {
                    allHeight = binding.rvList.bottom - scrollYHeight - ScreenUtils.dip2px(requireContext(), 4f)
                }
            }
            // This is skipped when the comment area fits on screen or there are no comments. Here
            // a commentCount that does not parse as an integer counts as no comments.
            if (!isCommentSmallerScreenHigh && (baseSearchBean?.commentCount?.toIntOrNull() ?: 0) > 0) {
                // Once the user has scrolled past the related list, the comment icon is selected
                // and the count is hidden. A tap on ll_comment then scrolls back to the top
                // instead of down.
                binding.llBottom.imgComment.isSelected = scrollY >= allHeight
                binding.llBottom.tvCommentNum.visibility =
                    if (scrollY < allHeight) {
                        val i = baseSearchBean?.commentCount?.toIntOrNull() ?: 0
                        if (i > 0) View.VISIBLE else View.GONE
                    } else View.GONE
            }
            // The compact author bar appears only after scrolling more than 150 dp.
            binding.registerTitle.clTop.visibility = if (scrollY <= ScreenUtils.dip2px(requireContext(), 150f)) View.GONE else View.VISIBLE

        }
        // The like animation view is swapped back for the static icon only when its animation
        // ends.
        binding.llBottom.ivFavorite.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                updateLike()
            }
        })
        binding.rvComment.layoutManager = LinearLayoutManager(requireContext())
        // Starts with no data. loadMoreEnd is called after every article result, so the comment
        // list never asks for further pages.
        commentAdapter = ArticleCommentAdapter(null)
        commentAdapter.setLoadMoreView(MyLoadMoreView())
        binding.rvComment.adapter = commentAdapter
    }

    /**
     * isLoadFinish is set at page progress 100 and cleared by the next scroll. The two "smaller"
     * flags are only ever set to true, never reset.
     */
    private var isLoadFinish = false
    private var isSmallerScreenHigh = false
    private var isCommentSmallerScreenHigh = false
    private var allHeight = 0
    /**
     * Restores the static like icon with its selected state taken from isUp. It runs after the
     * animation ends, or straight after a like result if no animation is running.
     */
    private fun updateLike() {
        binding.llBottom.ivLike.visibility = View.VISIBLE
        binding.llBottom.ivFavorite.visibility = View.GONE
        binding.llBottom.ivLike.isSelected = baseSearchBean?.isUp == true
    }

    private fun initWebView() {
        binding.wvImageText.setOnWebListener(object : MyWebView.OnWebListener {
            override fun appAudioPlayer(appAudioBean: AppAudioBean?) {
            }

            // The page reports a follow change itself. Status "0" or "3" counts as unfollowed, the
            // same rule setAttention uses for showing the follow button.
            override fun noticeApp(eventType: String?, status: String?) {
                if (eventType == "attentionStatus") {
                    if (status == "0" || status == "3")
                        UIUtils.showToast("取消成功")
                    else UIUtils.showToast("关注成功")
                    // setAttention needs baseSearchBean, so this depends on the article having
                    // loaded.
                    setAttention(status ?: "")
                    EventBus.getDefault().post(RefreshRelationEvent(baseSearchBean?.mediaId, baseSearchBean?.pgcId,baseSearchBean?.mediaType,baseSearchBean?.followType))
                }

            }


            // The scroll content stays hidden until the page reaches 100. It is then shown at the
            // top, and its measurements are taken.
            override fun onProgressChanged(progress: Int) {
                Log.d("test", "====progress change====")
                if (progress < 100) {
                    binding.scrollContent.visibility = View.GONE
                } else {
                    binding.scrollContent.visibility = View.VISIBLE
                    binding.scrollContent.scrollTo(0, 0)
                    isLoadFinish = true
                    // Posted so the sizes are read after the layout pass that follows the page
                    // reaching full height.
                    binding.wvImageText.post {
                        llNewsContentHeight = binding.wvImageText.bottom
                        llCommentTitleTop = binding.tvCommentTitle.top
                        isSmallerScreenHigh = llNewsContentHeight < ScreenUtils.getScreenHeight(requireContext())
                        allHeight = binding.rvList.bottom
                        // Raw bottoms are compared with the full screen height. If the related
                        // list ends within one screen, the comment-button scroll logic in the
                        // scroll listener is switched off.
                        if (allHeight < ScreenUtils.getScreenHeight(requireContext())) {
                            isCommentSmallerScreenHigh = true
                        }
                        binding.llBottom.imgComment.isSelected = false
                    }
                }
            }

            // Opens the full-screen image viewer on the tapped image, given by its index in urls.
            override fun scaleImg(urls: ArrayList<String>, current: Int) {
                val intent = Intent(requireContext(), ScaleImageDetailAty::class.java)
                intent.putStringArrayListExtra("image_urls", urls)
                intent.putStringArrayListExtra("image_types", urls)
                intent.putExtra("image_index", current)
                startActivity(intent)
            }


            override fun intentPersonalActivity(param: String?) {
                JumpUtils.intoPersonPage(mContext, baseSearchBean, baseSearchBean?.mediaId, baseSearchBean?.pgcId, baseSearchBean?.mediaType)
            }

            override fun goLogin() {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)
            }
        })
        // onPageFinished closes the loading dialog shown in initData. Returning true from
        // shouldOverrideUrlLoading stops link taps from navigating the web view, and nothing else
        // handles them.
        binding.wvImageText.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                LoadingDialog.closeLoadingDialog()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }
        }
    }


    override fun initData() {
        // The guard prevents a second registration if initData runs again. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val bundle = arguments
        imageTextId = bundle?.getString("imagetext_id","")?:""
        contentType = bundle?.getString("contentType", "")?:""

        // A null value means the request failed. A bean fills the whole screen and records it in
        // the user's history.
        viewModel.imageTextInfoLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                baseSearchBean = it
                MyInfoManager.putMyHistory(it)
                if (it.tag != null && it.tag.isNotEmpty()) {
                    binding.tflKeyword.adapter = ImageTextTagAdapter(requireContext(), it.tag)
                    // A tag tap saves the tag as search history and opens the search results for
                    // it. Returning true consumes the tap.
                    binding.tflKeyword.setOnTagClickListener { _, position, _ ->
                        val bean = SearchHistoryBean(it.tag[position])
                        SearchHistoryManager.add(bean)
                        val intent = Intent(context, SearchResultActivity::class.java)
                        intent.putExtra("searchName", bean.historyName)
                        intent.putExtra("isHistoryWordUsed", false)
                        intent.putExtra("isRecommendWordUsed", false)
                        requireContext().startActivity(intent)
                        true
                    }
                }
                // Related items are only pushed when the list is non-empty. Otherwise the adapter
                // stays empty with its empty view hidden.
                if (it.relatedNews != null && !it.relatedNews.isEmpty()) imageTextAdapter!!.refreshData(it.relatedNews)
                binding.tvWarn.text = it.disclaimers ?: ""
                // The same suffix is added to the link built in showShare, so the shared link
                // matches the page shown here.
                val url = baseSearchBean!!.shareUrl + "&prodCode=hkvideo"
                binding.wvImageText.loadUrl(url)
                setAttention(baseSearchBean?.followType ?: "")
                StrUtils.setMediaAndVIPRect(requireContext(), baseSearchBean, binding.registerTitle.tvAuthor, binding.registerTitle.civHeader)

                // The VIP badge is hidden for content that isOriginUnInderfy accepts. Otherwise it
                // shows only when mediaIdentificationType is non-empty and not "0".
                if (StrUtils.isOriginUnInderfy(baseSearchBean)) {
                    binding.registerTitle.ivVip.visibility = View.GONE
                } else {
                    if (!TextUtils.isEmpty(it.mediaIdentificationType)) {
                        if (it.mediaIdentificationType != "0") {
                            binding.registerTitle.ivVip.visibility = View.VISIBLE
                        } else binding.registerTitle.ivVip.visibility = View.GONE
                    } else binding.registerTitle.ivVip.visibility = View.GONE
                }

                binding.llBottom.ivCollect.isSelected = it.getCollect() == true
                updateLike()
            } else {
                // On failure, onPageFinished will never close the dialog, so it is closed here and
                // the no-data view is shown.
                LoadingDialog.closeLoadingDialog()
                binding.unNetData.visibility = View.VISIBLE
            }
            commentAdapter.loadMoreEnd(false)
        }
        // The empty view starts visible only when offline, and its type is 2 online and 1 offline.
        binding.unNetData.visibility = if (NetCheckUtil.hasNetwork(requireContext())) View.GONE else View.VISIBLE
        binding.unNetData.setEmptyType(if (NetCheckUtil.hasNetwork(requireContext())) 2 else 1)
        // Without both arguments the dialog is not shown and nothing is requested.
        if (imageTextId.isNotEmpty() && contentType.isNotEmpty()) {
            LoadingDialog.showLoadingDialog("加载中…")
            // Every switch is turned on, so the response carries reply, comment, collect, up,
            // breaking, follow and count data.
            val baseSwitch = BaseSwitch().apply {
                replySwitch = true
                commentSwitch = true
                collectSwitch = true
                upSwitch = true
                breakingSwitch = true
                isFollowSwitch = true
                countSwitch = true
            }
            viewModel.getImageTextInfo(imageTextId, contentType, baseSwitch)
        }

        // The result is the new like state. If the animation is still running, updateLike is left
        // to the animator listener so the icon is not swapped mid-animation.
        viewModel.likeResultLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showShort(if (it) "点赞成功" else "已取消点赞")
            baseSearchBean?.isUp = it
            if (!binding.llBottom.ivFavorite.isAnimating) updateLike()
        }
        // The new collect state is stored on the bean and broadcast, so other screens showing the
        // same id can update.
        viewModel.collectResultLiveData.observe(viewLifecycleOwner){
            ToastUtil.showShort(if (it) "收藏成功" else "取消收藏成功")
            baseSearchBean?.setCollect(it)
            binding.llBottom.ivCollect.isSelected = baseSearchBean?.getCollect() == true
            EventBus.getDefault().post(RefreshCollectEvent(baseSearchBean?.id,baseSearchBean?.getCollect()))
        }

        viewModel.deleteResultLiveData.observe(viewLifecycleOwner){
            ToastUtil.showShort("删除成功")
            finish()
        }

        // attentionType "1" or "2" counts as following. Any other value, null included, counts as
        // cancelled. The state is then applied natively and pushed to the page.
        viewModel.followResultBean.observe(viewLifecycleOwner) {
            if (it != null) {
                if ("1" != it.attentionType && "2" != it.attentionType) ToastUtil.showShort("取消成功")
                else ToastUtil.showShort("关注成功")
                setAttention(it.attentionType)
                requestNoticeWeb(it.attentionType)
            }
        }
    }

    /**
     * An empty status, "0" or "3" means not following, so the follow button is shown. The
     * RefreshRelationEvent posted here also reaches this fragment's own refreshRelation, which
     * forwards the state to the page.
     */
    private fun setAttention(status: String) {
        baseSearchBean!!.followType = status
        if ("" == status || "0" == status || "3" == status) binding.registerTitle.tvAttention.visibility = View.VISIBLE
        else binding.registerTitle.tvAttention.visibility = View.GONE
        EventBus.getDefault().post(RefreshRelationEvent(baseSearchBean?.mediaId, baseSearchBean?.pgcId,baseSearchBean?.mediaType,baseSearchBean?.followType))
    }


    /**
     * state must be non-null. evaluateJavascript needs API 19 (KITKAT); older versions run the
     * same call as a javascript: URL. The payload is a JSON object with code 200, eventType
     * "attentionStatus" and isAttention set to the state.
     */
    fun requestNoticeWeb(state: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.wvImageText.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWeb(state!!) + ")"
            ) { }
        } else {
            val url = "javascript:hk.method('noticeWeb'," + noticeWeb(state!!) + ")"
            binding.wvImageText.loadUrl(url)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.img_more -> {
                showShare()
            }
            // Following needs a loaded article and a logged-in user. Without a user, the login
            // screen opens.
            R.id.tv_attention -> {
                if (baseSearchBean == null) return
                if (MyInfoManager.getUserInfo() == null) startActivity(Intent(requireContext(), LoginActivity::class.java))
                else {
                    viewModel.followAuthor(baseSearchBean!!)
                }
            }
            R.id.ll_collect -> {
                collectImageText()
            }
            R.id.ll_share -> {
                showShare()
            }
            R.id.ll_favorite -> {
                likeImageText()
            }
            R.id.ll_input -> {
                ToastUtil.showShort("当前内容不支持评论")
            }
            // The selected icon means the user is already past the comments, so the tap goes to
            // the top. Otherwise it jumps to the comment title, but only when commentCount parses
            // to more than zero.
            R.id.ll_comment -> {
                if (binding.llBottom.imgComment.isSelected) binding.scrollContent.scrollTo(0, 0)
                else {
                    if ((baseSearchBean?.commentCount?.toIntOrNull() ?: 0) > 0) binding.scrollContent.scrollTo(0, llCommentTitleTop)
                    else {
                        ToastUtil.showShort("当前内容不支持评论")
                    }
                }
            }
            R.id.rel_header -> {
                JumpUtils.intoPersonPage(mContext, baseSearchBean, baseSearchBean?.mediaId, baseSearchBean?.pgcId, baseSearchBean?.mediaType)
            }
        }
    }

    /**
     * Needs a loaded article, a logged-in user and black == false. The animation plays only when
     * going from not liked to liked, but the request is sent in both cases, and likeResultLiveData
     * brings back the new state.
     */
    private fun likeImageText() {
        if (baseSearchBean == null) return
        if (MyInfoManager.getUserInfo() == null) TransitIntent.intentLogin()
        else {
            if (baseSearchBean?.black == false) {
                if (baseSearchBean?.isUp == false) {
                    binding.llBottom.ivLike.visibility = View.GONE
                    binding.llBottom.ivFavorite.visibility = View.VISIBLE
                    binding.llBottom.ivFavorite.playAnimation()
                }
                viewModel.like(baseSearchBean!!)
            } else {
                ToastUtil.showShort("黑名单用户无法操作")
            }
        }

    }

    /**
     * Same gates as likeImageText. The new state comes back through collectResultLiveData.
     */
    private fun collectImageText() {
        if (baseSearchBean == null) return
        if (MyInfoManager.getUserInfo() == null) TransitIntent.intentLogin()
        else {
            if (baseSearchBean?.black == false) {
                viewModel.collect(baseSearchBean!!)
            } else {
                ToastUtil.showShort("黑名单用户无法操作")
            }
        }

    }

    /**
     * Passed on to the web view so the page's own timers and media follow the fragment's
     * lifecycle.
     */
    override fun onPause() {
        super.onPause()
        binding.wvImageText.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.wvImageText.onResume()

    }

    /**
     * Only events for the same mediaType and a matching mediaId or pgcId are handled.
     * baseSearchBean must already be loaded when a matching event is posted. Events this fragment
     * posts itself arrive here too, so the page gets told of the new state.
     */
    @Subscribe
    fun refreshRelation(event: RefreshRelationEvent?) {
        if (event == null) return
        if (event.mediaType != baseSearchBean!!.mediaType || !(event.mediaId == baseSearchBean!!.mediaId || event.pgcId == baseSearchBean!!.pgcId)) return
        baseSearchBean!!.followType = event.relationType
        requestNoticeWeb(event.relationType)
        if (event.relationType.isEmpty() || event.relationType == "0" || event.relationType == "3") binding.registerTitle.tvAttention.visibility = View.VISIBLE
        else binding.registerTitle.tvAttention.visibility = View.GONE
    }


    /**
     * Unregistered in onDestroy rather than onDestroyView. Events arriving between the two still
     * touch the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tells the page the player paused, using the audioPlayerStatus payload.
     */
    override fun onPlayerPause() {
        if (baseSearchBean != null) {
            binding.wvImageText.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus("pause") + ")") {
            }
        }
    }

    /**
     * Tells the page playback resumed.
     */
    override fun onPlayerResume() {
        if (baseSearchBean != null) {
            binding.wvImageText.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus("play") + ")") {
            }
        }
    }

    /**
     * The scroll position is saved on the switch to landscape and restored after layout when the
     * device comes back to portrait.
     */
    private var lastScrollY = 0
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lastScrollY = binding.scrollContent.scrollY
        } else {
            binding.scrollContent.post {
                binding.scrollContent.scrollTo(0, lastScrollY)
            }
        }
    }

    /**
     * Reports the player's actual current state instead of assuming it paused.
     */
    override fun onPlayFinishPause() {
        if (baseSearchBean != null) {
            val status: String = if (AppManager.getPlayService().isPlaying) "play" else "pause"

            binding.wvImageText.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus(status) + ")") {
            }
        }
    }


    /**
     * Builds the attentionStatus JSON sent to the page by requestNoticeWeb.
     */
    fun noticeWeb(state: String): String {
        val map = HashMap<String, Any>()
        map["code"] = 200
        map["eventType"] = "attentionStatus"
        map["isAttention"] = state
        return Gson().toJson(map)
    }

    /**
     * Builds the audioPlayerStatus JSON used by the three player callbacks.
     */
    fun noticeWebAudioPlayerStatus(state: String): String {
        val map = HashMap<String, Any>()
        map["code"] = 200
        map["eventType"] = "audioPlayerStatus"
        map["audioPlayerStatus"] = state
        return Gson().toJson(map)
    }

    /**
     * Sharing needs a loaded article that passes isAuditStatus. The share sheet lists like,
     * collect and comment, plus delete for the user's own content or report otherwise.
     */
    private fun showShare() {
        if (baseSearchBean == null) return
        if (!UIUtils.isAuditStatus(baseSearchBean)) {
            UIUtils.showToast("此内容当前状态不能分享")
            return
        }
        val shareList = ArrayList<String>().apply {
            add("like")
            add("collect")
            add("comment")
        }
        val self = StrUtils.isUser(baseSearchBean)
        if (self) {
            shareList.add("delete")
            shareList.remove("report")
        } else {
            shareList.add("report")
            shareList.remove("delete")
        }
        // The first cover image is used, or a fixed fallback image when there is no cover or the
        // list is empty.
        val bean = ShareBean(
            true,
            true,
            0,
            baseSearchBean?.id,
            baseSearchBean?.title,
            baseSearchBean?.cover?.run { if (isNotEmpty()) get(0) else "http://cdn.example/images/logo.png" }
                ?: "http://cdn.example/images/logo.png",
            baseSearchBean?.summary,
            baseSearchBean?.shareUrl + "&prodCode=hkvideo", null,
            baseSearchBean?.contentType,
            baseSearchBean?.mediaId,
            baseSearchBean?.pgcId,
            baseSearchBean?.mediaType
        )
        MoreShareFragment.newInstance(bean)
            .setShareList(shareList)
            .setShareClickListener {
                // Like and collect take the same login and blacklist gates as the bottom bar. A
                // delete result closes the screen through deleteResultLiveData.
                when (it) {
                    "like" -> {
                        likeImageText()
                    }
                    "collect" -> {
                        collectImageText()
                    }
                    "delete" -> viewModel.delete(baseSearchBean!!)
                }
            }.isCollect(baseSearchBean?.isCollect == true).isLike(baseSearchBean?.isUp == true)
            .show(childFragmentManager, "imageText_share")
    }

    /**
     * Passes activity results on to the UMShareAPI share SDK so its share and login callbacks can
     * complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(requireContext()).onActivityResult(requestCode, resultCode, data)
    }
}
