/*
 * Feeds a nullable list of CircleBean to a RecyclerView: each row inflates item_popular_circle_h,
 * and binding passes the whole list plus the position to HCircleHolder, which picks its own item.
 */
package ai.talbevan.haike.baseadapter

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.CircleBean
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HCircleAdapter(var mContext: Context, private val mCircleBeanList: List<CircleBean>?) : RecyclerView.Adapter<HCircleHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HCircleHolder {
        val holder = HCircleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popular_circle_h, parent, false))
        return holder
    }

    override fun getItemCount(): Int {
        // A null list is shown as zero rows.
        if (mCircleBeanList == null)
            return 0
        return mCircleBeanList.size
    }

    override fun onBindViewHolder(holder: HCircleHolder, position: Int) {
        holder.setData(mCircleBeanList, position)
    }
}
