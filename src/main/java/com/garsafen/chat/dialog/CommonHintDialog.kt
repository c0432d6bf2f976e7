/*
 * A general confirm/cancel dialog. show() stores the texts, alignment, HTML flag and both
 * callbacks in fields, then shows the fragment. initView() later copies the title, hint and button
 * texts into binding variables, styles the description and wires up both buttons. Each button
 * dismisses the dialog first and then calls its callback. The description is hidden when it equals
 * the title, so passing the same string for both gives a title-only dialog.
 */
package com.garsafen.chat.dialog

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.chat.R
import com.garsafen.chat.databinding.DialogCommonHintBinding

class CommonHintDialog : AbstractFragmentDialog<DialogCommonHintBinding>(false, false) {
    private var title: String? = null
    private var description: String? = null
    private var hint: String? = null
    private var cancelBtnText: String? = null
    private var sureBtnText: String? = null
    // 是否居中
    private var centerAlign: Boolean = true
    private var isHtml = false
    var btnSureListener: () -> Unit = {}
    /**
     * Nullable, unlike the sure listener, so the cancel button may simply close the dialog.
     */
    var btmCancelListener: (() -> Unit)? = null

    companion object {
        fun show(
            activity: FragmentActivity?,
            title: String? = null,
            description: String? = null,
            hint: String? = null,
            cancelBtnText: String? = null,
            sureBtnText: String? = null,
            centerAlign: Boolean = true,
            isHtml: Boolean = false,
            btmCancelListener: (() -> Unit)? = null,
            btnSureListener: () -> Unit
        ) {
            if (activity == null || activity.isFinishing) return
            val dialog = CommonHintDialog()
            dialog.btnSureListener = btnSureListener
            dialog.btmCancelListener = btmCancelListener
            dialog.title = title
            dialog.description = description
            dialog.hint = hint
            dialog.centerAlign = centerAlign
            dialog.isHtml = isHtml
            dialog.cancelBtnText = cancelBtnText
            dialog.sureBtnText = sureBtnText
            dialog.show(activity.supportFragmentManager, "commonHintDialog")
        }
    }

    override val layoutId: Int = R.layout.dialog_common_hint

    override fun initView() {
        mDataBinding?.apply {
            tvCancelBtn.setOnClickListener {
                disMissDialog()
                btmCancelListener?.invoke()
            }
            tvOkBtn.setOnClickListener {
                disMissDialog()
                btnSureListener.invoke()
            }
            // These are data-binding variables, so the layout expressions decide how each value,
            // including null, is displayed.
            this.title = this@CommonHintDialog.title
            this.hint = this@CommonHintDialog.hint
            this.sureBtnText = this@CommonHintDialog.sureBtnText
            this.cancelBtnText = this@CommonHintDialog.cancelBtnText

            // Only the description's gravity depends on centerAlign; the title and hint keep
            // whatever the layout sets.
            if (centerAlign) {
                tvDescription.gravity = Gravity.CENTER
            } else {
                tvDescription.gravity = Gravity.LEFT
            }
            // With isHtml, markup such as <b> becomes styled text; LinkMovementMethod is installed
            // only in the plain-text branch.
            if (isHtml) {
                tvDescription.text = Html.fromHtml(this@CommonHintDialog.description)
            } else {
                tvDescription.movementMethod = LinkMovementMethod.getInstance()
                tvDescription.text = this@CommonHintDialog.description
            }
            // Compares by value, so two nulls also match and hide the description; for example,
            // title "Tip" with description "Tip" shows only the title.
            if (this@CommonHintDialog.title == this@CommonHintDialog.description) {
                tvDescription.visibility = View.GONE
            }
        }
    }
}
