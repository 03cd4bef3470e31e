/*
 * Binds a search result item that shows a title and a row of three equal-sized cover images inside
 * a list driven by BaseViewAdapter. The constructor sizes the three images once from the screen
 * width. When the adapter asks for it, the constructor also reveals the top and bottom function
 * bars and hands them to a TopAndBottomFunctionBusiness. setData(content, position) fills the
 * images and title, picks a pinned or plain title by adapter type, forwards the item to the
 * function bars and installs the click handler. The payload overload refreshes only the function
 * bars.
 */
package ai.talbevan.haike.baseadapter

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.ui.circle.commonfragment.BaseAllCircleAdapter
import ai.talbevan.haike.ui.circle.commonfragment.BaseCircleAdapter
import ai.talbevan.haike.ui.circle.follow.FollowNewsAdapter
import ai.talbevan.haike.ui.circle.square.SquareNewsAdapter
import ai.talbevan.haike.utils.AppUtils
import ai.talbevan.haike.utils.GlideUtils
import ai.talbevan.haike.utils.ScreenUtils
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.widget.RoundAngleImageView
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

public class Img3Holder(rootView: View, private val context: Context,
                        private val adapter: BaseViewAdapter) : BaseViewHolder(rootView) {

    /**
     * Holds the last bound item; the click listener reads this field at the moment of the tap, so
     * it uses the item from the latest bind.
     */
    private var newsInfo: BaseSearchBean? = null
    private var position: Int = 0
    /**
     * Stays null when adapter.showTopAndBottom is false, which makes both setData overloads skip
     * the function bars.
     */
    private var topAndBottomFunctionBusiness: TopAndBottomFunctionBusiness? = null
    var rootView: View = rootView

    init {
        if (adapter.showTopAndBottom) {
            rootView.findViewById<LinearLayout>(R.id.ll_top_function)
                    .visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.ll_bottom_function)
                    .visibility = View.VISIBLE
            topAndBottomFunctionBusiness = TopAndBottomFunctionBusiness(context, rootView.findViewById(R.id.ll_top_function),
                    rootView.findViewById(R.id.ll_bottom_function), adapter)
        }
        // The three images share the screen width minus 42dp of margins and gaps, at a 4:3 aspect.
        // Example: a 1080px screen where dip2px returns 126 gives (1080 - 126) / 3 = 318px wide
        // and 318 * 3 / 4 = 238px high, because integer division drops the fraction.
        val itemWidth = (AppUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 42f)) / 3
        val itemHeight = itemWidth * 3 / 4
        val params1 = rootView.findViewById<RoundAngleImageView>(R.id.iv_img1).layoutParams
        params1.width = itemWidth
        params1.height = itemHeight
        val params2 = rootView.findViewById<RoundAngleImageView>(R.id.iv_img2).layoutParams
        params2.width = itemWidth
        params2.height = itemHeight
        val params3 = rootView.findViewById<RoundAngleImageView>(R.id.iv_img3).layoutParams
        params3.width = itemWidth
        params3.height = itemHeight
        // Assigning the changed params back through the setter makes each image request a new
        // layout at the new size.
        rootView.findViewById<RoundAngleImageView>(R.id.iv_img1)
                .layoutParams = params1
        rootView.findViewById<RoundAngleImageView>(R.id.iv_img2)
                .layoutParams = params2
        rootView.findViewById<RoundAngleImageView>(R.id.iv_img3)
                .layoutParams = params3
    }

    override fun setData(content: WrapContent, position: Int) {
        if (content is BaseSearchBean) {
            newsInfo = content
            if (newsInfo == null) {
                return
            }
            adapter.setDivide(position, rootView.findViewById(R.id.line), rootView.findViewById(R.id.spacing), this)
            val info = newsInfo
            val covers = info?.cover
            // Images are loaded only when there are at least three covers; otherwise the three
            // images are cleared. Covers beyond the third are ignored.
            if (covers != null && covers.size >= 3) {
                GlideUtils.load(context, covers[0], rootView.findViewById(R.id.iv_img1))
                GlideUtils.load(context, covers[1], rootView.findViewById(R.id.iv_img2))
                GlideUtils.load(context, covers[2], rootView.findViewById(R.id.iv_img3))
            } else {
                rootView.findViewById<RoundAngleImageView>(R.id.iv_img1).setImageDrawable(null)
                rootView.findViewById<RoundAngleImageView>(R.id.iv_img2).setImageDrawable(null)
                rootView.findViewById<RoundAngleImageView>(R.id.iv_img3).setImageDrawable(null)
            }

            // The pinned check depends on the adapter type. SquareNewsAdapter pins when squareTop
            // equals ST002 and BaseAllCircleAdapter pins when isTop equals 1. BaseCircleAdapter
            // and FollowNewsAdapter show the plain title, and any other adapter leaves the title
            // text as the view already had it.
            if (adapter is SquareNewsAdapter) {
                if ("ST002" == newsInfo?.squareTop) {
                    newsInfo?.let { setTopIcon(it) }
                } else {
                    newsInfo?.let { setUnTopIcon(it) }
                }
            } else if (adapter is BaseAllCircleAdapter) {
                if ("1" == newsInfo?.isTop) {
                    newsInfo?.let { setTopIcon(it) }
                } else {
                    newsInfo?.let { setUnTopIcon(it) }
                }
            } else if (adapter is BaseCircleAdapter || adapter is FollowNewsAdapter) {
                newsInfo?.let { setUnTopIcon(it) }
            }

            topAndBottomFunctionBusiness?.setData(newsInfo, position)

            // The listener is replaced on every bind; position is captured from this call, while
            // newsInfo is read from the field when the tap happens.
            rootView.setOnClickListener {
                adapter.intoDetailPage(newsInfo, rootView.findViewById(R.id.tv_title), position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        }
        this.position = position
    }

    /**
     * 局部刷新data
     */
    override fun setData(payloads: MutableList<Any>?) {
        // Partial refresh touches only the function bars; images, title and click handler keep
        // their current state.
        topAndBottomFunctionBusiness?.setData(payloads)
    }


    /**
     * Puts a label in front of the title and colours only that label. The prefix string is exactly
     * five characters, which matches the span end index 5.
     */
    private fun setTopIcon(newsInfo:BaseSearchBean){
        val result = SpannableString("置顶 | " + StrUtils.setStrText(newsInfo.title))
        result.setSpan(ForegroundColorSpan(Color.parseColor("#FFA500")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        rootView.findViewById<TextView>(R.id.tv_title)
                .text = result
    }

    /**
     * Sets the title without a label, which also clears a label left by an earlier bind of this
     * recycled view.
     */
    private fun setUnTopIcon(newsInfo:BaseSearchBean){
        rootView.findViewById<TextView>(R.id.tv_title)
                .text = StrUtils.setStrText(newsInfo.title)
    }
}
