/*
 * Binds one row of the circle picker: a section tag and divider, the cover image, the circle name
 * with optional search highlighting, and counts of posts and members. Every branch sets the tag
 * and divider visibility explicitly, because recycled views keep whatever the previous row left. A
 * click sends the row's CircleBean to the IAdapterListener and then reports the click through
 * SensorsDataAutoTrackHelper.
 */
package ai.talbevan.haike.ui.circle.selectcircle

import ai.talbevan.haike.AppManager
import ai.talbevan.haike.R
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.interfacer.IAdapterListener
import ai.talbevan.haike.utils.GlideUtils
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.widget.RoundAngleImageView

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SelectCircleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var iCallBack: IAdapterListener? = null
    var mView: View = itemView
    fun setData(
        mCircleBeanList: List<CircleBean>?,
        position: Int,
        searchText: String?,
        myCircleSize: Int?
    ) {
        // A null or empty list binds nothing and leaves the view as it was.
        if (mCircleBeanList != null && mCircleBeanList.isNotEmpty()) {
            if (searchText.isNullOrEmpty()) {
                if (myCircleSize != null) {
                    // When the user has circles, the list has two sections. With myCircleSize 3,
                    // row 0 shows the my-circles tag, row 3 shows the hot-circles tag plus the
                    // view_allcircle_lin divider, and rows 1, 2 and 4 onward show neither.
                    if (myCircleSize > 0) {
                        if (position == 0) {
                            mView.findViewById<TextView>(R.id.tv_tag).text = "我的圈子"
                            mView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                            mView.findViewById<View>(R.id.view_allcircle_lin).visibility =
                                View.GONE
                        } else if (position == myCircleSize) {
                            mView.findViewById<TextView>(R.id.tv_tag).text = "热门圈子"
                            mView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                            mView.findViewById<View>(R.id.view_allcircle_lin).visibility =
                                View.VISIBLE
                        } else {
                            mView.findViewById<TextView>(R.id.tv_tag).visibility =
                                View.GONE
                            mView.findViewById<View>(R.id.view_allcircle_lin).visibility =
                                View.GONE
                        }
                    } else {
                        // With no leading user circles, only row 0 carries the hot-circles tag,
                        // and the divider is never shown.
                        mView.findViewById<TextView>(R.id.tv_tag).text = "热门圈子"
                        if (position == 0) {
                            mView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                        } else {
                            mView.findViewById<TextView>(R.id.tv_tag).visibility =
                                View.GONE
                        }
                        mView.findViewById<View>(R.id.view_allcircle_lin).visibility = View.GONE
                    }
                } else {
                    // A null count is handled the same way as zero.
                    mView.findViewById<TextView>(R.id.tv_tag).text = "热门圈子"
                    if (position == 0) {
                        mView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                    } else {
                        mView.findViewById<TextView>(R.id.tv_tag).visibility =
                            View.GONE
                    }
                    mView.findViewById<View>(R.id.view_allcircle_lin).visibility = View.GONE
                }
            } else {
                // Search results show no section tags and no divider.
                mView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
                mView.findViewById<View>(R.id.view_allcircle_lin).visibility = View.GONE
            }
            val circleBean = mCircleBeanList[position]
            // The cover is loaded only when it is non-null; otherwise the image view is left
            // untouched.
            if (circleBean.cover != null) {
                GlideUtils.load(
                    AppManager.getContext(),
                    circleBean.cover,
                    mView.findViewById<RoundAngleImageView>(R.id.iv_cover)
                )
            }
            mView.findViewById<TextView>(R.id.tv_circlename).text =
                StrUtils.setStrText(circleBean.circleName)
            // When search text is present, this replaces the plain name set just above:
            // StrUtils.setTextColor receives the name, the colour #44ADFF and the search text.
            if (TextUtils.isEmpty(searchText)) {
                mView.findViewById<TextView>(R.id.tv_circlename).text =
                    StrUtils.setStrText(circleBean.circleName)
            } else {
                mView.findViewById<TextView>(R.id.tv_circlename).text = StrUtils.setTextColor(
                    StrUtils.setStrText(circleBean.circleName),
                    "#44ADFF",
                    searchText
                )
            }
            // Joins the formatted discussNum and concernNum with fixed Chinese labels, posts first
            // and then members who joined.
            mView.findViewById<TextView>(R.id.tv_circle_join_num).text =
                StrUtils.setNumChinaString(circleBean.discussNum) + "动态 | " +
                        StrUtils.setNumChinaString(circleBean.concernNum) + "人加入"
            mView.findViewById<TextView>(R.id.iv_injoin).visibility = View.GONE
            // Each bind creates a new listener that captures this row's bean, and iCallBack is
            // read at click time, so a callback set after setData still fires.
            mView.setOnClickListener(View.OnClickListener { v ->
                iCallBack?.onClick(circleBean, v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        }
    }

    fun setICallback(iCallback: IAdapterListener) {
        this.iCallBack = iCallback
    }

}
