/*
 * Wraps two Glide loads that report through callbacks. getImageResource downloads the source into
 * Glide's cache as a File and reads the real format from the file header. For a GIF it renames the
 * file with a .gif extension before calling onSuccess with the file and its type. onFail runs when
 * the load fails. getImageDrawable loads a small circle-cropped drawable and hands it to
 * onSuccess.
 */
package ai.talbevan.haike.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream

object GlideUtil {

    fun getImageResource(context: Context, resource: Any, onSuccess: (resource: File, type: ImageHeaderParser.ImageType) -> Unit, onFail: () -> Unit) {
        try {
            Glide.with(context)
                    .downloadOnly()
                    .load(resource)
                    .centerInside()
                    .into(object : SimpleTarget<File>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            onFail()
                        }

                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            // The type comes from the file's leading bytes, not its name; use
                            // closes the stream even if parsing throws.
                            val imgType = FileInputStream(resource).use { DefaultImageHeaderParser().getType(it) }
                            Log.d("test", "===immetype===" + imgType + "===" + resource.name)
                            if (imgType == ImageHeaderParser.ImageType.GIF) {
                                // Every ".0" in the name is replaced. For example, a cached file
                                // abc.0 becomes abc.gif in the same directory.
                                val desfile = File(resource.parent + File.separator + resource.name.replace(".0", ".gif"))
                                resource.renameTo(desfile)
                                Log.d("test", "===desfile===" + desfile.absolutePath + "===")
                                onSuccess(desfile, imgType)
                            } else {
                                onSuccess(resource, imgType)
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getImageDrawable(context: Context, resource: Any, onSuccess: (resource: Drawable) -> Unit, onFail: () -> Unit) {
        try {
            // The width and height are both DeviceUtil.dip2px(30.0f), and CircleCrop is applied
            // before the drawable reaches onSuccess.
            Glide.with(context).asDrawable().load(resource).override(DeviceUtil.dip2px(30.0f), DeviceUtil.dip2px(30.0f)).transform(CircleCrop()).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    onSuccess(resource)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
