/*
 * Shows a discount offer for an unpaid order, with a price countdown that restarts itself and a
 * close button that can be held back for a few seconds. The companion show builds the dialog,
 * copies the price data, the first countdown length and three callbacks into its fields, and then
 * shows it. initView reads those fields, starts the price timer, fills the price views and wires
 * both buttons. Each button dismisses the dialog first and then calls its listener, and onDestroy
 * stops both timers.
 */
package com.garsafen.chat.dialog

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.formatSeconds
import com.garsafen.chat.R
import com.garsafen.chat.bean.HomeBean
import com.garsafen.chat.controller.SubscribeDiscountCountdownController
import com.garsafen.chat.databinding.DialogUnpaidBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.utils.AnimUtil

/**
 * 未付款 弹窗
 */
class UnpaidDialog : AbstractFragmentDialog<DialogUnpaidBinding>(false,false) {
    /**
     * Called after the dialog dismisses itself from the discount button; the default does nothing.
     */
    var btnSureListener: () -> Unit = {}
    /**
     * Price data; when it is null, initView starts no price countdown and leaves the title and
     * price views unset.
     */
    var noPaid: HomeBean.NoPaid? = null
    /**
     * Length in milliseconds of the current price countdown run; show sets the first value, and
     * each finish replaces it with priceData.countdown seconds, so a countdown of 600 gives
     * 600000.
     */
    private var countdownMillis: Long = 0
    private val countdownController: SubscribeDiscountCountdownController by lazy {
        SubscribeDiscountCountdownController()
    }

    /**
     * Nullable, so closing without a handler only dismisses the dialog.
     */
    var btnCancelListener: (() -> Unit)? = null

    companion object {
        fun show(activity: FragmentActivity?,
                 priceData: HomeBean.NoPaid?,
                 countdownMillis: Long,
                 btnCancelListener: (() -> Unit)? = null,
                 btnSureListener: () -> Unit,
                 countDownFinishListener: () -> Unit
        ) {
            // Does nothing for a null or finishing activity, so no fragment transaction is started
            // on it.
            activity?.let {
                if (!it.isFinishing) {
                    val dialog = UnpaidDialog()
                    dialog.noPaid = priceData
                    dialog.countdownMillis = countdownMillis
                    dialog.btnSureListener = btnSureListener
                    dialog.btnCancelListener = btnCancelListener
                    dialog.countDownFinishListener = countDownFinishListener
                    dialog.show(it.supportFragmentManager, "UnpaidDialog")
                }
            }
        }
    }

    /**
     * Three-second timer that keeps the close button hidden; it is created only when
     * openDialogCountdown is true.
     */
    private var countdownTimer: CountDownTimer? = null
    private fun onCloseClick(view: View) {
        // 点击关闭，回调外部进行处理
        disMissDialog()
        btnCancelListener?.invoke()
    }

    override val layoutId: Int get() {
            return R.layout.dialog_unpaid
        }

    /**
     * Price countdown now running; each restart replaces it, and onDestroy cancels it.
     */
    private var priceCountdownTimer: CountDownTimer? = null

    /**
     * Runs at the end of every price countdown run, before any restart.
     */
    var countDownFinishListener: () -> Unit = {}

    // 倒计时结束后按 countdown 秒重新开始
    private fun startCountdown(priceData: HomeBean.NoPaid) {
        // First run lasts countdownMillis from show(); each later run lasts priceData.countdown
        // seconds, set in onFinish. A zero or negative value finishes at once and does not
        // restart.
        priceCountdownTimer = object : CountDownTimer(countdownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Passes whole remaining seconds, so 125400 ms becomes 125 before formatting.
                mDataBinding?.tvCountDownPrice?.text = formatSeconds(millisUntilFinished / 1000, 10)
            }

            override fun onFinish() {
                cancel()
                priceCountdownTimer = null
                countdownMillis = priceData.countdown * 1000L
                countDownFinishListener.invoke()
                // Restarts with a new timer while the countdown is positive; the loop ends when
                // onDestroy cancels priceCountdownTimer.
                if (countdownMillis > 0) startCountdown(priceData)
            }
        }
        priceCountdownTimer?.start()
    }

    private fun onSureClick(view: View) {
        //领取优惠，。。
        disMissDialog()
        btnSureListener.invoke()
    }

    override fun initView() {
        mDataBinding?.run {
            // 倒计时
            noPaid?.let {
                //开启实时倒计时
                startCountdown(it)
                // The title row is shown only for type 8 and hidden for every other type.
                tvTitle.visibility = if (it.type == 8) View.VISIBLE else View.GONE
                tvVipType.text = it.title
                tvDiscountPrice.text = it.discount.toString()
                tvPrice.text= it.price.toString()
            }

            //按钮动画
            AnimUtil.breathAnim(tvGetDiscounts)
            // Function references turn the private click handlers into View.OnClickListener
            // instances.
            tvGetDiscounts.setOnClickListener(this@UnpaidDialog::onSureClick)
            ivClose.setOnClickListener(this@UnpaidDialog::onCloseClick)
            // When enabled, tvCountdown counts down for about three seconds before the close
            // button appears.
            if (GlobalConfig.configBean?.openDialogCountdown == true) {
                ivClose.visibility = View.GONE
                countdownTimer = object : CountDownTimer(3000, 1000) {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        // Adding one keeps 0 off the screen: 2999 ms shows 2 + 1 = 3, and 999 ms
                        // shows 0 + 1 = 1.
                        tvCountdown.text = ((millisUntilFinished / 1000).plus(1)).toString()
                    }

                    override fun onFinish() {
                        // Swaps the countdown digits for the close button once the delay ends.
                        tvCountdown.visibility = View.GONE
                        ivClose.visibility = View.VISIBLE
                    }
                }.start()
            } else {
                tvCountdown.visibility = View.GONE
                ivClose.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        // Cancelling here stops the price loop from starting another run and keeps ticks from
        // writing to views after destroy.
        priceCountdownTimer?.cancel()
        priceCountdownTimer = null
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }
}
