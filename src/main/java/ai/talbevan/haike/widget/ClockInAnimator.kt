/*
 * Shows a tap reward effect over the current Activity: an icon plus a rising "+1" badge in a layer
 * added to the content view, and a separate ChristmasView placed just above the tapped view.
 * attach2Window must run first; it builds the icon and a pool of ten badge views and caches them
 * in the two lists. Each startAnimation call then takes the next pooled badge in turn, so rapid
 * taps can overlap without cutting off an earlier badge.
 */
package ai.talbevan.haike.widget

import ai.talbevan.haike.R
import ai.talbevan.haike.utils.DeviceUtil
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.random.Random

class ClockInAnimator(val activity: Activity) {

    /**
     * Pool of ten badge views filled by attach2Window and read in a cycle through currentIndex.
     */
    private val addOneList = ArrayList<ImageView>()
    private val clockList = ArrayList<ImageView>()
    private var currentIndex = 0
    /**
     * Shared by all three animators, in milliseconds.
     */
    private val duration = 1500L
    /**
     * Raw pixels, negative so the badge moves up.
     */
    private val transY = -200f

    /**
     * 先创建到窗口中，显示在界面的上半宽度中间位置
     */
    fun attach2Window() {
        // Clearing first keeps the lists from growing if this runs again, though any views added
        // by an earlier call stay in the layout.
        addOneList.clear()
        clockList.clear()
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        val clContainer = ConstraintLayout(activity)
        clContainer.id = R.id.cl_clockin_wrapper
        val clockInLp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        )
        // The container is bottom-anchored, so a bottom margin of half of DeviceUtil.getHeight()
        // puts its lower edge near the vertical middle and the content in the upper half.
        clockInLp.bottomMargin = DeviceUtil.getHeight() / 2
        rootView.addView(clContainer, clockInLp)
        clContainer.bringToFront()
        val clockIv = ImageView(activity)
        clockIv.setImageResource(R.mipmap.icon_clockin)
        clockIv.id = R.id.iv_clock_in
        clockIv.visibility = View.GONE
        clockList.add(clockIv)
        val lp2 = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp2.startToStart = clContainer.id
        lp2.topToTop = clContainer.id
        // Raw pixels, not converted from dp like the badge margins.
        lp2.topMargin = 200
        clContainer.addView(clockIv, lp2)
        // All ten badges get identical constraints, so they stack at one spot beside the icon and
        // differ only in which one is animating.
        for (i in 0 until 10) {
            val addOneIv = ImageView(activity)
            addOneIv.setImageResource(R.mipmap.icon_add_1)
            addOneIv.visibility = View.GONE
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.startToEnd = clockIv.id
            // Negative margin pulls each badge back over the icon's trailing edge by 25dp.
            lp.leftMargin = -DeviceUtil.dip2px(25f)
            lp.bottomToBottom = clContainer.id
            lp.bottomMargin = DeviceUtil.dip2px(36f)
            clContainer.addView(addOneIv, lp)
            addOneList.add(addOneIv)
        }
    }

    /**
     * Throws IndexOutOfBoundsException if attach2Window has not filled the lists.
     */
    fun startAnimation(view: View) {
        val christmasView = ChristmasView(view.context)
        christmasView.id = Random.nextInt() + 10000
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        val christmasViewLp = FrameLayout.LayoutParams(
            DeviceUtil.dip2px(100f),
            DeviceUtil.dip2px(200f)
        )
        val location: IntArray = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        val rootLocation: IntArray = intArrayOf(0, 0)
        rootView.getLocationOnScreen(rootLocation)
        // Places the 200dp-tall box so its bottom meets the tapped view's top, in root
        // coordinates; e.g. view top at screen y 900, root at y 80, 200dp = 600px gives topMargin
        // 220.
        christmasViewLp.topMargin = location[1] - rootLocation[1] - DeviceUtil.dip2px(200f)
        christmasViewLp.leftMargin = location[0] - rootLocation[0] - DeviceUtil.dip2px(30f)
        rootView.addView(christmasView, christmasViewLp)
        christmasView.stopTimer()
        christmasView.setOnClick()
        // Each call adds a new ChristmasView, and it is removed only when this listener fires.
        christmasView.setOnPlayEndListener {
            rootView.removeView(christmasView)
        }

        val clockInView = clockList[0]
        val addOneView = addOneList[currentIndex]
        // Wraps after the tenth badge, so the eleventh call reuses badge 0.
        currentIndex++
        if (currentIndex == 10) {
            currentIndex = 0
        }
        clockInView.visibility = View.VISIBLE
        addOneView.visibility = View.VISIBLE
        // Resets values left by an earlier run, since the clock view is shared and a reused badge
        // ends at alpha 0.
        clockInView.alpha = 1f
        addOneView.alpha = 1f
        addOneView.translationY = 0f
        addOneView.scaleX = 0f
        addOneView.scaleY = 0f

        val anim1 = ObjectAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener {
                addOneView.scaleX = it.animatedValue as Float
                addOneView.scaleY = it.animatedValue as Float
            }
            duration = this@ClockInAnimator.duration
        }

        val alphaAnim = ObjectAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                clockInView.alpha = it.animatedValue as Float
                addOneView.alpha = it.animatedValue as Float
            }
            duration = this@ClockInAnimator.duration
        }

        val transAnim = ObjectAnimator.ofFloat(0f, transY).apply {
            addUpdateListener {
                addOneView.translationY = it.animatedValue as Float
            }
            duration = this@ClockInAnimator.duration
            // The move starts 150ms late and ends at 1650ms, after the fade reaches 0, so the
            // badge is already invisible while it climbs the last part.
            startDelay = 150L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Leaves the badge invisible but back at its start offset, ready for reuse.
                    addOneView.alpha = 0f
                    addOneView.translationY = 0f
                }
            })
        }

        anim1.start()
        alphaAnim.start()
        transAnim.start()
    }

}
