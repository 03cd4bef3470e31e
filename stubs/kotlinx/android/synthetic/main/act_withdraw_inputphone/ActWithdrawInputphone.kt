/*
 * Stand-in for kotlinx.android.synthetic (plugin output): views of act_withdraw_inputphone.
 */
package kotlinx.android.synthetic.main.act_withdraw_inputphone

import ai.talbevan.haike.R
import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.android.synthetic.main.syntheticView

/**
 * Each read calls findViewById again, unlike the plugin, which cached found views per activity.
 */
val Activity.et_register_phone: EditText get() = syntheticView(R.id.et_register_phone)
val Activity.tv_register_country: TextView get() = syntheticView(R.id.tv_register_country)
val Activity.tv_register_country_code: TextView get() = syntheticView(R.id.tv_register_country_code)
val Activity.tv_register_ok: TextView get() = syntheticView(R.id.tv_register_ok)
val Activity.ll_main: LinearLayout get() = syntheticView(R.id.ll_main)
val Activity.fl_root: FrameLayout get() = syntheticView(R.id.fl_root)
