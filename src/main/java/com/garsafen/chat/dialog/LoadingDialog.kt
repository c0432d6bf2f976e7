/*
 * A loading indicator dialog. show() sets the description and the two display flags, then shows
 * the fragment. It returns the dialog so the caller can dismiss it later, or returns null when the
 * activity is missing or finishing. initView() passes the flags to the binding, sets the text and
 * starts a PAG animation on loadingImage through CommonLoadingView.
 */
package com.garsafen.chat.dialog

import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.chat.R
import com.garsafen.chat.databinding.DialogLoadingBinding
import com.garsafen.chat.view.CommonLoadingView
import org.libpag.PAGScaleMode

class LoadingDialog : AbstractFragmentDialog<DialogLoadingBinding>(false, false){
    private var description: String? = null
    private var backgroundDim2 = false
    private var showDescription = false
    private var showBgColor = false

    override val layoutId: Int = R.layout.dialog_loading
    /**
     * Backed by backgroundDim2, which starts false and changes only through this setter.
     */
    override var isBackgroundDim: Boolean
        get() = backgroundDim2
        set(value) {
            this.backgroundDim2 = value
        }

    companion object {
        /**
         * 显示对话框
         */
        fun show(activity: FragmentActivity?, description:String? = null, showDescription:Boolean = false, showBgColor: Boolean = false): LoadingDialog? {
            if (activity == null || activity.isFinishing) return null
            val loading = LoadingDialog()
            loading.description = description
            loading.showBgColor = showBgColor
            loading.showDescription = showDescription
            loading.show(activity.supportFragmentManager, "DialogLoading")
            return loading
        }
    }

    override fun initView() {
        mDataBinding?.apply {
            this.showBgColor = this@LoadingDialog.showBgColor
            this.showDescription = this@LoadingDialog.showDescription
            // A null or empty description leaves the layout's own text in place.
            if(description.isNullOrEmpty().not()){
                tvDescription.text = description
            }
            loadingImage.setScaleMode(PAGScaleMode.Zoom)
            // A new CommonLoadingView is created for each initView call, and only this binding's
            // loadingImage is handed to it.
            CommonLoadingView().startAnim(requireContext(), loadingImage)
        }
    }
}
