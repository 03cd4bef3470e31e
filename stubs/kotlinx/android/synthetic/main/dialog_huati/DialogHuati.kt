/*
 * Stand-in for kotlinx.android.synthetic (plugin output): views of dialog_huati.
 */
package kotlinx.android.synthetic.main.dialog_huati

import ai.talbevan.haike.R
import ai.talbevan.haike.widget.UnNetOrDataView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.syntheticView

/**
 * Only Fragment properties here; the plugin also made Activity ones and cached each found view
 * until onDestroyView.
 */
val Fragment.tv_title: TextView get() = syntheticView(R.id.tv_title)
val Fragment.tv_top_title: TextView get() = syntheticView(R.id.tv_top_title)
val Fragment.tv_close: TextView get() = syntheticView(R.id.tv_close)
val Fragment.et_search: EditText get() = syntheticView(R.id.et_search)
val Fragment.iv_clear: ImageView get() = syntheticView(R.id.iv_clear)
val Fragment.lv_huati: RecyclerView get() = syntheticView(R.id.lv_huati)
val Fragment.samrt_refresh: SmartRefreshLayout get() = syntheticView(R.id.samrt_refresh)
val Fragment.un_net_data: UnNetOrDataView get() = syntheticView(R.id.un_net_data)
