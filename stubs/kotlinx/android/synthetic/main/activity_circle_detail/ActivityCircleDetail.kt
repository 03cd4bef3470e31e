/*
 * Stand-in for kotlinx.android.synthetic (plugin output): views of activity_circle_detail.
 */
package kotlinx.android.synthetic.main.activity_circle_detail

import ai.talbevan.haike.R
import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.syntheticView

/**
 * Only Activity properties exist here, while the plugin also gave each id a Fragment property;
 * every read also looks the view up again instead of using the plugin's per-activity cache.
 */
val Activity.appbar: AppBarLayout get() = syntheticView(R.id.appbar)
val Activity.toolbar: Toolbar get() = syntheticView(R.id.toolbar)
val Activity.rl_bg: RelativeLayout get() = syntheticView(R.id.rl_bg)
val Activity.iv_bg: ImageView get() = syntheticView(R.id.iv_bg)
val Activity.iv_avatar: ImageView get() = syntheticView(R.id.iv_avatar)
val Activity.iv_vip: ImageView get() = syntheticView(R.id.iv_vip)
val Activity.iv_publish: ImageView get() = syntheticView(R.id.iv_publish)
val Activity.tv_name: TextView get() = syntheticView(R.id.tv_name)
val Activity.tv_name_top: TextView get() = syntheticView(R.id.tv_name_top)
val Activity.tv_nickname: TextView get() = syntheticView(R.id.tv_nickname)
val Activity.tv_content: TextView get() = syntheticView(R.id.tv_content)
val Activity.tv_notice: TextView get() = syntheticView(R.id.tv_notice)
val Activity.tv_count: TextView get() = syntheticView(R.id.tv_count)
val Activity.lin_topic: LinearLayout get() = syntheticView(R.id.lin_topic)
val Activity.circle_recy: RecyclerView get() = syntheticView(R.id.circle_recy)
val Activity.banner: Banner get() = syntheticView(R.id.banner)
val Activity.slid_tab: SlidingTabLayout get() = syntheticView(R.id.slid_tab)
val Activity.viewpage: ViewPager get() = syntheticView(R.id.viewpage)
