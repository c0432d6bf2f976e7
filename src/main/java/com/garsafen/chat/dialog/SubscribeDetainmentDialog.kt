/*
 * Shows a dialog offering a subscription coupon and reports the user's choice through a callback:
 * 1 for the main button, 0 for the close icon. The companion show() fills the private fields
 * before the fragment is shown, and initView() reads them to bind text, wire clicks and start two
 * timers. A short CountDownTimer can hide the close icon for three seconds when the global config
 * asks for it. SubscribeDiscountCountdownController drives the discount countdown label, with its
 * time stored when the view is destroyed and the controller released in onDestroy().
 */
package com.garsafen.chat.dialog

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.formatSeconds
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.controller.SubscribeDiscountCountdownController
import com.garsafen.chat.databinding.DialogSubscribeDetainmentBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.view.AutoLinearLayout

class SubscribeDetainmentDialog : AbstractFragmentDialog<DialogSubscribeDetainmentBinding>(false, false) {
    /**
     * Copied into the binding's discount variable in initView(); set only by show().
     */
    private var discount = 0
    private var couponName: String = ""
    private var onResultCallback: ((Int) -> Unit)? = null
    /**
     * Discount countdown length in seconds; zero or less hides both countdown views and never
     * starts the controller.
     */
    private var countdownSeconds = 0

    /**
     * Held so onDestroy() can cancel the close-icon delay if the dialog goes away before it
     * finishes.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Passed along with countdownSeconds to the controller's startCountdown().
     */
    private var extraCountdown = 0

    /**
     * The controller is created on first access: in startDiscountCountdown() when a countdown
     * runs, otherwise in onDestroyView() or onDestroy().
     */
    private val countdownControllerLazy = lazy { SubscribeDiscountCountdownController() }
    private val countdownController: SubscribeDiscountCountdownController by countdownControllerLazy

    override val layoutId = R.layout.dialog_subscribe_detainment

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun initView() {
        mDataBinding?.apply {
            // Inside apply the plain name resolves to the binding's discount variable, so the
            // dialog's own field has to be qualified.
            discount = this@SubscribeDetainmentDialog.discount
            tvCouponDesc.text = "$couponName\n立减优惠"
            ivClose.setOnClickListener {
                // The callback runs before dismissal, so the caller receives 0 here or 1 from the
                // main button while the dialog is still attached.
                onResultCallback?.invoke(0)
                disMissDialog()
            }
            ivBtn.setOnClickListener {
                onResultCallback?.invoke(1)
                disMissDialog()
            }
            AnimUtil.breathAnim(ivBtn)
            startDiscountCountdown(this)

            if (GlobalConfig.configBean?.openDialogCountdown == true) {
                ivClose.isVisible = false
                // Close button appears only after a short countdown
                countdownTimer = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Shows whole seconds rounded up: about 2500 ms left gives 3, 1500 gives 2
                        // and 500 gives 1, so the label never reads 0 before onFinish().
                        tvCountdown.text = ((millisUntilFinished / 1000) + 1).toString()
                    }

                    override fun onFinish() {
                        // Once the delay ends, the countdown label is swapped for the close icon.
                        tvCountdown.isVisible = false
                        ivClose.isVisible = true
                    }
                }.also { it.start() }
            } else {
                // Without the config flag the close icon is usable at once.
                tvCountdown.isVisible = false
                ivClose.isVisible = true
            }
            GlobalConfig.configBean?.subscribeDiscountItems?.let { items ->
                if (items.isNotEmpty()) {
                    // Sizes the layout for one view per configured item; the factory below is then
                    // asked for a view for each index.
                    llDesc.setMaxSize(items.size, 12, 5, 2, -1)
                    llDesc.setAdapter(object : AutoLinearLayout.AutoAdapter {
                        override fun createView(index: Int, type: Int): View {
                            val itemView =
                                layoutInflater.inflate(R.layout.dialog_item_discount_desc, null)
                            val iconView = itemView.findViewById<ImageView>(R.id.iv_icon)
                            val descView = itemView.findViewById<TextView>(R.id.tv_desc)

                            // A failure while filling an item is only printed; the inflated view
                            // is still returned, possibly without an icon or text.
                            try {
                                items[index].let { item ->
                                    item.icon?.let { icon ->
                                        GlideUtils.loadImageView(context, icon, iconView)
                                    }
                                    descView.text = item.title
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return itemView
                        }
                    })
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun startDiscountCountdown(bind: DialogSubscribeDetainmentBinding?) {
        // Zero or negative seconds means no discount countdown: both of its views are hidden and
        // no time callback is registered.
        if (countdownSeconds <= 0) {
            bind?.tvDiscountCountdown?.isVisible = false
            bind?.tvDiscountCountdownFont?.isVisible = false
            return
        }
        countdownController.startCountdown(countdownSeconds, extraCountdown)
        countdownController.registerCountdownTimeCallback {
            // Each reported time is formatted into the label; the safe calls skip the update when
            // the binding is null.
            bind?.tvDiscountCountdown?.text = it.formatSeconds(10)
        }
    }

    override var isBackgroundDim = true

    override fun onDestroy() {
        // Cancelling stops pending ticks from touching views after the fragment is destroyed.
        countdownTimer?.cancel()
        countdownTimer = null
        countdownController.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDestroyView() runs before onDestroy(), so the remaining time is stored before the
        // controller's onDestroy() is called.
        countdownController.storeCountdownTime()
    }

    companion object {
        fun show(
            activity: FragmentActivity?,
            couponName: String?,
            discount: Int = 0,
            extraCountdown: Int = 0,
            countdownSeconds: Int = 0,
            onResultCallback: ((Int) -> Unit)? = null,
        ): SubscribeDetainmentDialog? {
            // Returns null without showing anything when there is no activity or it is finishing.
            activity ?: return null
            if (activity.isFinishing) {
                return null
            }
            val dialog = SubscribeDetainmentDialog()
            dialog.discount = discount
            dialog.extraCountdown = extraCountdown
            // A null coupon name falls back to a fixed default label.
            dialog.couponName = couponName ?: "终身会员"
            dialog.onResultCallback = onResultCallback
            dialog.countdownSeconds = countdownSeconds
            // The fields above must be set before show(), since initView() reads them when the
            // view is built.
            dialog.show(activity.supportFragmentManager, "detainmentDialog")
            return dialog
        }
    }
}
