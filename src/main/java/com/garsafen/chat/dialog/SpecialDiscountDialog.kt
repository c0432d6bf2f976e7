/*
 * Shows a promotion dialog with a price, a member-type label and a three-column grid of up to nine
 * keyboard entries read from GlobalConfig. The companion show stores the promotion and both
 * callbacks on a new dialog, then hands it to the activity's fragment manager so initView can read
 * them. Each button calls disMissDialog first and then its callback. When the config enables the
 * countdown, the close icon stays hidden for three seconds, and onDestroy cancels that timer.
 */
package com.garsafen.chat.dialog

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.logD
import com.garsafen.chat.R
import com.garsafen.chat.adapter.DialogDiscountAdapter
import com.garsafen.chat.bean.HomeBean
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.databinding.DialogSpecialPromotionBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.view.SpaceItemDecoration

class SpecialDiscountDialog : AbstractFragmentDialog<DialogSpecialPromotionBinding>(false, false) {


    /**
     * Set by show before the dialog is added; when null, the hint, price and type texts keep their
     * layout values.
     */
    var promotion: HomeBean.Promotion? = null

    var btnSureListener: () -> Unit = {}
    /**
     * Optional, unlike btnSureListener; when null, closing only dismisses the dialog.
     */
    var btnCancelListener: (() -> Unit)? = null
    override val layoutId: Int get() {
        return R.layout.dialog_special_promotion
    }

    private var countDownTimer: CountDownTimer? = null
    private val dataList by lazy {
        ArrayList<KeyboardInfoBean>()
    }
    private val mAdapter by lazy {
        DialogDiscountAdapter(dataList)
    }

    fun onBtnSureClick(view: View) {
        disMissDialog()
        btnSureListener()
    }

    fun onCloseClick(view: View) {
        disMissDialog()
        btnCancelListener?.invoke()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // A null keyboardInfoList leaves the grid empty. A list of 12 entries is copied into a new
        // list of its first 9, while a list of 9 or fewer is added whole, so the 3 columns fill at
        // most 3 rows.
        GlobalConfig.keyboardInfoList?.let { keyboardInfoList ->
            // show at most the first 9 keyboards
            dataList.addAll(
                if (keyboardInfoList.size > 9)
                    (arrayListOf<KeyboardInfoBean>().apply {
                        for (i in 0 until 9) {
                            add(keyboardInfoList[i])
                        }
                    }) else keyboardInfoList
            )
            mAdapter.notifyDataSetChanged()
        }

        logD("title: ${GlobalConfig.configBean?.promotion} price: ${promotion?.price}")

        mDataBinding?.apply {

            recyclerView.layoutManager =
                GridLayoutManager(activity, 3)
            recyclerView.addItemDecoration(
                SpaceItemDecoration(

                    0, 5.dp2px(), 3, 8.dp2px()
                )
            )
            recyclerView.adapter = mAdapter
            promotion?.let { promotion ->
                tvVipHint.text = GlobalConfig.configBean?.promotion.toString()
                tvDiscountPrice.text = promotion.price.toString()
                tvDiscountType.text = getTypeName(promotion.type)
            }

            AnimUtil.breathAnim(tvBtnOk)
            tvBtnOk.setOnClickListener {
                onBtnSureClick(it)
            }
            ivClose.setOnClickListener {
                onCloseClick(it)
            }

            // Only an explicit true starts the countdown; a null config or a null flag shows the
            // close icon at once.
            if (GlobalConfig.configBean?.openDialogCountdown == true) {
                ivClose.visibility = View.GONE
                // Fires onTick every 1000 ms over 3000 ms; the reference is kept so onDestroy can
                // cancel it.
                countDownTimer = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division truncates, so adding 1 rounds up: 2500 ms left shows 3,
                        // and 900 ms left shows 1.
                        tvCountdown.text = "${(millisUntilFinished / 1000) + 1}"
                    }

                    override fun onFinish() {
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
        // Cancelling stops later onTick and onFinish calls from touching the binding's views after
        // the dialog is destroyed.
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
        super.onDestroy()
    }

    /**
     * 获取会员类型名称
     */
    fun getTypeName(type: Int): String = when (type) {
        // Any value outside 0 to 7, negatives included, falls through to the else label.
        0 -> "无会员"
        1 -> "年度会员"
        2 -> "半年度会员"
        3 -> "季度会员"
        4 -> "月度会员"
        5 -> "周会员"
        6 -> "天会员"
        7 -> "次会员"
        else -> "永久会员"
    }

    companion object {
        fun show(
            activity: FragmentActivity?,
            promotion: HomeBean.Promotion?,

            btnCancelListener: (() -> Unit)? = null,
            btnSureListener: () -> Unit
        ) {
            // Returns without showing anything for a null or finishing activity, so callers need
            // no check of their own.
            if (activity == null || activity.isFinishing) return
            val dialog = SpecialDiscountDialog().apply {
                this.promotion = promotion
                this.btnSureListener = btnSureListener
                this.btnCancelListener = btnCancelListener
            }
            dialog.show(activity.supportFragmentManager, "SpecialDiscountDialog")
        }

    }
}
