/*
 * Binds a search-result item to a list row that plays the item's first video inline in a 16:9
 * player, with a title and a poster image. The constructor sizes the player and, when
 * showTopAndBottom is set, creates the helper for the top and bottom bars. setData sets the title,
 * with a coloured prefix for pinned items chosen by adapter type. It also hands the item and its
 * first video URL to the player, loads the poster and sends row clicks to the adapter's detail
 * page. A player listener reports play starts and ends to SCStatistics, and playTimes carries a
 * running count of finished plays between those callbacks.
 */
package ai.talbevan.haike.baseadapter

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.ui.circle.commonfragment.BaseAllCircleAdapter
import ai.talbevan.haike.ui.circle.commonfragment.BaseCircleAdapter
import ai.talbevan.haike.ui.circle.follow.FollowNewsAdapter
import ai.talbevan.haike.ui.circle.square.SquareNewsAdapter
import ai.talbevan.haike.utils.GlideUtils
import ai.talbevan.haike.utils.SCStatistics
import ai.talbevan.haike.utils.ScreenUtils
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.utils.UIUtils
import ai.talbevan.haike.widget.jzvd.ListVideoStdView

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jzvd.JzvdStd

class VideoHolder(var rootView: View, private val context: Context, private val adapter: BaseViewAdapter) : BaseViewHolder(rootView) {
    private var newsInfo: BaseSearchBean? = null
    private var topAndBottomFunctionBusiness: TopAndBottomFunctionBusiness? = null
    /**
     * Set at the end of every setData call; the click listener uses the position parameter, not
     * this field.
     */
    private var position: Int = 0
    /**
     * This counts finished plays, whether paused or completed, for the item bound to this holder.
     * It is reset when a different item is bound.
     */
    private var playTimes: Int = 0

    init {
        // The player box is 16:9. For example, a 1080px screen at density 3 gives a width of 1080
        // - 96 = 984 and a height of 984 * 9 / 16 = 553, because integer division drops the .5.
        val width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 32f)
        val height = width * 9 / 16
        val lp = rootView.findViewById<ListVideoStdView>(R.id.jzvd_list_video).layoutParams
        lp.width = width
        lp.height = height
        rootView.findViewById<ListVideoStdView>(R.id.jzvd_list_video).layoutParams = lp
        if (adapter.showTopAndBottom) {
            this.rootView.findViewById<LinearLayout>(R.id.ll_top_function).visibility = View.VISIBLE
            this.rootView.findViewById<RelativeLayout>(R.id.ll_bottom_function).visibility = View.VISIBLE
            topAndBottomFunctionBusiness = TopAndBottomFunctionBusiness(context, rootView.findViewById<LinearLayout>(R.id.ll_top_function), rootView.findViewById<RelativeLayout>(R.id.ll_bottom_function), adapter)
        }
    }

    override fun setData(content: WrapContent, position: Int) {
        if (content is BaseSearchBean) {
            // This is an identity check, so rebinding the same instance keeps the count, while an
            // equal but distinct object resets it.
            if (newsInfo !== content) {
                playTimes = 0
            }
            newsInfo = content
            adapter.setDivide(position, this.rootView.findViewById(R.id.line), this.rootView.findViewById(R.id.spacing), this)
            // The first matching branch wins. Square items count as pinned when squareTop equals
            // "ST002", and all-circle items when isTop equals "1". Any adapter not listed leaves
            // the title text unchanged.
            when (adapter) {
                is SquareNewsAdapter -> {
                    if ("ST002" == newsInfo?.squareTop) {
                        setTopIcon(newsInfo as BaseSearchBean)
                    } else {
                        setUnTopIcon(newsInfo as BaseSearchBean)
                    }
                }
                is BaseAllCircleAdapter -> {
                    if ("1" == newsInfo?.isTop) {
                        setTopIcon(newsInfo as BaseSearchBean)
                    } else {
                        setUnTopIcon(newsInfo as BaseSearchBean)
                    }
                }
                is BaseCircleAdapter -> {
                    setUnTopIcon(newsInfo as BaseSearchBean)
                }
                is FollowNewsAdapter -> {
                    setUnTopIcon(newsInfo as BaseSearchBean)
                }
            }
            // The player receives the whole item as well as the URL and title passed to setUp.
            rootView.findViewById<ListVideoStdView>(R.id.jzvd_list_video).setBaseSearchBean(newsInfo)
            // Only the first video is used. A null or empty list passes a null URL.
            rootView.findViewById<ListVideoStdView>(R.id.jzvd_list_video).setUp(newsInfo?.video?.getOrNull(0)?.url, newsInfo?.title, 0)
            // Copied to a local so the null check and the indexing read the same list.
            val cover = newsInfo?.cover
            if (cover != null && cover.size > 0) {
                GlideUtils.load(context, cover[0], rootView.findViewById<ListVideoStdView>(R.id.jzvd_list_video).posterImageView)
            } else {
                rootView.findViewById<ListVideoStdView>(R.id.jzvd_list_video).posterImageView.setImageDrawable(null)
            }
            topAndBottomFunctionBusiness?.setData(newsInfo, position)
            rootView.setOnClickListener {
                adapter.intoDetailPage(newsInfo, rootView.findViewById<TextView>(R.id.tv_title), position)
            }
        }
        // Registered on every call, even for content that is not a BaseSearchBean. The callbacks
        // read newsInfo and playTimes when they fire, so they report whichever item is bound at
        // that moment.
        rootView.findViewById<ListVideoStdView>(R.id.jzvd_list_video).setOnVideoPlayerListener(object : ListVideoStdView.OnVideoPlayerListener {
            override fun onStartPlay() {
                // Sends the number of plays finished before this start: the first start sends 0,
                // and a start after one pause sends 1.
                SCStatistics.videoPlayTrack(newsInfo, playTimes)
            }

            override fun changeUiShow() {
            }

            override fun changeUiPause() {
                // Incremented before reporting, so the first pause sends 1. The length is parsed
                // from the current-time label's text, so it reflects what the player last
                // displayed.
                playTimes += 1
                SCStatistics.videoEndTrack(newsInfo, UIUtils.getPlayLength(rootView.findViewById<ListVideoStdView>(R.id.jzvd_list_video).currentTimeTextView.text.toString()), playTimes)
            }

            override fun onStateAutoComplete() {
                // Counts the same way as a pause: pausing sends 1, and then resuming and running
                // to completion sends 2.
                playTimes += 1
                SCStatistics.videoEndTrack(newsInfo, UIUtils.getPlayLength(rootView.findViewById<ListVideoStdView>(R.id.jzvd_list_video).currentTimeTextView.text.toString()), playTimes)
            }

            override fun onStateNormal() {
            }
        })
        this.position = position
    }

    override fun setData(payloads: MutableList<Any>?) {
        topAndBottomFunctionBusiness?.setData(payloads)
    }

    // Colours the leading "置顶 | " prefix (5 chars)
    private fun setTopIcon(newsInfo: BaseSearchBean) {
        val string = SpannableString("置顶" + " | " + StrUtils.setStrText(newsInfo.title))
        string.setSpan(ForegroundColorSpan(Color.parseColor("#FFA500")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        rootView.findViewById<TextView>(R.id.tv_title).text = string
    }

    private fun setUnTopIcon(newsInfo: BaseSearchBean) {
        rootView.findViewById<TextView>(R.id.tv_title).text = StrUtils.setStrText(newsInfo.title)
    }

    /**
     * Callback contract that receives the player, the item and its finished-play count.
     */
    interface PlayListner {
        fun startPlay(jzvdStd: JzvdStd, item: BaseSearchBean, playTimes: Int)
    }
}
