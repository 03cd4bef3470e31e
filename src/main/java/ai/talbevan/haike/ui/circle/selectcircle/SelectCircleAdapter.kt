/*
 * RecyclerView adapter for the circle picker that binds each row through SelectCircleHolder. It
 * passes the holder the list, the row position, the search text and the number of leading rows
 * that are the user's circles. Its setters only store values, so the owner must call
 * notifyDataSetChanged before the change shows.
 */
package ai.talbevan.haike.ui.circle.selectcircle

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.interfacer.IAdapterListener

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SelectCircleAdapter(
    var mContext: Context,
    private val mCircleBeanList: List<CircleBean>?
) :
    RecyclerView.Adapter<SelectCircleHolder>() {

    private var iCallBack: IAdapterListener? = null
    private var searchText: String? = null
    private var myCircleSize: Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCircleHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_circle, parent, false)
        return SelectCircleHolder(view)
    }

    override fun getItemCount(): Int {
        return mCircleBeanList?.size ?: 0
    }

    override fun onBindViewHolder(holder: SelectCircleHolder, position: Int) {
        holder.setData(mCircleBeanList, position, searchText, myCircleSize)
        // The listener is handed to every holder as it is bound, so a callback set before binding
        // reaches all rows.
        iCallBack?.let {
            holder.setICallback(it)
        }
    }

    fun setICallback(iCallback: IAdapterListener) {
        this.iCallBack = iCallback
    }

    fun setMyCircleSize(size: Int) {
        this.myCircleSize = size
    }

    fun setSearchText(searchText: String?) {
        this.searchText = searchText
    }
}
