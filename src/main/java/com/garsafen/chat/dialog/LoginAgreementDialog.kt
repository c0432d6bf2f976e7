/*
 * Shows a modal agreement prompt with two tappable agreement titles in its body text and two
 * buttons. The companion show() creates the fragment, stores the callbacks on it and hands it to
 * the activity's fragment manager. initView() later wires the text and the buttons. A title tap
 * opens WebViewActivity with an address read from MMKV or a built-in fallback, while each button
 * dismisses the dialog and then runs its callback.
 */
package com.garsafen.chat.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.databinding.DialogLoginAgreementBinding
import com.garsafen.chat.ui.WebViewActivity

/**
 * Both cancel flags are false, so back presses and outside taps never close it; only the two
 * buttons dismiss it.
 */
class LoginAgreementDialog : AbstractFragmentDialog<DialogLoginAgreementBinding>(
    isCancelable = false,
    isCanceledOnTouchOutside = false
) {

    companion object {
        fun show(
            activity: FragmentActivity?,
            btnCancelListener: (() -> Unit)? = null,
            btnSureListener: () -> Unit
        ) {
            // For a null or finishing activity nothing is shown, so neither callback can ever
            // fire.
            if (activity == null || activity.isFinishing) return
            val fragment = LoginAgreementDialog()
            fragment.btnSureListener = btnSureListener
            fragment.btnCancelListener = btnCancelListener
            fragment.show(activity.supportFragmentManager, "LoginAgreementDialog")
        }
    }

    var btnCancelListener: (() -> Unit)? = null
    /**
     * Defaults to a no-op lambda, so invoke() needs no null check.
     */
    var btnSureListener: () -> Unit = {}

    override val layoutId: Int = R.layout.dialog_login_agreement

    override fun initView() {
        mDataBinding?.let {
            it.tvDeal.text = buildAgreementSpan()
            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
            // spans are drawn but ignore taps.
            it.tvDeal.movementMethod = LinkMovementMethod.getInstance()

            it.tvBtn.setOnClickListener { onSureClick() }
            it.tvBtnNo.setOnClickListener { onCancelClick() }
        }
    }

    private fun onSureClick() {
        // Dismisses first and then runs the callback; onCancelClick keeps the same order.
        disMissDialog()
        btnSureListener.invoke()
    }

    private fun onCancelClick() {
        disMissDialog()
        btnCancelListener?.invoke()
    }

    /**
     * Offsets come from indexOf on the string resource, so the resource text must contain both
     * bracketed titles; the end is start plus title length, e.g. a six-character title at index 10
     * spans [10,16).
     */
    private fun buildAgreementSpan(): SpannableString {
        val content = getString(R.string.str_login_dialog_agree_content)
        val userAgreement = "《用户协议》"
        val privacyAgreement = "《隐私协议》"

        val textStart1 = content.indexOf(userAgreement)
        val textEnd1 = textStart1 + userAgreement.length
        val textStart2 = content.indexOf(privacyAgreement)
        val textEnd2 = textStart2 + privacyAgreement.length
        val ss = SpannableString(content).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        getActivity(),
                        "用户协议",
                        getUserAgreementUrl()
                    )
                    // A fully transparent highlight hides the tap highlight that
                    // LinkMovementMethod draws over the pressed span.
                    mDataBinding?.tvDeal?.highlightColor = 0x00000000
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Replaces the default link look with a custom colour and fake bold, and
                    // removes the underline.
                    ds.color = resources.getColor(R.color.user_agreement_color)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }

            }, textStart1, textEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        getActivity(),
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
     * The address stored under this MMKV key wins; a null or empty value falls back to a fixed
     * address, and the elvis only satisfies the nullable type.
     */
    private fun getUserAgreementUrl(): String {
        val userAgreement = MMKVUtil.getInformation("key_mm_kv_user_agreement", "")
        return if (userAgreement.isNullOrEmpty()) {
            "https://commerce.example/scenead-frontend/agreement?type=2&prdId=1510357&channel=62"
        } else {
            userAgreement ?: ""
        }
    }

    private fun getPrivacyAgreementUrl(): String {
        val privacyAgreement = MMKVUtil.getInformation("key_mm_kv_privacy_agreement", "")
        return if (privacyAgreement.isNullOrEmpty()) {
            "https://commerce.example/scenead-frontend/agreement?type=1&prdId=1510357&channel=62"
        } else {
            privacyAgreement ?: ""
        }
    }
}
