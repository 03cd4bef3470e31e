/*
 * Binds a search result item that shows a title over one large cover image, in the same way as the
 * three-image holder but with a single picture. The constructor sizes the image once to nearly the
 * full screen width at 16:9. When adapter.showTopAndBottom is set, it also reveals the top and
 * bottom function bars and wraps them in a TopAndBottomFunctionBusiness. setData(content,
 * position) loads the cover, picks a pinned or plain title by adapter type, forwards the item to
 * the function bars and sets the click handler. The payload overload refreshes only the function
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

public class ImgBigHolder(rootView: View, private val context: Context,
                          private val adapter: BaseViewAdapter) : BaseViewHolder(rootView) {
    private var newsInfo: BaseSearchBean? = null
    /**
     * Null when the function bars are hidden, so both setData overloads then skip them.
     */
    private var topAndBottomFunctionBusiness: TopAndBottomFunctionBusiness? = null
    private var position: Int = 0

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
        // Width is the screen width minus 32dp of side margins, and height follows 16:9. Example:
        // a 1080px screen where dip2px returns 96 gives 984px wide and 984 * 9 / 16 = 553px high
        // after integer division.
        val itemWidth = AppUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 32f)
        val itemHeight = itemWidth * 9 / 16
        val params = rootView.findViewById<RoundAngleImageView>(R.id.iv_img).layoutParams
        params.width = itemWidth
        params.height = itemHeight
        rootView.findViewById<RoundAngleImageView>(R.id.iv_img).layoutParams = params
    }

    override fun setData(content: WrapContent, position: Int) {
        if (content is BaseSearchBean) {
            newsInfo = content
            if (newsInfo == null) {
                return
            }
            adapter.setDivide(position, rootView.findViewById(R.id.line), rootView.findViewById(R.id.spacing), this)
            // Only the first cover is used. A null or empty list loads nothing and clears the image.
            val cover = newsInfo?.cover
            if (cover != null && cover.size > 0) GlideUtils.load(context, cover[0], rootView.findViewById(R.id.iv_img))
            else rootView.findViewById<RoundAngleImageView>(R.id.iv_img).setImageDrawable(null)
            // SquareNewsAdapter pins on squareTop equal to ST002 and BaseAllCircleAdapter pins on
            // isTop equal to 1. The other two listed adapters always show the plain title, and any
            // other adapter leaves the title untouched.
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
            // Re-set on every bind. The position comes from this call, while newsInfo is read from
            // the field at tap time.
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
        // Only the function bars react to payloads; the image and title stay as last bound.
        topAndBottomFunctionBusiness?.setData(payloads)
    }


    /**
     * The five-character prefix is coloured by the span from 0 to 5, and the rest of the title
     * keeps the default colour.
     */
    private fun setTopIcon(newsInfo:BaseSearchBean){
        val result = SpannableString("置顶 | " + StrUtils.setStrText(newsInfo.title))
        result.setSpan(ForegroundColorSpan(Color.parseColor("#FFA500")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        rootView.findViewById<TextView>(R.id.tv_title)
                .text = result
    }

    private fun setUnTopIcon(newsInfo:BaseSearchBean){
        rootView.findViewById<TextView>(R.id.tv_title)
                .text = StrUtils.setStrText(newsInfo.title)
    }
}
