/*
 * Shows a promotion dialog built from the global config and a promotion passed in. initView loads
 * the top, background and button images, fills a three-column grid with at most nine keyboard
 * entries, and writes the promotion's price and type. The companion show sets the promotion and
 * both listeners before showing, so initView reads them already set. If the config turns the
 * countdown on, the close icon stays hidden while a three-second timer runs, and onDestroy cancels
 * that timer. Both buttons dismiss the dialog first and then call their listener.
 */
package com.garsafen.chat.dialog

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.logD
import com.garsafen.chat.R
import com.garsafen.chat.adapter.DialogDiscountAdapter
import com.garsafen.chat.bean.HomeBean
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.databinding.DialogPromotionBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.view.SpaceItemDecoration
import java.util.ArrayList

class PromotionDialog : AbstractFragmentDialog<DialogPromotionBinding>(
    false,
    false,
) {

    /**
     * The adapter holds this same list, so rows appear by adding to it and then notifying the
     * adapter.
     */
    private val dataList: MutableList<KeyboardInfoBean> by lazy { ArrayList<KeyboardInfoBean>() }
    private val mAdapter by lazy { DialogDiscountAdapter(dataList) }

    /**
     * If this is null, the price and type views keep whatever the layout gives them.
     */
    var promotion: HomeBean.Promotion? = null
    /**
     * The sure action defaults to a no-op, while the cancel action may stay null and is then
     * skipped.
     */
    var btnSureListener: () -> Unit = {}
    var btnCancelListener: (() -> Unit)? = null

    /**
     * Kept so onDestroy can stop it. It stays null when the countdown is off.
     */
    private var countDownTimer: CountDownTimer? = null

    override val layoutId: Int get() = R.layout.dialog_promotion

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        val globalConfig = GlobalConfig
        val homeBean = globalConfig.configBean

        // Each image loads only when its URL is non-empty. Otherwise the view keeps its layout
        // drawable.
        homeBean?.promotionConfig?.let { config ->
            // 设置顶部图片
            config.dialogTopImg?.let { topImg ->
                if (!TextUtils.isEmpty(topImg)) {
                    GlideUtils.loadImageView(
                        context,
                        topImg,
                        mDataBinding?.ivTop,
                        true,
                        DiskCacheStrategy.RESOURCE
                    )
                }
            }

            // 设置背景图片
            config.dialogBg?.let { bgImg ->
                if (!TextUtils.isEmpty(bgImg)) {
                    GlideUtils.loadImageView(
                        context,
                        bgImg,
                        mDataBinding?.ivBg,
                        true,
                        DiskCacheStrategy.RESOURCE
                    )
                }
            }

            // 设置按钮图片
            config.dialogBtnImg?.let { btnImg ->
                if (!TextUtils.isEmpty(btnImg)) {
                    GlideUtils.loadImageView(
                        context,
                        btnImg,
                        mDataBinding?.ivBtnOk,
                        true,
                        DiskCacheStrategy.RESOURCE
                    )
                }
            }
        }

        // Set keyboard info list, at most the first 9 entries
        globalConfig.keyboardInfoList?.let { list ->
            if (list.size > 9) {
                // With 12 entries, indices 0 to 8 are copied, so nine show. With nine or fewer,
                // all are added.
                val subList = ArrayList<KeyboardInfoBean>()
                for (i in 0..8) {
                    subList.add(list[i])
                }
                dataList.addAll(subList)
            } else {
                dataList.addAll(list)
            }
            // The notify comes after filling the list, so the adapter shows the final contents.
            mAdapter.notifyDataSetChanged()
        }

        logD("title: ${globalConfig.configBean?.promotion} price: ${promotion?.price}")

        // Setup RecyclerView
        mDataBinding?.let { binding ->
            binding.recyclerView.apply {
                // Three columns turn nine entries into three full rows.
                layoutManager = GridLayoutManager(activity, 3)
                addItemDecoration(SpaceItemDecoration(0, 5.dp2px(), 3, 8.dp2px()))
                adapter = mAdapter
            }

            promotion?.let { discount ->
                binding.tvDiscountPrice.text = discount.price.toString()
                val typeName = getPromotionTypeName(discount.type)
                binding.tvDiscountType.text = typeName
            }

            // Set button animation and click listener
            AnimUtil.breathAnim(binding.flOk)

            binding.flOk.setOnClickListener { onSureClick() }
            binding.ivClose.setOnClickListener { onCloseClick() }

            // Handle countdown
            val config = GlobalConfig.configBean
            // A null config or a null flag counts as off, and the close icon then shows at once.
            if (config?.openDialogCountdown == true) {
                binding.ivClose.visibility = View.GONE
                // The timer runs for 3000 ms and ticks every 1000 ms. Hiding the close icon until
                // onFinish means the user can only use the sure button during that time.
                countDownTimer = object : CountDownTimer(3_000, 1000) {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        // Adding one makes the display round up, so 2400 ms left shows 3 and 900
                        // ms left shows 1, never 0.
                        binding.tvCountdown.text = (millisUntilFinished / 1000 + 1).toString()
                    }

                    override fun onFinish() {
                        binding.tvCountdown.visibility = View.GONE
                        binding.ivClose.visibility = View.VISIBLE
                    }
                }.start()
            } else {
                binding.tvCountdown.visibility = View.GONE
                binding.ivClose.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The dialog is dismissed before the listener runs, so a listener that opens another screen
     * finds this one already closing.
     */
    private fun onSureClick() {
        disMissDialog()
        btnSureListener.invoke()
    }

    private fun onCloseClick() {
        disMissDialog()
        btnCancelListener?.invoke()
    }

    /**
     * The timer is cancelled here so it stops writing to the binding's views once the dialog is
     * gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Codes 0 to 7 each map to their own label. Any other value, including negatives, falls to the
     * else label.
     */
    private fun getPromotionTypeName(type: Int): String = when (type) {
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
            // A null or finishing activity shows nothing, and neither listener is ever called.
            activity?.let {
                if (!it.isFinishing) {
                    val dialog = PromotionDialog()
                    dialog.promotion = promotion
                    dialog.btnSureListener = btnSureListener
                    dialog.btnCancelListener = btnCancelListener
                    dialog.show(it.supportFragmentManager, "PromotionDialog")
                }
            }
        }
    }
}
