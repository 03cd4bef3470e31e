/*
 * Binds a search-result item to a list row that shows a square cover image and a title built from
 * the item's title and summary. The constructor sizes the cover once. When the adapter's
 * showTopAndBottom flag is set, it also reveals the top and bottom bars and creates the helper
 * that fills them. setData then asks the adapter to set the divider views, builds the title, loads
 * the first cover and sends row clicks to the adapter's detail page. Pinned items get a coloured
 * prefix, and the pinned test depends on the adapter's concrete type. The payload overload only
 * forwards partial updates to the bar helper.
 */
package ai.talbevan.haike.baseadapter

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.ui.circle.commonfragment.BaseAllCircleAdapter
import ai.talbevan.haike.ui.circle.commonfragment.BaseCircleAdapter
import ai.talbevan.haike.ui.circle.follow.FollowNewsAdapter
import ai.talbevan.haike.ui.circle.square.SquareNewsAdapter
import ai.talbevan.haike.utils.GlideUtils
import ai.talbevan.haike.utils.ScreenUtils
import ai.talbevan.haike.utils.SpannableStringObject
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.widget.RoundAngleImageView
import ai.talbevan.haike.widget.TextViewTouchListener

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

class SmallVideoHolder(var rootView: View, private val context: Context, private val adapter: BaseViewAdapter) : BaseViewHolder(rootView) {
    private var newsInfo: BaseSearchBean? = null
    /**
     * Set at the end of every setData call, even when the content is not a BaseSearchBean; the
     * click listener uses the position parameter instead of this field.
     */
    private var position: Int = 0
    /**
     * Stays null when showTopAndBottom is false at construction, so every later call through it is
     * skipped.
     */
    private var topAndBottomFunctionBusiness: TopAndBottomFunctionBusiness? = null
    override fun setData(content: WrapContent, position: Int) {
        // Any other WrapContent leaves the views as last bound and only updates position.
        if (content is BaseSearchBean) {
            newsInfo = content
            adapter.setDivide(position, this.rootView.findViewById(R.id.line), this.rootView.findViewById(R.id.spacing), this)
            setContent(newsInfo)
            // Only the first cover is loaded. A null or empty list issues no load and clears the image.
            if (newsInfo?.cover != null && newsInfo?.cover?.size ?: 0 > 0) {
                GlideUtils.load(context, newsInfo?.cover?.get(0), rootView.findViewById<RoundAngleImageView>(R.id.image_cover) as ImageView)
            } else {
                rootView.findViewById<RoundAngleImageView>(R.id.image_cover).setImageDrawable(null)
            }
            topAndBottomFunctionBusiness?.setData(newsInfo, position)
            // The listener is replaced on each bind and passes the title view along with the item
            // and position.
            rootView.setOnClickListener(View.OnClickListener {
                adapter.intoDetailPage(newsInfo, rootView.findViewById<TextView>(R.id.tv_title), position)
            })
        }
        this.position = position
    }

    override fun setData(payloads: MutableList<Any>?) {
        topAndBottomFunctionBusiness?.setData(payloads)
    }

    init {
        // The cover is square, with each side equal to the screen width less 32dp. For example, a
        // 1080px screen at density 3 gives 1080 - 96 = 984px for both width and height. This is
        // done once per holder, and the same params serve every later bind.
        val width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 32f)
        val cover = rootView.findViewById<RoundAngleImageView>(R.id.image_cover)
        val lp = cover.layoutParams
        lp.width = width
        lp.height = width
        rootView.findViewById<RoundAngleImageView>(R.id.image_cover).layoutParams = lp
        if (adapter.showTopAndBottom) {
            this.rootView.findViewById<LinearLayout>(R.id.ll_top_function).visibility = View.VISIBLE
            this.rootView.findViewById<RelativeLayout>(R.id.ll_bottom_function).visibility = View.VISIBLE
            topAndBottomFunctionBusiness = TopAndBottomFunctionBusiness(context, rootView.findViewById<LinearLayout>(R.id.ll_top_function), rootView.findViewById<RelativeLayout>(R.id.ll_bottom_function), adapter)
        }
    }

    private fun setContent(newsInfo: BaseSearchBean?) {
        // Newlines in the summary become <br> tokens before any title prefix is added, so no \n
        // characters reach SpannableStringObject.
        var content = StrUtils.setStrText(newsInfo?.summary).replace(Regex("\\n"), "<br>")
        // Kotlin's when takes the first matching branch, so branch order decides the text for an
        // adapter that matches more than one type. Square items count as pinned when squareTop
        // equals "ST002", and all-circle items when isTop equals "1". The other listed adapters
        // just wrap the title in 【】, and any other adapter keeps the bare summary.
        content = when (adapter) {
            is SquareNewsAdapter -> {
                if ("ST002" == newsInfo?.squareTop) {
                    "置顶" + " | 【" + StrUtils.setStrText(newsInfo?.title) + "】 " + content
                } else {
                    "【" + StrUtils.setStrText(newsInfo?.title) + "】 " + content
                }
            }
            is BaseAllCircleAdapter -> {
                if ("1" == newsInfo?.isTop) {
                    "置顶" + " | 【" + StrUtils.setStrText(newsInfo?.title) + "】 " + content
                } else {
                    "【" + StrUtils.setStrText(newsInfo?.title) + "】 " + content
                }
            }

            is BaseCircleAdapter -> {
                "【" + StrUtils.setStrText(newsInfo?.title) + "】 " + content
            }
            is FollowNewsAdapter -> {
                "【" + StrUtils.setStrText(newsInfo?.title) + "】 " + content
            }
            else -> {
                content
            }
        }

        val spanStringObject = SpannableStringObject.getSpannableString(content)
        // Mirrors the first when, so only rows that received the pinned prefix get the coloured
        // span.
        when (adapter) {
            is SquareNewsAdapter -> {
                if ("ST002" == newsInfo?.squareTop) {
                    setTop(spanStringObject)
                } else {
                    rootView.findViewById<TextView>(R.id.tv_title).text = spanStringObject
                }
            }
            is BaseAllCircleAdapter -> {
                if ("1" == newsInfo?.isTop) {
                    setTop(spanStringObject)
                } else {
                    rootView.findViewById<TextView>(R.id.tv_title).text = spanStringObject
                }
            }

            is BaseCircleAdapter -> {
                rootView.findViewById<TextView>(R.id.tv_title).text = spanStringObject
            }
            is FollowNewsAdapter -> {
                rootView.findViewById<TextView>(R.id.tv_title).text = spanStringObject
            }
        }
        // The touch listener is given the same spannable object that the title view displays.
        rootView.findViewById<TextView>(R.id.tv_title).setOnTouchListener(TextViewTouchListener(spanStringObject))
    }

    // Colours the leading "置顶 | " prefix (5 chars)
    private fun setTop(spanned: SpannableStringBuilder) {
        // Assumes the text starts with the prefix. The span covers indices 0 to 4 and is exclusive
        // at both ends, so text later inserted at its edges is not coloured.
        spanned.setSpan(ForegroundColorSpan(Color.parseColor("#FFA500")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        rootView.findViewById<TextView>(R.id.tv_title).text = spanned
    }
}
