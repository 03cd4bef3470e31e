/*
 * Binds one circle row: decides whether the row opens a section header and shows the join button,
 * writes the name (highlighted while a search term is set), the cover and the post and check-in
 * counts, and wires two clicks. The join button forwards the circle to the IAdapterListener given
 * through setICallback, while a tap anywhere else opens the circle detail screen with the circle
 * id. Nothing is bound when the list is null or empty.
 */
package ai.talbevan.haike.ui.circle.findcircle

import ai.talbevan.haike.AppManager
import ai.talbevan.haike.R
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.event.TransitIntent
import ai.talbevan.haike.interfacer.IAdapterListener
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity
import ai.talbevan.haike.utils.GlideUtils
import ai.talbevan.haike.utils.ScreenUtils
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.utils.ext.setHighLight
import ai.talbevan.haike.widget.RoundAngleImageView
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CircleHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
    private var iCallBack: IAdapterListener? = null

    fun setData(mCircleBeanList: List<CircleBean>?, searchName: String?, position: Int,myCircleSize:Int?) {
        if (mCircleBeanList != null && !mCircleBeanList.isEmpty()) {
            val bean = mCircleBeanList[position]
            // The first myCircleSize items are the user's own circles, the rest are all circles
            if (myCircleSize != null && myCircleSize > 0)  {
                if (0 == position) {
                    mView.findViewById<TextView>(R.id.tv_tag).text = "我的圈子"
                    mView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                    mView.findViewById<View>(R.id.view_allcircle_lin).visibility = View.GONE
                } else if (myCircleSize == position) {
                    mView.findViewById<TextView>(R.id.tv_tag).text = "全部圈子"
                    mView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                    mView.findViewById<View>(R.id.view_allcircle_lin).visibility = View.VISIBLE
                } else {
                    mView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
                    mView.findViewById<View>(R.id.view_allcircle_lin).visibility = View.GONE
                }

                if (position >= myCircleSize) {
                    mView.findViewById<TextView>(R.id.iv_injoin).visibility = View.VISIBLE
                } else {
                    mView.findViewById<TextView>(R.id.iv_injoin).visibility = View.GONE
                }

            } else {
                // With no own circles known, the whole list counts as all circles: only row 0 gets
                // the header, there is no divider, and every row shows the join button.
                mView.findViewById<TextView>(R.id.tv_tag).text = "全部圈子"
                if (position == 0) {
                    mView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                } else {
                    mView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
                }
                mView.findViewById<View>(R.id.view_allcircle_lin).visibility = View.GONE
                mView.findViewById<TextView>(R.id.iv_injoin).visibility = View.VISIBLE
            }

            // While searching, headers are hidden on top of the choice above, so results read as
            // one flat list.
            if (StrUtils.isNotNull(searchName) && mView.findViewById<TextView>(R.id.tv_tag).visibility == View.VISIBLE) {
                mView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
            }

            if (StrUtils.isNotNull(searchName)) {
                // The highlight helper gets a width of 229 dp converted to pixels for the current
                // screen density.
                mView.findViewById<TextView>(R.id.tv_circlename).setHighLight(StrUtils.setStrText(bean.circleName), searchName!!, ScreenUtils.dip2px(mView.context, 229f))
            } else {
                mView.findViewById<TextView>(R.id.tv_circlename).text = StrUtils.setStrText(bean.circleName)
            }

            // Clearing the image when there is no cover keeps a recycled row from showing another
            // circle's picture.
            if (bean.cover != null) {
                GlideUtils.load(AppManager.getContext(),bean.cover,mView.findViewById<RoundAngleImageView>(R.id.iv_cover))
            } else {
                mView.findViewById<RoundAngleImageView>(R.id.iv_cover).setImageDrawable(null)
            }

            mView.findViewById<TextView>(R.id.tv_circle_join_num).text = StrUtils.setNumChinaString(bean.discussNum) + "动态 | " + StrUtils.setNumChinaString(bean.clockIn.toString()) + "打卡"

            // Listeners are replaced on every bind so they capture this row's bean, not the one
            // the view showed last.
            mView.findViewById<TextView>(R.id.iv_injoin).setOnClickListener {v->
                iCallBack?.onClick(bean,v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            mView.setOnClickListener { v ->
                val bundle = Bundle()
                bundle.putString(CircleDetailActivity.CIRCLE_ID, bean.id)
                TransitIntent.intentCircleDetail(bundle)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    fun setICallback(iCallback: IAdapterListener) {
        iCallBack = iCallback
    }
}
