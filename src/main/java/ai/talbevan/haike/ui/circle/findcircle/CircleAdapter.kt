/*
 * Feeds a possibly null list of circles into CircleHolder rows inflated from item_circle. The
 * search text, the count of the user's own circles and the click callback are only stored here and
 * handed to each holder at bind time, so the owner must set them before notifying the adapter for
 * rows to show them.
 */
package ai.talbevan.haike.ui.circle.findcircle

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.interfacer.IAdapterListener
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CircleAdapter(var mContext: Context,
                    private val mCircleBeanList: MutableList<CircleBean>?) : RecyclerView.Adapter<CircleHolder>() {

    private var iCallBack: IAdapterListener? = null
    private var searchName: String? = null
   private var myCircleSize:Int? = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleHolder {
        return CircleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle, parent, false))
    }

    /**
     * A null list is shown as empty rather than failing.
     */
    override fun getItemCount(): Int {
        if (mCircleBeanList == null) {
            return 0
        } else {
            return mCircleBeanList.size
        }
    }

    override fun onBindViewHolder(holder: CircleHolder, position: Int) {
        // The holder gets the whole list plus the position and picks its own item, header and join
        // button from it.
        holder.setData(mCircleBeanList, searchName,position,myCircleSize)
        iCallBack?.let { holder.setICallback(it) }
    }


    fun setICallback(iCallback: IAdapterListener) {
        iCallBack = iCallback
    }

    fun setSearchName(searchName: String?) {

        this.searchName = searchName
    }

    fun setMyCircleSize(size:Int){
        this.myCircleSize = size
    }

}
