/*
 * Runs account cancellation through phone verification. initView either fills the phone field from
 * stored login info, masked and locked, or leaves it editable, and a text watcher restyles the
 * confirm button as the text changes. Confirm opens a captcha dialog; a successful captcha result
 * makes the presenter request an SMS code, the presenter's success callback opens
 * VerifyCodeFragment, and a six-character code is sent to requestWithDraw. On withDrawSucc the
 * stored tokens and user data are cleared, IM and analytics are logged out, refresh events are
 * posted and MainActivity is restarted. The chosen country code lives in a companion field shared
 * by every instance, which defaults to "86".
 */
package ai.talbevan.haike.ui.withdraw

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.AddressBaseResponse
import ai.talbevan.haike.bean.AddressDictionaryBean
import ai.talbevan.haike.base.view.BaseActivity
import ai.talbevan.haike.event.RedRefreshEvent
import ai.talbevan.haike.event.RefreshJMLoginEvent
import ai.talbevan.haike.event.RefreshLoginInfoEvent
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager
import ai.talbevan.haike.ui.main.MainActivity
import ai.talbevan.haike.ui.my.MyInfoManager
import ai.talbevan.haike.ui.register.VerifyCodeFragment
import ai.talbevan.haike.utils.ActivitiesManager
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.utils.UIUtils
import ai.talbevan.haike.utils.UserPersist
import ai.talbevan.haike.widget.CountryPop
import ai.talbevan.haike.widget.MyFontTextView
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import butterknife.ButterKnife
import butterknife.OnClick
import com.lzy.okgo.model.Response
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener
import io.rong.imkit.RongIM
import kotlinx.android.synthetic.main.act_withdraw_inputphone.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class WithDrawInputPhoneActivity : BaseActivity<WithDrawPresenter>(), WithDrawView {

    /**
     * Built only after the first successful country fetch and reused after that, so the list is
     * fetched at most once per activity instance.
     */
    private var countryPop: CountryPop? = null
    /**
     * Time of the last accepted captcha success, used to drop success callbacks that arrive within
     * 2000 ms of it.
     */
    private var preTimeMillis: Long = 0
    /**
     * Assigned once a code request succeeds; the failure callbacks reset its input.
     */
    var verifyCodeFragment: VerifyCodeFragment? = null

    override fun createPresenter(): WithDrawPresenter {
        return WithDrawPresenter()
    }

    override fun initData() {

    }

    override fun getRootView(): Int {
        return R.layout.act_withdraw_inputphone
    }

    override fun requestVerifyCodeSuccess(phoneNum: String?, countryCode: String?, type: String?) {
        showVerifyCodeFragment(phoneNum, countryCode, type)
    }

    /**
     * The safe call skips resetEdit when no code fragment has been shown yet, for example when the
     * first request fails.
     */
    override fun requestVerifyCodeFail(msg: String?) {
        UIUtils.showToast(msg!!)
        verifyCodeFragment?.resetEdit()
    }

    /**
     * Once cancellation succeeds, the local session is torn down.
     */
    override fun withDrawSucc() {
        logout()
    }

    override fun withDrawFail(msg: String?) {
        UIUtils.showToast(msg!!)
        verifyCodeFragment!!.resetEdit()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ButterKnife.bind(this)
        // With a stored phone, the field shows the masked number from StrUtils.setStarMyPhone and
        // cannot be edited. The shared countryCode is also overwritten from login info, replacing
        // any earlier pick; commitPhone's listener later sees the "*" and swaps in the real
        // number.
        if (MyInfoManager.getUgcLoginInfo() != null && StrUtils.isNotNull(MyInfoManager.getUgcLoginInfo().phone)) {
            et_register_phone.setText(StrUtils.setStarMyPhone())
            tv_register_country.text = ""
            countryCode = StrUtils.setStrText(MyInfoManager.getUgcLoginInfo().countryCode)
            tv_register_country_code.text = "+" + countryCode
            tv_register_country.isClickable = false
            et_register_phone.isEnabled = false
            et_register_phone.setTextColor(resources.getColor(R.color.a9B9998))

        } else {
            tv_register_country.isClickable = true
            et_register_phone.isEnabled = true
            et_register_phone.setTextColor(resources.getColor(R.color.black))

        }
        // Sets the button style for the initial text; for empty text it uses a different grey
        // shape from the one the watcher applies later.
        if (StrUtils.isNotNull(et_register_phone.text.toString())) {
            tv_register_ok.background = resources.getDrawable(R.drawable.shape_login_bg)
            tv_register_ok.setTextColor(resources.getColor(R.color.white))
        } else {
            tv_register_ok.background = resources.getDrawable(R.drawable.shape4_d8d8d8)
            tv_register_ok.setTextColor(resources.getColor(R.color.a9B9998))
        }
    }

    override fun setListener() {
        // Only afterTextChanged acts, restyling the button by whether StrUtils.isNotNull accepts
        // the text; the button stays clickable either way, so commitPhone checks for emptiness on
        // its own.
        et_register_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (StrUtils.isNotNull(et_register_phone.text.toString())) {
                    tv_register_ok.background = resources.getDrawable(R.drawable.shape_login_bg)
                    tv_register_ok.setTextColor(resources.getColor(R.color.white))
                } else {
                    tv_register_ok.background = resources.getDrawable(R.drawable.shape_f6f7fb)
                    tv_register_ok.setTextColor(resources.getColor(R.color.a9B9998))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }


    @OnClick(R.id.iv_register_back, R.id.tv_register_country_code, R.id.tv_register_ok)
    fun click(view: View) {
        when (view.id) {
            R.id.iv_register_back -> {
                finish()
            }
            R.id.tv_register_country_code -> {
                getCountryCode()
            }
            R.id.tv_register_ok -> {
                commitPhone()
            }
        }
    }


    /**
     * If the fetch fails, countryPop stays null, so the next tap on the code label tries again.
     */
    fun getCountryCode() {
        if (countryPop == null) {
            RequestDataManager.getCountry(this@WithDrawInputPhoneActivity, object : OkGoJsonCallback<AddressBaseResponse>() {
                override fun dataSuccess(response: Response<AddressBaseResponse>?) {
                    val dictionaryBeans = response?.body()?.data
                    val addressData: List<AddressDictionaryBean> = dictionaryBeans!!
                    // Picking an item copies that country's display name and phone code into the
                    // labels and into the shared countryCode, then dismisses the popup.
                    countryPop = CountryPop(this@WithDrawInputPhoneActivity, CountryPop.OnPopItemClickListener { view, position ->
                        if (addressData != null && !addressData.isNullOrEmpty()) {
                            if (addressData[position] != null) {
                                val bean = addressData[position]
                                tv_register_country.text = bean.getCountryCnName()
                                countryCode = bean.phoneCode
                                tv_register_country_code.text = "+" + bean.phoneCode
                            }
                        }
                        if (countryPop != null) {
                            countryPop!!.dismiss()
                        }
                    }, this@WithDrawInputPhoneActivity.ll_main, addressData)
                    countryPop!!.showAtLocation(this@WithDrawInputPhoneActivity.fl_root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }

                override fun dataError(response: Response<AddressBaseResponse>) {
                    // getCountryFail has an empty body, so a failed fetch gives the user no
                    // feedback.
                    this@WithDrawInputPhoneActivity.getCountryFail()
                }

            })
        } else {
            countryPop!!.showAtLocation(fl_root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }

    }

    fun getCountryFail() {

    }

    override fun goActivityAndFinish(act: Class<*>?) {
        startActivity(Intent(this@WithDrawInputPhoneActivity, act))
        finish()
        countryPop!!.showAtLocation(fl_root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }


    fun commitPhone() {
        // Trimming strips every leading and trailing character at or below space, so input made
        // only of whitespace counts as empty and shows the prompt toast.
        val phoneNum = et_register_phone.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(phoneNum)) {
            UIUtils.showToast("请输入手机号")
        } else {
            // UIUtils.isFastClick filters out rapid repeat taps so they do not stack several
            // captcha dialogs.
            if (!UIUtils.isFastClick()) {
                val tCaptchaDialog = TCaptchaDialog(this, "YOUR_CAPTCHA_APP_ID", listener, null)
                tCaptchaDialog.show()
            }
        }
    }

    /**
     * The parse needs ret, ticket and randstr; if any is missing a JSONException is caught and
     * nothing happens, and a non-zero ret is ignored. For example, success callbacks at t=0 and
     * t=1500 ms lead to one code request, but a third at t=2100 ms is accepted.
     */
    var listener: TCaptchaVerifyListener = TCaptchaVerifyListener { jsonObject ->
        try {
            val ret = jsonObject.getInt("ret")
            val ticket = jsonObject.getString("ticket")
            val randstr = jsonObject.getString("randstr")
            when (ret) {
                0 -> { // 验证成功
                    // ignore repeated callbacks within 2 seconds
                    if (System.currentTimeMillis() - preTimeMillis < 2000) {
                        return@TCaptchaVerifyListener
                    }
                    preTimeMillis = System.currentTimeMillis()
                    val phoneNum = et_register_phone.text.toString().trim { it <= ' ' }
                    var phoneStr = phoneNum
                    // A masked field means the number came from login info, so the stored real
                    // phone is sent instead of the asterisk text.
                    if (phoneNum.contains("*")) {
                        phoneStr = MyInfoManager.getUgcLoginInfo().phone
                    }
                    // countryCode at this point is the default 86, the value from login info, or
                    // the value picked in the popup; the type is always "login".
                    mPresenter!!.requestVerifyCode(ticket, randstr, phoneStr, countryCode, "login")
                    UIUtils.hideKeyboard(et_register_phone)
                }
                else -> {
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun showVerifyCodeFragment(phoneNum: String?, countryCode: String?, type: String?) {
        // The fragment hands back the entered code; only a code of exactly six characters reaches
        // requestWithDraw, together with the phone number the presenter returned. For example,
        // "12345" gives a toast and clears the input.
        verifyCodeFragment = VerifyCodeFragment.newInstance(phoneNum, VerifyCodeFragment.InputOverListener {
            if (it.length == 6) {
                mPresenter?.requestWithDraw(phoneNum, it)
            } else {
                UIUtils.showToastLong("请输入正确的验证码")
                verifyCodeFragment!!.resetEdit()
            }
        })
        if (verifyCodeFragment != null) verifyCodeFragment!!.show(supportFragmentManager, "verify_code")

    }

    // 注销
    private fun logout() {
        // Local credentials and user objects are cleared and the IM session is closed before the
        // presenter is asked for a temporary token.
        MyInfoManager.setNowToken(null)
        MyInfoManager.setUserInfo(null)
        UserPersist.saveIMToken("")
        MyInfoManager.setUgcToken(null)
        MyInfoManager.setUgcLoginInfo(null)
        RongIM.getInstance().logout()
        finish()
        mPresenter?.loginTemporaryToken()
        MyInfoManager.setMyInfo(null)
        // Tells subscribers that login info is gone and clears the unread badges for system,
        // comment and like messages.
        EventBus.getDefault().post(RefreshLoginInfoEvent(null))
        EventBus.getDefault().post(RedRefreshEvent(RedRefreshEvent.TYPE_SYS, false))
        EventBus.getDefault().post(RedRefreshEvent(RedRefreshEvent.TYPE_COMMENT, false))
        EventBus.getDefault().post(RedRefreshEvent(RedRefreshEvent.TYPE_LIKE, false))
        EventBus.getDefault().post(RefreshJMLoginEvent(0))
        // Tracked activities are closed before MainActivity starts, so MainActivity comes up fresh
        // on top of the cleared stack.
        ActivitiesManager.finishAllActivity()
        startActivity(Intent(mContext, MainActivity::class.java))
        SensorsDataAPI.sharedInstance().logout()
    }

    companion object {
        const val PERMISSION_REQUEST_CODE = 1001
        /**
         * Being a companion var, the value lasts for the whole process, so a country picked on one
         * visit carries into the next unless initView replaces it from login info.
         */
        var countryCode: String? = "86"
    }

}
