/*
 * Stand-in for kotlinx.android.synthetic (plugin output): views of fragment_square.
 */
package kotlinx.android.synthetic.main.fragment_square

import ai.talbevan.haike.R
import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.syntheticView

/**
 * Here rl_circle and recycler lack the Fragment property that the plugin generated for every id.
 */
val Activity.rl_circle: RelativeLayout get() = syntheticView(R.id.rl_circle)
val Activity.recycler: RecyclerView get() = syntheticView(R.id.recycler)
val Activity.smart_refresh_layout: SmartRefreshLayout get() = syntheticView(R.id.smart_refresh_layout)

val Fragment.smart_refresh_layout: SmartRefreshLayout get() = syntheticView(R.id.smart_refresh_layout)
