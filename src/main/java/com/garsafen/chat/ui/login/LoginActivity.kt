/*
 * Lets the user log in with, or bind, a phone number through either a code form or a one-tap form.
 * initView decides once whether this is a bind, because a user is already logged in, and whether
 * the one-tap form shows; it then wires the taps. On the code path, requestCode validates the
 * number and starts a 60-second countdown when the view model reports 0. login then requires the
 * agreement to be ticked and sends the number and code; one-tap instead hands its token to
 * oauthLogin. Phone and one-tap results both go through onLoginResult, while WeChat sign-in goes
 * straight to finishLoggedIn, which sets the result code and closes the screen.
 */
package com.garsafen.chat.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.chat.R
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.databinding.ActivityLoginBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.MOBILE_LOGIN_SUCCESS
import com.garsafen.chat.datasupply.MOBILE_LOGIN_SUCCESS_NO_EXTRAS
import com.garsafen.chat.datasupply.START_MOBILE_LOGIN_REQ_CODE
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.isSupportJGLogin
import com.garsafen.chat.datasupply.mobileOfJG
import com.garsafen.chat.ui.WebViewActivity
import com.talratra.guang.support.login.jg.JGLoginProxy

/**
 * 手机号登录: a verification code sent to the number logs the user in, or binds the number to the
 * signed-in user. Where the device supports one-tap sign-in, the device's number is offered first.
 * Success answers MOBILE_LOGIN_SUCCESS, or MOBILE_LOGIN_SUCCESS_NO_EXTRAS when started with
 * noExtras.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {

    /**
     * Picks which success result code finishLoggedIn sets.
     */
    private var noExtras = false
    // A signed-in user binds the number instead of logging in with it.
    private var isBind = false
    /**
     * Starts from the config's defaultSelectDeal, false when there is no config, and is flipped by
     * the box or its row; login and WeChat sign-in both stop while it is false.
     */
    private var agreeChecked = false
    /**
     * Kept so that a new countdown and onDestroy can cancel the running one.
     */
    private var codeTimer: CountDownTimer? = null

    companion object {
        private const val EXTRA_NO_EXTRAS = "extra_no_extras"
        private const val PHONE_LENGTH = 11
        private const val CODE_WAIT_MILLIS = 60 * 1000L

        fun start(context: Context?, noExtras: Boolean = false) {
            // A null context starts nothing. Only startForResult below gets the result back, under
            // START_MOBILE_LOGIN_REQ_CODE.
            context?.startActivity(Intent(context, LoginActivity::class.java).putExtra(EXTRA_NO_EXTRAS, noExtras))
        }

        fun startForResult(activity: Activity?, noExtras: Boolean = false) {
            activity?.startActivityForResult(
                Intent(activity, LoginActivity::class.java).putExtra(EXTRA_NO_EXTRAS, noExtras),
                START_MOBILE_LOGIN_REQ_CODE
            )
        }
    }

    override fun getLayoutId(): Int {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_login
    }

    override fun initView() {
        noExtras = intent.getBooleanExtra(EXTRA_NO_EXTRAS, false)
        isBind = GlobalConfig.checkIsLogin()
        agreeChecked = GlobalConfig.configBean?.defaultSelectDeal ?: false
        mDataBinding.agreeCheck = agreeChecked
        // One-tap shows only when logging in rather than binding, when the device supports it and
        // when it has a number to offer.
        mDataBinding.isOauth = !isBind && isSupportJGLogin && mobileOfJG.isNotEmpty()
        mDataBinding.tvPhone.text = mobileOfJG
        mDataBinding.tvTitle.text = if (isBind) "绑定手机号" else "手机号登录"
        mDataBinding.tvLogin.text = if (isBind) "绑定" else "登录"
        // WeChat sign-in is offered only for logging in.
        mDataBinding.llBottom.visibility = if (!isBind && GlobalConfig.showWXLogin()) View.VISIBLE else View.GONE
        mDataBinding.tvAgree.text = buildAgreementText()
        mDataBinding.tvAgree.movementMethod = LinkMovementMethod.getInstance()

        mDataBinding.ivBack.setOnClickListener { finish() }
        mDataBinding.viewAgree.setOnClickListener { toggleAgreement() }
        mDataBinding.cbAgree.setOnClickListener { toggleAgreement() }
        // Switches to the code form for the rest of this screen's life.
        mDataBinding.tvSwitchPhone.setOnClickListener { mDataBinding.isOauth = false }
        mDataBinding.tvGetVerify.setOnClickListener { requestCode(it) }
        mDataBinding.tvLogin.setOnClickListener { login(it) }
        mDataBinding.ivLoginWechat.setOnClickListener { wechatLogin(it) }
        // The loading cover takes the taps while a request runs.
        mDataBinding.frameLoading.setOnClickListener { }
    }

    private fun toggleAgreement() {
        agreeChecked = !agreeChecked
        mDataBinding.agreeCheck = agreeChecked
    }

    private fun mobile(): String = mDataBinding.etMobile.text.toString().trim()

    private fun checkMobile(mobile: String): Boolean {
        // Example: "12345678901" passes as 11 digits starting with 1; "+8612345678" fails because
        // it starts with a plus, which is neither 1 nor a digit.
        if (mobile.length != PHONE_LENGTH || !mobile.startsWith("1") || !mobile.all { it.isDigit() }) {
            ToastUtils.showShort("请输入正确的手机号")
            return false
        }
        return true
    }

    private fun requestCode(view: View) {
        // A tap that checkAntiShake reports as repeated is ignored.
        if (checkAntiShake(view.id)) return
        val mobile = mobile()
        if (!checkMobile(mobile)) return
        // Disabled while the request runs so no second code is asked for. A result other than 0
        // enables it again; 0 keeps it off until the countdown ends.
        mDataBinding.tvGetVerify.isEnabled = false
        mViewModel.getVerifyCode(mobile).observe(this) { result ->
            if (result == 0) {
                ToastUtils.showShort("验证码已发送")
                mDataBinding.etVerifyCode.requestFocus()
                startCodeCountdown()
            } else {
                mDataBinding.tvGetVerify.isEnabled = true
            }
        }
    }

    private fun startCodeCountdown() {
        // Cancelled first so two timers never write the button text.
        codeTimer?.cancel()
        codeTimer = object : CountDownTimer(CODE_WAIT_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 59,001 ms left shows 60s, and 58,400 ms shows 59s.
                mDataBinding.tvGetVerify.text = "${(millisUntilFinished + 999) / 1000}s后重新获取"
            }

            override fun onFinish() {
                mDataBinding.tvGetVerify.text = "重新获取"
                mDataBinding.tvGetVerify.isEnabled = true
            }
        }.start()
    }

    private fun login(view: View) {
        if (checkAntiShake(view.id)) return
        if (!agreeChecked) {
            ToastUtils.showShort("请先查看并同意协议")
            return
        }
        // isOauth is nullable in the binding; == true treats null as the code form.
        if (mDataBinding.isOauth == true) {
            oneTapLogin()
            return
        }
        val mobile = mobile()
        if (!checkMobile(mobile)) return
        val code = mDataBinding.etVerifyCode.text.toString().trim()
        if (code.isEmpty()) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        // The cover blocks taps until onLoginResult hides it.
        mDataBinding.frameLoading.visibility = View.VISIBLE
        val result = if (isBind) mViewModel.bindPhone(mobile, code) else mViewModel.loginOfMobile(mobile, code)
        result.observe(this) { onLoginResult(it) }
    }

    private fun oneTapLogin() {
        mDataBinding.frameLoading.visibility = View.VISIBLE
        // The callback may arrive off the main thread, so its handling is posted to it. A success
        // without a token counts as failure: the cover hides and the screen falls back to the code
        // form.
        JGLoginProxy.login(this, { success, _, msg ->
            runOnUiThread {
                if (success && !msg.isNullOrEmpty()) {
                    mViewModel.oauthLogin(msg).observe(this) { onLoginResult(it) }
                } else {
                    mDataBinding.frameLoading.visibility = View.GONE
                    ToastUtils.showShort("一键登录失败，请使用验证码登录")
                    mDataBinding.isOauth = false
                }
            }
        }, true)
    }

    private fun wechatLogin(view: View) {
        if (checkAntiShake(view.id)) return
        if (!agreeChecked) {
            ToastUtils.showShort("请先查看并同意协议")
            return
        }
        // wxLogin reports 0 once the user is cached.
        UserInfoManage.wxLogin(this) { result ->
            if (result == 0) finishLoggedIn("登录成功")
        }
    }

    /**
     * A null user means the request failed; the model has already said why.
     */
    private fun onLoginResult(user: UserBean?) {
        mDataBinding.frameLoading.visibility = View.GONE
        // The cover is hidden for both outcomes, before the null check.
        user ?: return
        UserInfoManage.cacheUserInfo(user)
        // The personas follow the account now signed in.
        UserInfoManage.getKeyboardInfo()
        TrackUtil.onEvent("sign_in", "phone_success")
        finishLoggedIn(if (isBind) "绑定成功" else "登录成功")
    }

    private fun finishLoggedIn(toast: String) {
        ToastUtils.showShort(toast)
        // Only when GlobalConfig.checkHasFeature() is true is key_mm_kv_complete_set_info stored
        // as true; otherwise it is left as it was.
        if (GlobalConfig.checkHasFeature()) {
            MMKVUtil.setInformation("key_mm_kv_complete_set_info", true)
        }
        // Only a caller that used startForResult reads this code.
        setResult(if (noExtras) MOBILE_LOGIN_SUCCESS_NO_EXTRAS else MOBILE_LOGIN_SUCCESS)
        finish()
    }

    private fun buildAgreementText(): SpannableString {
        val content = getString(R.string.str_login_dialog_deal)
        val text = SpannableString(content)
        listOf(
            "《用户协议》" to GlobalConfig.getUserAgreementUrl(),
            "《隐私政策》" to GlobalConfig.getPrivacyAgreement()
        ).forEach { (label, url) ->
            val start = content.indexOf(label)
            // A label missing from the string gets no link; the other label is still linked.
            if (start == -1) return@forEach
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page title is the label without its book-title brackets.
                    WebViewActivity.start(this@LoginActivity, label.trim('《', '》'), url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.user_agreement_color)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            }, start, start + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    override fun onDestroy() {
        // Cancelled so that ticks do not write to the views after destroy.
        codeTimer?.cancel()
        super.onDestroy()
    }
}
