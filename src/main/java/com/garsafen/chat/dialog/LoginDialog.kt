/*
 * Shows a bottom-sliding login chooser with WeChat and phone login behind an agreement checkbox.
 * show() creates the fragment, copies the title and callbacks onto it and returns it, or returns
 * null when no usable activity exists. initView() reads GlobalConfig to set the checkbox default
 * and to pick which buttons appear, then wires every click. A login tap reaches btnSureListener
 * only while dealChecked is true. Closing through the close icon or the back key removes the
 * stored start-page parameters.
 */
package com.garsafen.chat.dialog

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.dialog.FragmentDialogAnimType
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.getAppName
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.databinding.DialogLoginBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.ui.WebViewActivity

class LoginDialog : AbstractFragmentDialog<DialogLoginBinding>(
    isCancelable = true,
    isCanceledOnTouchOutside = false
) {

    companion object {
        fun show(
            activity: FragmentActivity?,
            title: String? = null,
            btnCancelListener: (() -> Unit)? = null,
            btnSureListener: (Int) -> Unit
        ): LoginDialog? {
            if (activity == null || activity.isFinishing) return null
            val fragment = LoginDialog()
            fragment.title = title
            fragment.btnSureListener = btnSureListener
            fragment.btnCancelListener = btnCancelListener
            fragment.show(activity.supportFragmentManager, "loginDialog")
            return fragment
        }
    }

    /**
     * When null, the title falls back to the string resource formatted with the app name.
     */
    private var title: String? = null
    var btnCancelListener: (() -> Unit)? = null

    // Called with the chosen login type: 0 for WeChat, 1 for phone
    var btnSureListener: (Int) -> Unit = {}

    /**
     * Holds the checkbox state; the binding's checked flag mirrors it and is changed together with
     * it in onDealCheckClick.
     */
    private var dealChecked = false

    override val layoutId: Int = R.layout.dialog_login

    override var animType: FragmentDialogAnimType = FragmentDialogAnimType.BOTTOM_IN

    override fun initView() {
        val configBean = GlobalConfig.getConfigBean()
        // The box starts ticked only when config asks for it; a missing config bean leaves it
        // unticked.
        dealChecked = configBean?.defaultSelectDeal ?: false
        TrackUtil.onEvent("agreement_dialog", "agreement_dialog_show")
        mDataBinding?.let {
            val showWechatLogin = GlobalConfig.showWXLogin()
            it.showWXLogin = showWechatLogin
            // Phone login is shown by default when the config bean or its flag is absent.
            val showPhoneLogin = GlobalConfig.getConfigBean()?.showPhoneLogin ?: true
            it.showPhoneLogin = showPhoneLogin
            // Keeps at least one login button: if config hides both, WeChat is forced visible.
            if (!showWechatLogin && !showPhoneLogin) {
                it.showWXLogin = true
            }
            it.tvTitle.text =
                title ?: getString(R.string.str_login_dialog_title, getAppName())
            it.ivClose.setOnClickListener { _ -> onCloseClick() }
            it.flWxLogin.setOnClickListener { view -> onWechatLoginClick(view) }
            it.flPhoneLogin.setOnClickListener { view -> onPhoneLoginClick(view) }
            it.checked = dealChecked
            // Here `it` is still the binding from the outer let, because the click lambda names
            // its own parameter view.
            it.vwDeal.setOnClickListener { view -> onDealCheckClick(it, view) }
            it.tvDeal.text = buildDealSpan()
            it.tvDeal.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun onCloseClick() {
        disMissDialog()
        btnCancelListener?.invoke()
        // The parameters are cleared after the callback runs, so btnCancelListener can still read
        // them.
        clearStartPageParams()
    }

    /**
     * The stored parameters are cleared on any back-key event, whatever its action, and the base
     * handler then decides whether the key is consumed.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearStartPageParams()
        }
        return super.onKey(dialog, keyCode, event)
    }

    private fun clearStartPageParams() {
        MMKVUtil.remove("key_start_page_params")
    }

    private fun onDealCheckClick(dataBinding: DialogLoginBinding, view: View) {
        dealChecked = !dealChecked
        dataBinding.checked = dealChecked
    }

    private fun onWechatLoginClick(view: View) {
        // Taps that checkAntiShake flags for this view id return before tracking or the agreement
        // check.
        if (checkAntiShake(view.id)) return
        TrackUtil.onEvent("sign_in", "wechat_button")
        // Without agreement the tap is still tracked, but only a toast appears and the dialog
        // stays open.
        if (!dealChecked) {
            ToastUtils.showShort("请先查看并同意协议")
            return
        }
        // Passes 0 and then dismisses, the reverse of the order used in onCloseClick.
        btnSureListener.invoke(0)
        disMissDialog()
    }

    private fun onPhoneLoginClick(view: View) {
        if (checkAntiShake(view.id)) return
        TrackUtil.onEvent("sign_in", "phone_button")
        if (!dealChecked) {
            ToastUtils.showShort("请先查看并同意协议")
            return
        }
        // Passes 1 for phone login, again before dismissing.
        btnSureListener.invoke(1)
        disMissDialog()
    }

    private fun buildDealSpan(): SpannableString {
        val content = getString(R.string.str_login_dialog_deal)
        val userAgreement = "《用户协议》"
        val privacyAgreement = "《隐私政策》"
        val textStart1 = content.indexOf(userAgreement)
        val textEnd1 = textStart1 + userAgreement.length
        val textStart2 = content.indexOf(privacyAgreement)
        val textEnd2 = textStart2 + privacyAgreement.length
        val ss = SpannableString(content)
        // Each span is added only when its title is found, since indexOf gives -1 otherwise; e.g.
        // a six-character title at index 8 spans [8,14).
        if (textStart1 != -1) {
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        getContext(),
                        "用户协议",
                        getUserAgreementUrl()
                    )
                    // A transparent highlight removes the tap highlight that is left on the
                    // pressed span.
                    mDataBinding?.tvDeal?.highlightColor = 0x00000000
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Same styling as the other span: custom colour, fake bold and no underline,
                    // overriding the default link look.
                    ds.color = resources.getColor(R.color.user_agreement_color)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            }, textStart1, textEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (textStart2 != -1) {
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        getContext(),
                        "隐私政策",
                        getPrivacyAgreementUrl()
                    )
                    mDataBinding?.tvDeal?.highlightColor = 0x00000000
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.user_agreement_color)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            }, textStart2, textEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    /**
     * The address stored in MMKV wins; a null or empty value falls back to a fixed agreement
     * address.
     */
    private fun getUserAgreementUrl(): String {
        val userAgreement = MMKVUtil.getInformation("key_mm_kv_user_agreement", "")
        return if (userAgreement.isNullOrEmpty()) {
            "https://commerce.example/scenead-frontend/agreement?type=2&prdId=1510357&channel=62"
        } else {
            userAgreement ?: ""
        }
    }

    /**
     * Same lookup as getUserAgreementUrl, with the privacy key and its own fallback address.
     */
    private fun getPrivacyAgreementUrl(): String {
        val privacyAgreement = MMKVUtil.getInformation("key_mm_kv_privacy_agreement", "")
        return if (privacyAgreement.isNullOrEmpty()) {
            "https://commerce.example/scenead-frontend/agreement?type=1&prdId=1510357&channel=62"
        } else {
            privacyAgreement ?: ""
        }
    }
}
