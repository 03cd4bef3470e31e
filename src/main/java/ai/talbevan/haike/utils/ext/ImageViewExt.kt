/*
 * Wraps Glide so an ImageView can load a string, file, resource id, URI, bitmap or any other
 * model, with a shared placeholder and error drawable. Each public loader starts from one of the
 * get overloads at the bottom, which build a request with animation switched off. The loader then
 * adds a disk cache strategy and a display option such as center crop, fit center, rounded
 * corners, blur or no transformation. autoAdjust and showReal also attach a listener that sets the
 * view's height from the decoded drawable's intrinsic size once the image is ready.
 */
package ai.talbevan.haike.utils.ext

import ai.talbevan.haike.R
import ai.talbevan.haike.utils.BlurTransformation
import ai.talbevan.haike.utils.GlideUtils
import ai.talbevan.haike.utils.ScreenUtils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.io.File

/**
 * No get(String) overload exists, so the string goes to get(Any?); DiskCacheStrategy.ALL keeps
 * both the fetched source data and the center-cropped result on disk.
 */
fun ImageView.show(
    url: String, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .centerCrop()
        .into(this)
}

fun ImageView.show(
    file: File, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(file)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .into(this)
}

fun ImageView.show(
    @DrawableRes drawResId: Int, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(drawResId)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .into(this)
}

fun ImageView.show(
    uri: Uri, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(uri)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .into(this)
}

/**
 * Takes any model Glide accepts; the other show overloads differ only in the declared parameter
 * type, and all but the string one leave cropping to the view's scaleType.
 */
fun ImageView.show(
    any: Any?, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(any)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .into(this)
}

/**
 * 显示控制在一定的尺寸范围内
 */
fun ImageView.fitCenterImage(
    url: String,
    @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(url)
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(placeholder)
        .error(error)
        .into(this)
}

/**
 * RESOURCE caches only the decoded, fitted result, so a later load with different sizing decodes
 * the file again instead of reusing cached source data.
 */
fun ImageView.fitCenterImage(
    file: File, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(file)
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(placeholder)
        .error(error)
        .into(this)
}


/**
 * Unlike the two fitCenterImage overloads above, this one caches with ALL; the caller's listener
 * return value decides whether Glide still puts the drawable or error image into the view.
 */
fun ImageView.fitCenterImage(
    url: String, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder, listener: RequestListener<Drawable>
) {
    get(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .fitCenter()
        .listener(listener)
        .into(this)
}


/**
 * The radius, 10 by default, is handed unchanged to GlideUtils.GlideRoundTransform as the only
 * transformation.
 */
fun ImageView.roundImage(
    url: String, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder, radius: Int = 10
) {
    get(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .transform(GlideUtils.GlideRoundTransform(radius))
        .into(this)
}

/**
 * A rounded variant with the radius fixed at 6 and no caller-chosen radius.
 */
fun ImageView.displayRoundPx6(
    url: String,
    placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
        .placeholder(placeholder)
        .error(error)
        .transform(GlideUtils.GlideRoundTransform(6))
        .into(this)
}

fun ImageView.roundImage(
    url: Any, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder, radius: Int = 10
) {
    get(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .centerCrop()
        .transform(GlideUtils.GlideRoundTransform(radius))
        .into(this)
}

fun ImageView.roundImage(
    bitmap: Bitmap, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder, radius: Int = 10
) {
    get(bitmap)
        .apply(RequestOptions().centerInside())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .transform(GlideUtils.GlideRoundTransform(radius))
        .into(this)
}

fun ImageView.roundImage(
    uri: Uri, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder, radius: Int = 10
) {
    get(uri)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .transform(GlideUtils.GlideRoundTransform(radius))
        .into(this)
}


/**
 * The blur is applied only to the loaded image; the placeholder and error drawables are shown as
 * they are.
 */
fun ImageView.blurImage(
    url: String, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(BlurTransformation(25, 5))
        .placeholder(placeholder)
        .error(error)
        .into(this)
}

/**
 * Loads the model and, once it is decoded, sets the view's scale type and layout height from the
 * image's height-to-width ratio, leaving the width as laid out.
 */
fun ImageView.autoAdjust(
    any: Any?, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(any)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(error)
        .listener(object : RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide go on to show the error drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {

                val imageWidth = resource.intrinsicWidth
                val imageHeight = resource.intrinsicHeight
                // This is a height-to-width ratio limit of 4:3, not a pixel height.
                val maxHeight = 4f / 3f
                val ratio = imageHeight.toFloat() / imageWidth.toFloat()
                // Tall images are cropped to a fixed box: on a 1080 px wide screen where 16 dp is
                // 48 px, maxWidth is 540 - 48 = 492 and the height becomes 656.
                if (ratio > maxHeight) {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    val maxWidth = ScreenUtils.getScreenWidth(context) / 2 - ScreenUtils.dp2px(
                        context,
                        16f
                    )
                    val maxRealHeight = (maxWidth * maxHeight).toInt()
                    layoutParams.height = maxRealHeight
                } else {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    // Other images keep their aspect at the view's laid-out width: width 400 with
                    // an 800x600 image gives 400 * 600 / 800 = 300.
                    val realHeight = layoutParams.width * imageHeight.toFloat() / imageWidth.toFloat()
                    layoutParams.height = realHeight.toInt()
                }
                // Returning false lets Glide still set the drawable into the view after the height
                // change.
                return false
            }

        })
        .into(this)
}

/**
 * dontTransform keeps the image unscaled by Glide, and the listener then sizes the view's height
 * so the whole image fits the current width.
 */
fun ImageView.showReal(
    url: String, @DrawableRes placeholder: Int = R.drawable.ps_ic_placeholder,
    @DrawableRes error: Int = R.drawable.ps_ic_placeholder
) {
    get(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontTransform()
        .placeholder(placeholder)
        .error(error)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {

                val ratio =
                    resource.intrinsicWidth.toFloat() / resource.intrinsicHeight.toFloat()//获取宽高比
                val layoutParams = layoutParams
                // Adding 0.5 before floor rounds to the nearest pixel: width 360 with a 1200x800
                // image gives ratio 1.5 and height 240, while 240.6 would become 241.
                val double = Math.floor((layoutParams.width / ratio).toDouble() + 0.5)
                layoutParams.height = double.toInt()//对小数点后进行四舍五入后赋值
                // Assigning the params back makes the view request a new layout with the new
                // height.
                setLayoutParams(layoutParams)

                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
        .into(this)
}

/**
 * Each get overload binds the request to the view's context through Glide.with, so the load
 * follows that context's lifecycle.
 */
fun ImageView.get(file: File) =
    Glide.with(context).load(file).dontAnimate()// dontAnimate 禁用动画

fun ImageView.get(drawResId: Int) =
    Glide.with(context).load(drawResId).dontAnimate()

fun ImageView.get(uri: Uri) =
    Glide.with(context).load(uri).dontAnimate()

fun ImageView.get(bitmap: Bitmap) =
    Glide.with(context).load(bitmap).dontAnimate()

/**
 * String callers also land here, since no String overload exists.
 */
fun ImageView.get(any: Any?) =
    Glide.with(context).load(any).dontAnimate()
