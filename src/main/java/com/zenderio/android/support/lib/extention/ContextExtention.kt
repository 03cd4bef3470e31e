package com.zenderio.android.support.lib.extention

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * The colour of a colour resource, for example R.color.white.
 */
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * dp to pixels on this context's screen; 2f on a density-3 screen gives 6f.
 */
fun Context.dp2px(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/**
 * A filled rectangle in [color] whose four corners are rounded by [radius] pixels.
 */
fun Context.createShapeDrawable(radius: Float, color: Int): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(color)
    }

/**
 * A filled rectangle in [color] with a radius per corner: [radii] holds 8 values, an x and a y
 * radius for top-left, top-right, bottom-right and bottom-left in that order.
 */
fun Context.createShapeDrawable(radii: FloatArray, color: Int): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadii = radii
        setColor(color)
    }

/**
 * The drawable of a mipmap or drawable resource, or null if it cannot be loaded.
 */
fun mipmapDrawable(context: Context, @DrawableRes resId: Int): Drawable? =
    ContextCompat.getDrawable(context, resId)
