/*
 * Binds one circle card from a CircleBean list. The background art cycles by position, the cover
 * is loaded or cleared, and the name and clock-in count are filled in. A tap opens the circle
 * detail page through TransitIntent, with the circle id in a Bundle.
 */
package ai.talbevan.haike.baseadapter

import ai.talbevan.haike.AppManager
import ai.talbevan.haike.R
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.event.TransitIntent
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity
import ai.talbevan.haike.utils.GlideUtils
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.widget.RoundAngleImageView
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class HCircleHolder(var mView: View) : RecyclerView.ViewHolder(mView) {


    fun setData(mCircleBeanList: List<CircleBean>?, position: Int) {
        // A null or empty list returns before indexing, so the views keep whatever a previous bind
        // set.
        if (mCircleBeanList == null || mCircleBeanList.size <= 0)
            return
        val bean = mCircleBeanList[position]
        // Only the last card shows lin_more; every other card sets it to GONE, so a recycled view
        // does not keep it.
        if (position == mCircleBeanList.size - 1) {
            mView.findViewById<LinearLayout>(R.id.lin_more).visibility = View.VISIBLE
        } else {
            mView.findViewById<LinearLayout>(R.id.lin_more).visibility = View.GONE
        }
        // Backgrounds repeat every three cards: position 4 gives 4 % 3 = 1, the blue image.
        when (position % 3) {
            0 -> mView.findViewById<RoundAngleImageView>(R.id.iv_bg).setImageResource(R.mipmap.bg_circle_pink)
            1 -> mView.findViewById<RoundAngleImageView>(R.id.iv_bg).setImageResource(R.mipmap.bg_circle_blue)
            2 -> mView.findViewById<RoundAngleImageView>(R.id.iv_bg).setImageResource(R.mipmap.bg_circle_yellow)
            else -> {
            }
        }
        // A null cover skips the image load and clears the image view.
        if (bean.cover != null) {
            GlideUtils.load(AppManager.getContext(), bean.cover, mView.findViewById<ImageView>(R.id.iv_image), 18)
        } else {
            mView.findViewById<ImageView>(R.id.iv_image).setImageDrawable(null)
        }
        mView.findViewById<TextView>(R.id.tv_circle_name).text = StrUtils.setStrText(bean.circleName)
        mView.findViewById<TextView>(R.id.tv_join_num).text = StrUtils.setNumChinaString(bean.clockIn.toString()) + "打卡"
        // The listener captures this bind's bean, so the id sent is the one most recently bound to
        // this card.
        mView.findViewById<RelativeLayout>(R.id.rl_circle).setOnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putString(CircleDetailActivity.CIRCLE_ID, bean.id)
            TransitIntent.intentCircleDetail(bundle)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
