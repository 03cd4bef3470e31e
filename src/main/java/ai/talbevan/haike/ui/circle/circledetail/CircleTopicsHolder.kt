/*
 * Binds one topic row. It shows the cover image and title, and a click opens the topic by its
 * topicId and records the click with the Sensors Data tracker.
 */
package ai.talbevan.haike.ui.circle.circledetail

import ai.talbevan.haike.AppManager
import ai.talbevan.haike.R
import ai.talbevan.haike.bean.HuatiBean
import ai.talbevan.haike.event.TransitIntent
import ai.talbevan.haike.utils.GlideUtils
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.widget.RoundAngleImageView

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CircleTopicsHolder(var mView: View) : RecyclerView.ViewHolder(mView) {

    fun setData( mHuatiBeanList: List<HuatiBean>?,  position: Int) {
        // A null or empty list leaves the row unbound. Otherwise position must be a valid index
        // into the list.
        if (mHuatiBeanList == null || mHuatiBeanList.size <= 0) return
        val bean = mHuatiBeanList[position]

        // With no cover the load is skipped and the image is cleared, so a recycled row shows no previous image.
        if (bean.cover != null) {
            GlideUtils.load(AppManager.getContext(), bean.cover, mView.findViewById<RoundAngleImageView>(R.id.iv_image), 6)
        } else {
            mView.findViewById<RoundAngleImageView>(R.id.iv_image).setImageDrawable(null)
        }
        mView.findViewById<TextView>(R.id.tv_title).text = StrUtils.setStrText(bean.title)

        // A new listener is set on every bind, so a recycled row opens the topic it shows now
        // rather than the one it showed before.
        mView.setOnClickListener { view ->
            TransitIntent.intentTopics(bean.topicId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
