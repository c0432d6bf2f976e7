/*
 * A one-button dialog: show() stores the callback and displays the fragment, and tapping
 * tvAddKeyboard dismisses the dialog before invoking btnSureListener.
 */
package com.garsafen.chat.dialog

import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.chat.R
import com.garsafen.chat.databinding.DialogCreatedPersonalSettingBinding

class CreatedPersonalSettingDialog : AbstractFragmentDialog<DialogCreatedPersonalSettingBinding>(false, false) {
    var btnSureListener: () -> Unit = {}
    companion object {
        fun show(
            activity: FragmentActivity?,
            btnSureListener: () -> Unit
        ) {
            if (activity == null || activity.isFinishing) return
            val dialog = CreatedPersonalSettingDialog()
            dialog.btnSureListener = btnSureListener
            dialog.show(activity.supportFragmentManager, "CreatedPersonalSettingDialog")
        }
    }
    
    override val layoutId: Int = R.layout.dialog_created_personal_setting

    override fun initView() {
        mDataBinding?.apply {
            // Because of the safe calls, no listener is attached when the binding or this view is
            // null.
            tvAddKeyboard?.setOnClickListener {
                disMissDialog()
                btnSureListener.invoke()
            }
        }
    }
}
