/*
 * Shows a subscription agreement dialog whose tvAgree text is styled by
 * SubscribeViewModel.setDealSpan from the dealContent given to show. The companion show fills
 * dealContent and both callbacks before adding the dialog, and each button dismisses it before
 * running its callback.
 */
package com.garsafen.chat.dialog

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.chat.R
import com.garsafen.chat.databinding.DialogSubscribeAgreeBinding
import com.garsafen.chat.ui.subscribe.SubscribeViewModel

class SubscribeAgreeDialog : AbstractFragmentDialog<DialogSubscribeAgreeBinding>(
    false, false
) {
    override val layoutId: Int get() = R.layout.dialog_subscribe_agree

    /**
     * Private but assigned by the companion show; it stays empty when the dialog is created any
     * other way.
     */
    private var dealContent = ""
    var btnSureListener: () -> Unit = {}
    var btnCancelListener: (() -> Unit)? = null


    fun onOkClick(view: View) {
        disMissDialog()
        btnSureListener()
    }

    fun onCloseClick(view: View) {
        disMissDialog()
        btnCancelListener?.invoke()

    }

    override fun initView() {
        mDataBinding?.apply {
            // LinkMovementMethod lets clickable spans in the text react to taps; without it they
            // would render but ignore clicks.
            tvAgree.movementMethod = LinkMovementMethod.getInstance()
            // A new SubscribeViewModel is created here only to serve as the receiver for
            // setDealSpan.
            with(SubscribeViewModel()) {
                setDealSpan(tvAgree, dealContent)
            }
            ivClose.setOnClickListener {
                onCloseClick(it)
            }
            tvOk.setOnClickListener {
                onOkClick(it)
            }
        }
    }


    companion object {
        fun show(
            activity: FragmentActivity?,
            dealContent: String,
            btnCancelListener: (() -> Unit)? = null,
            btnSureListener: () -> Unit
        ) {
            if (activity == null || activity.isFinishing) return
            val alertDialog = SubscribeAgreeDialog().apply {
                this.dealContent = dealContent
                this.btnSureListener = btnSureListener
                this.btnCancelListener = btnCancelListener
            }
            alertDialog.show(activity.supportFragmentManager, "SubscribeAgreeDialog")
        }
    }
}
