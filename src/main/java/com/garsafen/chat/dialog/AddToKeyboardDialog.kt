/*
 * A dialog that offers to add an item to the keyboard. The companion show() copies the title,
 * hint, image URL, VIP-lock flag and added state into private fields, then hands the dialog to the
 * activity's fragment manager. initView() fills in the title, hint and rounded image once the
 * binding exists. onResume() then sets the add button's text, color, background and lock icon from
 * addedState and vipLock. Tapping the button closes the dialog before running btnSureListener, and
 * the close icon only dismisses it.
 */
package com.garsafen.chat.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.databinding.DialogAddToKeyboardBinding

class AddToKeyboardDialog : AbstractFragmentDialog<DialogAddToKeyboardBinding>(false, false) {
    private var title: String? = null
    private var hint: String? = null
    private var imageUrl: String? = null
    /**
     * 0 selects the "added" look, and any other value (for example 1) selects the "not added"
     * look.
     */
    private var addedState: Int = 0
    private var vipLock: Boolean = false  // 是否显示 VIP 锁图标
    var btnSureListener: () -> Unit = {}
    
    // 专门的方法来更新按钮状态
    private fun updateAddButton() {
        // Does nothing while the binding is null, so the button keeps its layout defaults until
        // the view exists.
        mDataBinding?.let {
            when (addedState) {
                0 -> { // 已添加状态
                    updateButtonStyle(View.GONE, "已添加到键盘", requireContext().resources.getColor(R.color.hint_color), R.mipmap.bg_tv_added_keyboard)
                }
                else -> { // 未添加状态
                    // The lock icon appears only in the "not added" state, and only when vipLock
                    // is true.
                    val visibility = if (vipLock) View.VISIBLE else View.GONE
                    updateButtonStyle(visibility, "添加到键盘", requireContext().resources.getColor(R.color.black), R.mipmap.icon_theme_btn_no_shadow)
                }
            }
            // This runs on every resume, so assigning here replaces the previous handler rather
            // than stacking another one.
            it.llAddToKeyboard.setOnClickListener {
                disMissDialog() // 直接关闭当前对话框
                btnSureListener.invoke()
            }
        }
    }

    // 更新按钮样式的辅助函数
    private fun updateButtonStyle(vipVisibility: Int, buttonText: String, textColor: Int, backgroundResId: Int) {
        mDataBinding?.let {
            it.tvAddToKeyboard.text = buttonText
            it.ivVipLock.visibility = vipVisibility
            it.tvAddToKeyboard.setTextColor(textColor)
            it.llAddToKeyboard.setBackgroundResource(backgroundResId)
        }
    }

    override val layoutId: Int = R.layout.dialog_add_to_keyboard

    companion object {
        fun show(
            activity: FragmentActivity?,
            title: String? = null,
            hint: String? = null,
            imageUrl: String? = null,
            // 默认不显示 vipLock
            vipLock: Boolean = false,
            // 默认为已添加
            addedState: Int = 0,
            btnSureListener: () -> Unit
        ) {
            if (activity == null || activity.isFinishing) return
            val dialog = AddToKeyboardDialog()
            dialog.btnSureListener = btnSureListener
            dialog.title = title
            dialog.hint = hint
            dialog.imageUrl = imageUrl
            dialog.vipLock = vipLock
            dialog.addedState = addedState
            dialog.show(activity.supportFragmentManager, "AddToKeyboardDialog")
        }
    }


    // 每次恢复时刷新按钮状态
    override fun onResume() {
        super.onResume()
        updateAddButton()
    }

    override fun initView() {
        mDataBinding?.apply {
            tvTitle.text = title
            tvHint.text = hint
            // A null or empty URL skips loading and leaves ivCharacter as the layout defines it.
            if (!imageUrl.isNullOrEmpty()){
                GlideUtils.loadImageRoundCorner(imageUrl!!,ivCharacter,20f)
            }

            // The close icon dismisses without calling btnSureListener.
            ivInterrupt.setOnClickListener {
                disMissDialog()
            }
        }
    }
}
