/*
 * Abstract activity base that builds a data-binding layout and an optional ViewModel from subclass
 * hooks, then calls initView and initData, in that order, from onCreate. Before that it may render
 * the window in grey, styles the system bars, and rewrites the application and activity display
 * metrics so the screen width spans 375 dp. Each instance is added to ActivitiesManager on create,
 * marked top on resume and removed on destroy. Touch handling records the last finger-down
 * position and hides the keyboard on finger-up.
 */
package ai.talbevan.haike.mvvm

import ai.talbevan.haike.AppManager
import ai.talbevan.haike.R
import ai.talbevan.haike.ui.main.MainActivity
import ai.talbevan.haike.utils.ActivitiesManager
import android.content.ComponentCallbacks
import android.content.Intent
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.jzvd.Jzvd
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.WeakReference

abstract class BaseActivity<VDB : ViewDataBinding, BVM : BaseViewModel> :
    AppCompatActivity() {
    /**
     * The unmodified density and scaled density, captured from the application metrics on this
     * instance's first setCustomDensity call; 0 means not yet captured.
     */
    private var sNoncompatDensity = 0f
    private var sNoncompatScaledDensity = 0f
    protected lateinit var viewModel: BVM
    private var activityWeakReference: WeakReference<BaseActivity<*, *>>? =
        null
    /**
     * Registered in setCustomDensity and unregistered in onDestroy; on a font-scale change it
     * refreshes the stored scaled density so the next rescale keeps the user's font ratio.
     */
    private val componentCallbacks: ComponentCallbacks = object : ComponentCallbacks {

        override fun onConfigurationChanged(newConfig: Configuration) {
            if (newConfig != null && newConfig.fontScale > 0) {
                sNoncompatScaledDensity =
                    AppManager.sApplicationContext.resources!!.displayMetrics!!.scaledDensity
            }
        }

        override fun onLowMemory() {}
    }
    private var authLogoutDialogActivity: String? = null
    protected lateinit var binding: VDB
    var point: Point? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being recreated: every tracked activity is
        // finished and MainActivity starts in a cleared task, which needs NEW_TASK because it is
        // launched from the application context; this instance still runs the rest of onCreate.
        if (savedInstanceState != null) {
            ActivitiesManager.finishAllActivity()
            val intent: Intent =
                Intent(AppManager.sApplicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            AppManager.sApplicationContext.startActivity(intent)
        }
        // When THEME_STYLE is 2, the decor view draws through a hardware layer whose paint has
        // zero saturation, so the whole window appears grey.
        if (AppManager.THEME_STYLE === 2) {
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0F) //0为灰色，1为彩色
            paint.colorFilter = ColorMatrixColorFilter(cm)
            window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
        setStatuBar()
        super.onCreate(savedInstanceState)
        ActivitiesManager.addActivity(this)
        // Runs before the layout is inflated so every view measures dp with the rewritten metrics.
        setCustomDensity(375) //以宽度为375进行适配修改
        // Must run before initView, since subclasses read binding and viewModel there.
        initBindingAndViewModel()
        initView(savedInstanceState)
        initData()
    }

    //获取activity的布局
    protected abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun getViewModel(): Class<BVM>?
    abstract fun getFragmentContentId(): Int
    abstract fun initData()
    /**
     * Overridable; the default gives white status and navigation bars with dark status icons and
     * fits content inside the system windows.
     */
    open fun setStatuBar() {
        val bar = ImmersionBar.with(this)
        bar.statusBarColor(R.color.white)
        bar.statusBarDarkFont(true) // 白色状态栏黑色字体
        bar.fitsSystemWindows(true)
        bar.navigationBarColor(R.color.white)
        bar.autoNavigationBarDarkModeEnable(true)
        bar.init()
    }

    // 初始化DataBinding和ViewModel方法
    private fun initBindingAndViewModel() {
        // With a layout id of 0 or less, binding stays uninitialized and any later read throws;
        // the same holds for viewModel when getViewModel returns null.
        if (getLayoutId() > 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId())
        }
        if (getViewModel() != null) {
            // Scoped to this activity, so the instance outlives configuration changes and is
            // shared with fragments that ask the activity's store.
            viewModel = ViewModelProvider(this).get(getViewModel()!!)
        }
    }

    /**
     * Android手机修改状态栏文字颜色方法(浅色状态栏)
     *
     * @param dark 是否设置浅色状态
     */
    private fun setAndroidNativeLightStatusBar(dark: Boolean) {
        if (dark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decor: View = binding.getRoot()
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else if (Build.VERSION.SDK_INT >= 21) {
                val decor: View = binding.getRoot()
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } else {
            val decor: View = binding.getRoot()
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Replaces whatever sits in the container without adding to the back stack;
     * commitAllowingStateLoss avoids the exception after state is saved, at the cost of the change
     * possibly not being restored.
     */
    fun openFragmentNoStack(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(getFragmentContentId(), fragment, fragment.javaClass.name)
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        ActivitiesManager.resetTopActivity(this)
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Removes the font-scale listener added on the first setCustomDensity call.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivitiesManager.finishActivity(this)
        AppManager.sApplicationContext.unregisterComponentCallbacks(componentCallbacks)
    }

    /**
     * Example: 1080 px wide with uiWidth 375 gives density 2.88 and densityDpi 460 (460.8
     * truncated); with original density 3.0 and scaled density 3.3, the scaled density becomes
     * 2.88 × 1.1 = 3.168, keeping the font ratio. Both application and activity metrics are
     * written so resources resolved through either context agree.
     */
    protected open fun setCustomDensity(uiWidth: Int) {
        val appDisplayMetrics: DisplayMetrics =
            AppManager.sApplicationContext.resources!!.displayMetrics
        if (sNoncompatDensity == 0f) {
            sNoncompatDensity = appDisplayMetrics.density
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity
            AppManager.sApplicationContext.registerComponentCallbacks(componentCallbacks)
        }
        //获取目标屏幕的密度信息
        val targetDensity: Float =
            1.0f * appDisplayMetrics.widthPixels / uiWidth //这里是获取设计图density的值
        val targetDensityDpi = (160 * targetDensity).toInt()
        Log.d(
            "test",
            "=====width===" + appDisplayMetrics.widthPixels + "=====height===" + appDisplayMetrics.heightPixels
        )
        val targetScaledDensity: Float =
            targetDensity * (sNoncompatScaledDensity / sNoncompatDensity)
        //更改了单位
        appDisplayMetrics.scaledDensity = targetScaledDensity
        appDisplayMetrics.density = targetDensity
        appDisplayMetrics.densityDpi = targetDensityDpi
        //最后更改Activity单位值
        val activityDisplayMetrics: DisplayMetrics = this.resources.displayMetrics
        activityDisplayMetrics.scaledDensity = targetScaledDensity
        activityDisplayMetrics.density = targetDensity
        activityDisplayMetrics.densityDpi = targetDensityDpi
    }

    /**
     * Reached only when no child view consumed the event; any finger-up on empty space hides the
     * soft keyboard.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                window.decorView.getWindowToken(),
                0
            ) //强制隐藏键盘
        }
        return super.onTouchEvent(event)
    }

    /**
     * Runs before children see the event, so each press stores its raw screen coordinates whatever
     * view handles it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getFingerPoint().x = ev.rawX.toInt()
            getFingerPoint().y = ev.rawY.toInt()
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Created on first use and then mutated in place, so a caller holding the returned Point sees
     * later presses too.
     */
    fun getFingerPoint(): Point {
        if (point == null) {
            point = Point()
        }
        return point!!
    }

    override fun onPause() {
        super.onPause()
        // Hands the pause to the Jzvd video player after the framework's own onPause.
        Jzvd.goOnPlayOnPause()
    }
}
