package com.zenderio.android.support.lib.widget.help

import android.graphics.Rect

/**
 * What replaceToolbarLayout puts into each slot of the title bar. A slot left null keeps the
 * layout's defaults; a height of 0 keeps the layout's height. Sizes are in pixels.
 */
class ViewTitleHelp {
    var mTitleHeight: Int = 0
    var mTitleLeftData: TitleData? = null
    var mTitleCenterLeftData: TitleData? = null
    var mTitleSubData: TitleData? = null
    var mTitleCenterData: TitleData? = null
    var mTitleRightData: TitleData? = null
    var mTitleLineData: TitleLineData? = null

    /**
     * A slot shows text, an icon (as its background), or both.
     */
    class TitleData(
        var titleText: TitleText? = null,
        var titleIcon: TitleIcon? = null
    )

    /**
     * [margin] is applied when the slot sits in a RelativeLayout.
     */
    class TitleText(
        var titleText: CharSequence,
        var textSize: Float,
        var textColor: Int,
        var margin: Rect = Rect()
    )

    class TitleIcon(
        var width: Int,
        var height: Int,
        var iconRes: Int
    )

    /**
     * Giving line data makes the divider under the title visible.
     */
    class TitleLineData(
        var lineColor: Int,
        var lineHeight: Int
    )
}
