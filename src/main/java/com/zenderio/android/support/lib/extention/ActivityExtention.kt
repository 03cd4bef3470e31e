/*
 * Fills a toolbar with a title bar inflated from view_title and styles its parts from a
 * ViewTitleHelp. The one extension makes the toolbar the support action bar and inflates the
 * layout into it. It then looks up each slot by id and copies text, size, colour, margins and icon
 * from that slot's data object. It shows the divider line when line data exists, and finally wires
 * the left, right and centre-left taps to an optional TitleClick callback and an analytics click
 * report.
 */
package com.zenderio.android.support.lib.extention

import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zenderio.android.support.lib.R
import com.zenderio.android.support.lib.widget.help.ViewTitleHelp

/**
 * The caller's toolbar becomes the action bar; titleClick defaults to null, in which case taps are
 * only reported to analytics.
 */
fun AppCompatActivity.replaceToolbarLayout(
    toolbar: Toolbar,
    viewTitleHelp: ViewTitleHelp,
    titleClick: TitleClick? = null
) {
    setSupportActionBar(toolbar)
    // Inflating with the toolbar as root attaches the title views to it, which is why the
    // activity-wide lookups below can reach them.
    layoutInflater.inflate(R.layout.view_title, toolbar)

    // Lookups search the whole activity hierarchy, so these ids should not also appear elsewhere
    // in the content view, or another view could be matched instead.
    val leftTitle = this.findViewById<TextView>(R.id.leftTitle)

    val centerLeftLayout = this.findViewById<View>(R.id.centerLayout)
    val centerLeftTitle = this.findViewById<TextView>(R.id.centerLeftTitle)
    // This TextView is the subtitle slot, styled from mTitleSubData.
    val centerRightTitleLayout = this.findViewById<TextView>(R.id.subTitle)
    val centerTitle = this.findViewById<TextView>(R.id.centerTitle)

    val rightTitle = this.findViewById<TextView>(R.id.rightTitle)
    val lineTitle = this.findViewById<View>(R.id.viewTitleLine)

    val rlLeftArea = this.findViewById<View>(R.id.rlLeftArea)
    val rlRightArea = this.findViewById<View>(R.id.rlRightArea)

    // Only a positive height overrides the toolbar: 0 leaves the layout's height unchanged, while
    // 144 sets it to 144 pixels.
    if (viewTitleHelp.mTitleHeight > 0) {
        toolbar.layoutParams.height = viewTitleHelp.mTitleHeight
    }

    leftTitle?.apply {
        viewTitleHelp.mTitleLeftData?.let {
            it.titleText?.let { title ->
                text = title.titleText
                // Size is taken as raw pixels, so 42f gives 42 px regardless of screen density or
                // font scale.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, title.textSize)
                setTextColor(title.textColor)

                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    setMargins(title.margin.left, title.margin.top, title.margin.right, title.margin.bottom)
                }
            }

            // An icon resizes the view to the icon's width and height and becomes its background,
            // so it is added alongside any text set just above rather than replacing it.
            it.titleIcon?.let { icon ->
                layoutParams.width = icon.width
                layoutParams.height = icon.height
                background = mipmapDrawable(this@replaceToolbarLayout, icon.iconRes)
            }
        }
    }

    // The same text-then-icon pattern repeats for each remaining slot, each reading its own data
    // object; a null data object or null field leaves that slot as inflated.
    centerLeftTitle?.apply {
        viewTitleHelp.mTitleCenterLeftData?.let {
            it.titleText?.let { title ->
                text = title.titleText
                setTextSize(TypedValue.COMPLEX_UNIT_PX, title.textSize)
                setTextColor(title.textColor)

                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    setMargins(title.margin.left, title.margin.top, title.margin.right, title.margin.bottom)
                }
            }

            it.titleIcon?.let { icon ->
                layoutParams.width = icon.width
                layoutParams.height = icon.height
                background = mipmapDrawable(this@replaceToolbarLayout, icon.iconRes)
            }
        }
    }

    centerRightTitleLayout?.apply {
        viewTitleHelp.mTitleSubData?.let {
            it.titleText?.let { title ->
                text = title.titleText
                setTextSize(TypedValue.COMPLEX_UNIT_PX, title.textSize)
                setTextColor(title.textColor)

                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    setMargins(title.margin.left, title.margin.top, title.margin.right, title.margin.bottom)
                }
            }

            it.titleIcon?.let { icon ->
                layoutParams.width = icon.width
                layoutParams.height = icon.height
                background = mipmapDrawable(this@replaceToolbarLayout, icon.iconRes)
            }
        }
    }

    centerTitle?.apply {
        viewTitleHelp.mTitleCenterData?.let {
            it.titleText?.let { title ->
                text = title.titleText
                setTextSize(TypedValue.COMPLEX_UNIT_PX, title.textSize)
                setTextColor(title.textColor)

                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    setMargins(title.margin.left, title.margin.top, title.margin.right, title.margin.bottom)
                }
            }

            it.titleIcon?.let { icon ->
                layoutParams.width = icon.width
                layoutParams.height = icon.height
                background = mipmapDrawable(this@replaceToolbarLayout, icon.iconRes)
            }
        }
    }

    rightTitle?.apply {
        viewTitleHelp.mTitleRightData?.let {
            it.titleText?.let { title ->
                text = title.titleText
                setTextSize(TypedValue.COMPLEX_UNIT_PX, title.textSize)
                setTextColor(title.textColor)

                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    setMargins(title.margin.left, title.margin.top, title.margin.right, title.margin.bottom)
                }
            }

            it.titleIcon?.let { icon ->
                layoutParams.width = icon.width
                layoutParams.height = icon.height
                background = mipmapDrawable(this@replaceToolbarLayout, icon.iconRes)
            }
        }
    }

    // The divider becomes visible only when line data exists; otherwise it keeps the visibility
    // given by the layout.
    lineTitle?.apply {
        viewTitleHelp.mTitleLineData?.let {
            visibility = View.VISIBLE
            setBackgroundColor(it.lineColor)
            layoutParams.height = it.lineHeight
        }
    }

    // Unlike the styling blocks above, these lookups are used without a null check, so the layout
    // must contain these ids. Each tap goes to the callback when one is present and is always
    // reported to the analytics helper.
    rlLeftArea.setOnClickListener { view ->
        titleClick?.let {
            it.titleClick(TitleClickEnum.LEFT, view)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    rlRightArea.setOnClickListener { view ->
        titleClick?.let {
            it.titleClick(TitleClickEnum.RIGHT, view)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // A tap on the centre-left title is reported as CENTER; the centre title and subtitle get no
    // listener here.
    centerLeftTitle.setOnClickListener { view ->
        titleClick?.let {
            it.titleClick(TitleClickEnum.CENTER, view)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
