package com.zenderio.android.support.lib.extention

import android.view.View

/**
 * Which part of the title bar set up by replaceToolbarLayout was tapped.
 */
enum class TitleClickEnum {
    LEFT, CENTER, RIGHT
}

/**
 * Receives taps on the title bar set up by replaceToolbarLayout, with the tapped view.
 */
interface TitleClick {
    fun titleClick(type: TitleClickEnum, view: View)
}
