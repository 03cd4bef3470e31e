/*
 * Full-screen dialog with a go button that forwards the click to an IAdapterListener and a confirm
 * button that only closes it. A companion keeps one cached instance and rebuilds it when asked for
 * a different context.
 */
package ai.talbevan.haike.widget

import ai.talbevan.haike.R
import ai.talbevan.haike.interfacer.IAdapterListener
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.TextView

class HaiCircleFloatWindowDialog(mContext: Context) : Dialog(mContext, R.style.TipDialog) {

    /**
     * setHaiCircleDialog must be called before the go button is tapped, or the lateinit access
     * throws.
     */
    private lateinit var ilistner: IAdapterListener

    companion object {

        /**
         * Cached for the whole process. A call with another context builds a new dialog for that
         * context.
         */
        private var instance: HaiCircleFloatWindowDialog? = null

        fun getInstance(context: Context): HaiCircleFloatWindowDialog? {
            val cached = instance
            // Dialog wraps its context in a ContextThemeWrapper for the style, so the caller's
            // context is compared with the wrapper's base.
            if (cached == null || (cached.context as? ContextThemeWrapper)?.baseContext !== context) {
                // A rebuilt instance has no listener, so setHaiCircleDialog is needed again after
                // a context change.
                instance = HaiCircleFloatWindowDialog(context)
            }
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hai_circle)
        // Runs after setContentView so the window layout fills the screen.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<TextView>(R.id.tv_go_circle).setOnClickListener {
            ilistner.onClick(null, it)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_circle_confirm).setOnClickListener {
            dismiss()
        }

    }

    fun setHaiCircleDialog(ilistner: IAdapterListener) {
        this.ilistner = ilistner
    }
}
