/*
 * Declares callbacks for item clicks, long clicks and failed-loading retries.
 */
package ai.talbevan.haike.mvvm.adapter

interface ListItemOnclickInte<T> {
    fun onItemclick(viewId: Int, position: Int, t: T)

    fun onItemLongClick(viewId: Int, position: Int, t: T)

    fun onItemLoadingStatusFailedClick(position: Int, t: T)
}
