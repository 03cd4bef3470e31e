/*
 * Resolves Android resources from the top activity when one is available, falling back to the
 * application context. The drawable and string helpers all read through that lookup. Only the
 * layout inflater always uses the application context.
 */
package ai.talbevan.haike.utils

import ai.talbevan.haike.AppManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater

object ResourcesUtils {
    val resources: Resources
        get() {
            val topActivity = ActivitiesManager.getTopActivity()
            var resources = topActivity?.resources
            // The fallback covers both cases: no activity on top, or an activity whose resources
            // are null.
            if (resources == null) {
                resources = AppManager.sApplicationContext.resources
            }
            return resources
        }

    @Suppress("DEPRECATION")
    fun getDrawable(imageId: Int): Drawable {
        // On API 21 and above, the theme-aware overload is called with a null theme. Older
        // versions use the deprecated one-argument call, which the annotation silences.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resources.getDrawable(imageId, null)
        } else resources.getDrawable(imageId)
    }

    fun getString(resId: Int): String {
        return resources.getString(resId)
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        return resources.getString(resId, *formatArgs)
    }

    fun getInflater(): LayoutInflater {
        return LayoutInflater.from(AppManager.sApplicationContext)
    }
}
