/*
 * Shows a withdrawal explanation screen. It underlines the protocol label, loads a web page into
 * the WebView, and reveals the bottom bar through a handler message sent one second after the view
 * is set up. Tapping the agreement row toggles a flag that enables or disables the next button.
 * Next opens a WithdrawDailog: a success result starts the phone-input screen and records this
 * activity in ActivitiesAdd, while a fail result finishes this activity and calls
 * ActivitiesAdd.finishAllActivity.
 */
package ai.talbevan.haike.ui.withdraw

import ai.talbevan.haike.R
import ai.talbevan.haike.base.presenter.NullPresenter
import ai.talbevan.haike.base.view.BaseActivity
import ai.talbevan.haike.base.view.NullView
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.aliyun.svideo.editor.util.ActivitiesAdd
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WithDrawActivity : BaseActivity<NullPresenter>(), NullView {

    override fun createPresenter(): NullPresenter = NullPresenter()

    override fun initData() {
    }

    override fun setListener() {
    }

    override fun getRootView(): Int {
        return R.layout.activity_withdraw_explain
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Assigning rather than OR-ing replaces every other flag on the label's paint, so
        // underline is the only one left set.
        findViewById<TextView>(R.id.tv_protocol).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<WebView>(R.id.webview_withdraw).apply {
            val url = "https://www.portal.example/video_cancellation.html"
            loadUrl(url)
            // The analytics helper receives the same URL as the real load, so a change to the URL
            // has to reach both calls.
            SensorsDataAutoTrackHelper.loadUrl2(this, url)
        }
        // The message what value 0 carries no meaning, because the handler reacts to any message
        // the same way; the bar appears about 1000 ms after initView.
        mHandler.sendEmptyMessageDelayed(0, 1000)
    }

    /**
     * Starts false, and each tap on the protocol row flips it, so the first tap sets it true.
     */
    var agreement = false

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there and can touch views.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            findViewById<LinearLayout>(R.id.lin_bottom).visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.img_back, R.id.tv_cancel, R.id.ll_protocol_privacy, R.id.tv_next)
    fun click(view: View) {
        when (view.id) {
            R.id.img_back, R.id.tv_cancel -> {
                finish()
            }
            R.id.ll_protocol_privacy -> {
                protocol()
            }
            R.id.tv_next -> {
                withDrawDialog()
            }
        }
    }

    private fun withDrawDialog() {
        val dailog = WithdrawDailog(this)
        dailog.show()
        dailog.setOnResult(object : IResult {
            // This activity is kept and recorded in ActivitiesAdd rather than finished, so it
            // stays under the phone-input screen.
            override fun sucess() {
                startActivity(Intent(this@WithDrawActivity, WithDrawInputPhoneActivity::class.java))
                ActivitiesAdd.addActivity(this@WithDrawActivity)
            }

            override fun fail() {
                finish()
                ActivitiesAdd.finishAllActivity()
            }
        })
    }

    private fun protocol() {
        // For example, if the flag is false, a tap makes it true, shows the agreement icon, gives
        // next the blue shape and enables it; a second tap restores the grey shape and disables
        // next.
        agreement = !agreement
        if (agreement) {
            findViewById<ImageView>(R.id.iv_agreement).setImageDrawable(resources.getDrawable(R.mipmap.agreement))
            findViewById<TextView>(R.id.tv_next).setBackgroundDrawable(resources.getDrawable(R.drawable.shape_2_44a8fe))
            findViewById<TextView>(R.id.tv_next).isEnabled = true
        } else {
            findViewById<ImageView>(R.id.iv_agreement).setImageDrawable(resources.getDrawable(R.drawable.bg_agreement))
            findViewById<TextView>(R.id.tv_next).setBackgroundDrawable(resources.getDrawable(R.drawable.shape2_d8d8d8))
            findViewById<TextView>(R.id.tv_next).isEnabled = false
        }
    }

}
