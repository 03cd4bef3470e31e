/*
 * Shows a centered confirmation dialog with hard-coded Chinese texts warning that the account will
 * be cancelled and its data cleared. The constructor inflates and wires the view through initView,
 * so texts, background and window position are in place before show is called. A click on
 * tv_giveup calls IResult.fail and dismisses. A click on tv_appeal calls IResult.sucess, then
 * dismisses. The callback comes from setOnResult and should be set before the user can click.
 */
package ai.talbevan.haike.ui.withdraw

import ai.talbevan.haike.R
import ai.talbevan.haike.utils.StatusBarUtil
import ai.talbevan.haike.widget.textalign.JustTextView
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zenderio.android.support.lib.extention.color
import com.zenderio.android.support.lib.extention.createShapeDrawable
import com.zenderio.android.support.lib.extention.dp2px

class WithdrawDailog(val mContext: Context) : Dialog(mContext, R.style.dialog_update) {
    /**
     * Stays null until setOnResult is called; every use is a safe call, so without a callback a
     * click only dismisses the dialog.
     */
    private var iResult: IResult? = null

    init {
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    private fun initView() {

        var view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_withdraw, null)

        setContentView(view)

        // Binding has to follow inflation so the @OnClick method below is attached to tv_giveup
        // and tv_appeal inside this view.
        ButterKnife.bind(this, view)

        val shapeDrawable = mContext.createShapeDrawable(mContext.dp2px(2f), mContext.color(R.color.white))
        view.findViewById<RelativeLayout>(R.id.rk_background).background = shapeDrawable
        setCanceledOnTouchOutside(true)

        setCancelable(true)


        view.findViewById<TextView>(R.id.tv_title).text = "注销账号提示"
        view.findViewById<JustTextView>(R.id.tv_appeal_message).text = "账号注销操作提交成功后，当前账号将完成注销，账号信息及数据将被清空！"


        view.findViewById<TextView>(R.id.tv_appeal).text = "确认注销"
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        // Offsets the centered window by minus half the status bar height. For example, a 48px
        // status bar gives y = -24.
        lp.y = (-(StatusBarUtil.getStatusBarHeight(mContext) / 2))
        dialogWindow.attributes = lp
        dialogWindow.setGravity(Gravity.CENTER)


    }


    @OnClick(R.id.tv_giveup, R.id.tv_appeal)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_giveup -> backMineFragment()
            R.id.tv_appeal -> {
                intentProtocolActivity()
                dismiss()
            }
            else -> {}
        }
        // Runs after either branch, so every click on the two bound views is reported to Sensors
        // Data.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private fun backMineFragment() {

        iResult?.fail()

        dismiss()
    }

    private fun intentProtocolActivity() {
        iResult?.sucess()

    }

    fun setOnResult(iResult: IResult?) {
        this.iResult = iResult
    }


}
