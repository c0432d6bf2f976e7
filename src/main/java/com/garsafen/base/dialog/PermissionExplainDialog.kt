/*
 * Shows a permission-explanation dialog with a title, a description, and cancel and OK buttons.
 * Callers use the companion show. It fills the fields of a new instance and then shows it.
 * initView later copies those fields into the binding and wires the buttons. OK dismisses the
 * dialog and then runs sureListener, while cancel only dismisses.
 */
package com.garsafen.base.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.R
import com.garsafen.base.databinding.DialogPermissionExplainBinding
import com.garsafen.base.utils.checkAntiShake

/**
 * Passing false, false means neither back presses nor outside taps close the dialog; only the two
 * buttons do.
 */
class PermissionExplainDialog constructor() : AbstractFragmentDialog<DialogPermissionExplainBinding>(false, false) {

    //region ******************************** field ******************************
    override val layoutId: Int = R.layout.dialog_permission_explain
    /**
     * show overwrites this default with whatever the caller passes, including null, in which case
     * OK only dismisses.
     */
    private var sureListener: (() -> Unit)? = {} //确定监听
    private var title: String? = null
    private var description: String? = null

    companion object {

        /**
         * @param activity 用于显示弹窗的Activity
         */
        fun show(activity: FragmentActivity?,
                 title: String? = null,
                 description: String? = null,
                 sureListener: (() -> Unit)? = null) {
            // With no activity, or one that is finishing, nothing is shown.
            if (activity == null || activity.isFinishing) {
                return
            }
            val dialog = PermissionExplainDialog()
            dialog.title = title
            dialog.description = description
            dialog.sureListener = sureListener
            dialog.show(activity.supportFragmentManager, "permissionExplainDialog")
        }
    }

    //endregion
    //region ******************************** override ******************************
    override fun initView() {
        mDataBinding?.let {
            it.title = title
            it.description = description
            it.tvCancelBtn.setOnClickListener { v: View? -> onCancelClick(v) }
            it.tvOkBtn.setOnClickListener { v: View? -> onOkClick(v!!) }
        }
    }

    //endregion
    //region ******************************** method ******************************
    private fun onOkClick(view: View) {
        // If checkAntiShake returns true for this button's id, the click is ignored and the dialog
        // stays open.
        if (checkAntiShake(view.id)) return
        disMissDialog()
        // The listener runs after dismissal has been requested.
        sureListener?.invoke()
    }

    private fun onCancelClick(view: View?) {
        disMissDialog()
    }
}
//endregion
