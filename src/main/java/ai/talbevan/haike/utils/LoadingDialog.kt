/*
 * Keeps at most one loading dialog referenced. Showing first closes and drops the previous dialog,
 * then builds a new MyProgressDialog with the given text.
 */
package ai.talbevan.haike.utils

import ai.talbevan.haike.widget.MyProgressDialog
import android.content.Context

object LoadingDialog {

    private var loadingDialog: MyProgressDialog? = null


    /**
     * The default context is taken from the top activity at call time, and !! throws if there is
     * none.
     */
    fun showLoadingDialog(text: String = "", context: Context = ActivitiesManager.getTopActivity()!!) {
        closeLoadingDialog()
        if (loadingDialog == null) {
            loadingDialog = MyProgressDialog(context)
            loadingDialog?.setTextInfo(text)
        }

        loadingDialog?.show()
    }


    fun closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog?.isShowing!!) {
            try {
                loadingDialog?.dismiss()
            } catch (e: Exception) {
            }
        }

        loadingDialog = null

    }
}
