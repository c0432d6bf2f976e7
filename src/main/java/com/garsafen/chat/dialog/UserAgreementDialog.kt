/*
 * Asks the user to accept the user agreement and privacy policy. The companion show creates the
 * dialog for a live activity and passes only the accept callback. initView logs a show event,
 * wires both buttons and fills tvDeal with text in which the two bracketed titles are clickable
 * spans, each opening its own web page. Accepting calls the callback and then dismisses the
 * dialog; declining dismisses it and finishes the host activity.
 */
package com.garsafen.chat.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.getAppName
import com.garsafen.chat.R
import com.garsafen.chat.databinding.DialogUserAgreementBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.ui.WebViewActivity

class UserAgreementDialog : AbstractFragmentDialog<DialogUserAgreementBinding>(false, false) {
    private val layoutResId: Int = R.layout.dialog_user_agreement
    var btnSureListener: () -> Unit = {}
    var btmCancelListener: () -> Unit = {}

    override val layoutId: Int get() = layoutResId

    private fun onSureClick(view: View) {
        // The callback runs before the dismiss here, the reverse of the order used in
        // UnpaidDialog.
        btnSureListener.invoke()
        disMissDialog()
    }

    private fun onCancelClick(view: View) {
        disMissDialog()
        // Declining closes the whole host activity, not just the dialog; if activity is null, only
        // the dismiss happens.
        activity?.finish()
    }

    companion object {
        fun show(activity: FragmentActivity?, btnSureListener: () -> Unit) {
            activity?.let {
                if (!it.isFinishing) {
                    val dialog = UserAgreementDialog()
                    dialog.btnSureListener = btnSureListener
                    dialog.show(it.supportFragmentManager, "userAgreementDialog")
                }
            }
        }
    }

    override fun initView() {
        TrackUtil.traceDealDialog("agreement_dialog", "agreement_dialog_show")
        mDataBinding?.run {
            tvBtnNo.setOnClickListener(this@UserAgreementDialog::onCancelClick)
            tvBtn.setOnClickListener(this@UserAgreementDialog::onSureClick)
            // The span clicks reach their handlers only because the next line sets
            // LinkMovementMethod on tvDeal.
            tvDeal.text = buildAgreementText()
            tvDeal.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun buildAgreementText(): SpannableString {
        // Both placeholders in the agreement string receive the app name.
        val agreement = getString(R.string.str_user_agreement, getAppName(), getAppName())
        val userAgreement = "《用户协议》"
        val privacyPolicy = "《隐私政策》"
        // Each span covers the first match of its title, so the string resource must contain both
        // bracketed titles exactly as written here.
        val userAgreementIndex = agreement.indexOf(userAgreement)
        val privacyPolicyIndex = agreement.indexOf(privacyPolicy)
        val str = SpannableString(agreement)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the title out of the
        // clickable range.
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(context, "用户协议", GlobalConfig.getUserAgreementUrl())
                // Clears the highlight drawn over the pressed span after the click.
                mDataBinding?.tvDeal?.highlightColor = Color.TRANSPARENT
            }

            override fun updateDrawState(paint: TextPaint) {
                // Replaces the default link look with user_agreement_color and bold text, and
                // removes the underline ClickableSpan would otherwise draw.
                paint.color = resources.getColor(R.color.user_agreement_color)
                paint.isFakeBoldText = true
                paint.isUnderlineText = false
            }
        }, userAgreementIndex, userAgreementIndex + userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Same styling as the first span, but this one opens the privacy policy page.
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(context, "隐私政策", GlobalConfig.getPrivacyAgreement())
                mDataBinding?.tvDeal?.highlightColor = Color.TRANSPARENT
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.color = resources.getColor(R.color.user_agreement_color)
                paint.isFakeBoldText = true
                paint.isUnderlineText = false
            }
        }, privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return str
    }
}
