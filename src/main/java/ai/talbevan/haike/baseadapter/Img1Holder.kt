/*
 * Binds a search-result bean to a row with one thumbnail. The adapter draws the divider, then the
 * first cover image is drawn, and the title is styled from the adapter's concrete type and the
 * bean's pin flags. The init block sizes the thumbnail once per holder from the screen width. When
 * the adapter enables them, it also shows the top and bottom bars and builds a
 * TopAndBottomFunctionBusiness, which gets every later full or payload bind. A tap hands the bean,
 * title view and position to the adapter's detail-page method.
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

class Img1Holder(var rootView: View, private val context: Context, private val adapter: BaseViewAdapter) : BaseViewHolder(rootView) {
    private var newsInfo: BaseSearchBean? = null
    private var topAndBottomFunctionBusiness: TopAndBottomFunctionBusiness? = null
    private var position: Int = 0

    init {
        // The bars and their helper exist only if showTopAndBottom is true at construction;
        // otherwise the later setData forwards do nothing.
        if (adapter.showTopAndBottom) {
            rootView.findViewById<LinearLayout>(R.id.ll_top_function).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.ll_bottom_function).visibility = View.VISIBLE
            topAndBottomFunctionBusiness = TopAndBottomFunctionBusiness(context, rootView.findViewById(R.id.ll_top_function), rootView.findViewById(R.id.ll_bottom_function), adapter)
        }
        //动态设置图片宽高比
        val imgWidth = (AppUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 42F)) / 3
        // Three thumbnails fit across once 42dp is removed, each with a 4:3 box; if the screen is
        // 1080 px and dip2px returns 126, width is (1080 - 126) / 3 = 318 and height 318 * 3 / 4 =
        // 238 after integer division.
        val imgHeight = imgWidth * 3 / 4
        val layoutParams = rootView.findViewById<RoundAngleImageView>(R.id.iv_img).layoutParams
        layoutParams.width = imgWidth
        layoutParams.height = imgHeight
        // The changed params are assigned back so the view is laid out at the new size.
        rootView.findViewById<RoundAngleImageView>(R.id.iv_img).layoutParams = layoutParams
    }

    override fun setData(content: WrapContent, position: Int) {
        content?.let { newsContent ->
            if (newsContent is BaseSearchBean) {
                newsInfo = newsContent
                adapter.setDivide(position, rootView.findViewById(R.id.line), rootView.findViewById(R.id.spacing), this)
                // Only the first cover is drawn. A null or empty list clears the image.
                val cover = newsInfo?.cover
                if (cover != null && cover.size > 0) {
                    GlideUtils.load(context, cover[0], rootView.findViewById(R.id.iv_img))
                } else {
                    rootView.findViewById<RoundAngleImageView>(R.id.iv_img).setImageDrawable(null)
                }
                // Only SquareNewsAdapter checks squareTop against ST002 and only
                // BaseAllCircleAdapter checks isTop against 1; BaseCircleAdapter and
                // FollowNewsAdapter always get the plain title.
                when (adapter) {
                    is SquareNewsAdapter -> {
                        if ("ST002" == newsInfo?.squareTop) {
                            newsInfo?.let { setTopIcon(it) }
                        } else {
                            newsInfo?.let { setUnTopIcon(it) }
                        }
                    }
                    is BaseAllCircleAdapter -> if ("1" == newsInfo?.isTop) {
                        newsInfo?.let { setTopIcon(it) }
                    } else {
                        newsInfo?.let { setUnTopIcon(it) }
                    }
                    is BaseCircleAdapter, is FollowNewsAdapter -> {
                        newsInfo?.let { setUnTopIcon(it) }
                    }
                }
                topAndBottomFunctionBusiness?.setData(newsInfo, position)
                // The listener reads the newsInfo field at click time, while position is fixed to
                // this call's value.
                rootView.setOnClickListener({ v ->
                    adapter.intoDetailPage(newsInfo, rootView.findViewById(R.id.tv_title), position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                })
            }
        }
        this.position = position
    }

    /**
     * A payload-only rebind refreshes just the function bars; image and title stay as last bound.
     */
    override fun setData(payloads: MutableList<Any>?) {
        topAndBottomFunctionBusiness?.setData(payloads)
    }

    private fun setTopIcon(newsInfo: BaseSearchBean) {
        val string = SpannableString("置顶" + " | " + StrUtils.setStrText(newsInfo.title))
        val span = ForegroundColorSpan(Color.parseColor("#FFA500"))
        // Indices 0 to 5 cover the two characters of 置顶 and the three of " | ", so only that
        // prefix takes the colour.
        string.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        rootView.findViewById<TextView>(R.id.tv_title).text = string
    }

    private fun setUnTopIcon(newsInfo: BaseSearchBean) {
        rootView.findViewById<TextView>(R.id.tv_title).text = StrUtils.setStrText(newsInfo.title)
    }

}
