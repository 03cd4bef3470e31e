/*
 * Shows topics as rows inflated from item_topics_circle_h and hands all per-row binding to
 * CircleTopicsHolder.
 */
package ai.talbevan.haike.ui.circle.circledetail

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.HuatiBean

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CircleTopicsAdapter(
    var mContext: Context, private val mHuatiBeanList: List<HuatiBean>
?) : RecyclerView.Adapter<CircleTopicsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleTopicsHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_topics_circle_h, parent, false)
        return CircleTopicsHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so RecyclerView creates and binds no rows.
        return mHuatiBeanList?.size ?: 0
    }


    override fun onBindViewHolder(holder: CircleTopicsHolder, position: Int) {
        // The whole list is passed on, and the holder picks its item by position itself.
        holder.setData(mHuatiBeanList, position)
    }
}
