/*
 * Drives a keyboard panel that offers VIP subscription plans inside the input method. It reads
 * cached subscription data, builds one price card per plan, tracks which card is selected and runs
 * a discount countdown for it. setToVipView must be called to fill the panel: it refills
 * vipOptions, installs a card adapter that also handles selection changes, then wires the close
 * and unlock buttons. One lazily created countdown controller is shared by startCountdownTimer,
 * saveCountdown and cancelCountDown. Tapping unlock hides the keyboard and then opens the
 * subscribe page with the selected position, and tapping the agreement link opens the terms.
 */
package com.garsafen.chat.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.formatSeconds
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.packageName
import com.garsafen.base.utils.screenWidth
import com.garsafen.base.utils.sp2px
import com.garsafen.chat.R
import com.garsafen.chat.bean.SubscribeBean
import com.garsafen.chat.bean.SubscribeVipOptionBean
import com.garsafen.chat.controller.SubscribeDiscountCountdownController
import com.garsafen.chat.databinding.ItemKvVipPriceBinding
import com.garsafen.chat.databinding.KeyboardViewToVipBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.clickKeyboardSwitchSubscribe
import com.garsafen.chat.ui.WebViewActivity
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.utils.InputUtil
import com.garsafen.chat.utils.SchemeUtil
import com.garsafen.chat.view.AutoLinearLayout

/**
 * The InputService is used to switch keyboards, hide the keyboard and read resources, and the
 * given panel view is bound once at construction.
 */
class KVToVipManager(private val inputService: InputService, private val keyboardViewToVip: View) {

    private var context: Context? = null
    /**
     * This is null if the view carries no data-binding layout, and every use is a safe call, so
     * the panel then does nothing.
     */
    private var binding: KeyboardViewToVipBinding? = null

    /**
     * It is cleared and refilled on each setToVipView call, and the card adapter indexes into it,
     * so an index past its size renders an empty card.
     */
    private val vipOptions: MutableList<SubscribeVipOptionBean> = mutableListOf()
    private var selectedVipOption: SubscribeVipOptionBean? = null
    /**
     * It holds the index whose countdown was last started, and it is compared with the adapter's
     * selected index to detect a change of plan.
     */
    private var selectedIndex = 0
    @get:JvmName("lazyCountdownController")
    private val countdownController by lazy {
        SubscribeDiscountCountdownController()
    }

    init {
        context = inputService.applicationContext
        binding = DataBindingUtil.bind(keyboardViewToVip)
    }

    /**
     * Starts the controller with the plan's countdown and price, then registers a callback that
     * writes the remaining time to the countdown label; each call registers a new callback.
     */
    private fun startCountdownTimer(bean: SubscribeVipOptionBean, countDownTime: Int) {
        getCountdownController().startCountdown(countDownTime, bean.price)

        val task: (Long) -> Unit = { millis ->
            binding?.tvCountdown?.text = millis.formatSeconds(10)
        }
        getCountdownController().registerCountdownTimeCallback(task)
    }

    /**
     * Formats c with substring as its only argument and enlarges the first occurrence of substring
     * to 21sp, so "only %s a day" with "0.5" gives "only 0.5 a day" with "0.5" enlarged. If the
     * text lacks the substring, indexOf gives -1, setSpan throws, and the catch returns the text
     * unstyled.
     */
    private fun highlightDailyCost(c: String, substring: String): SpannableString {
        val richText = String.format(c, substring)
        val content = SpannableString(richText)
        try {
            val begin = richText.indexOf(substring)
            val absoluteSizeSpan = AbsoluteSizeSpan(21f.sp2px())
            content.setSpan(
                absoluteSizeSpan,
                begin,
                begin + substring.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return content
    }

    private fun bindClickListeners() {
        binding?.apply {
            // 关闭切换至贴图回复
            ivClose.setOnClickListener {
                // Closing returns to the paste-reply keyboard, then stores and tears down the
                // countdown.
                inputService.setSwitchKeyboard("switch_paste_reply")
                cancelCountDown()
            }

            tvUnlockNow.setOnClickListener {
                TrackUtil.onEventSC(true, "键盘会员弹窗", "键盘会员弹窗点击解锁")
                context?.let { ctx ->
                    clickKeyboardSwitchSubscribe = false
                    // The selection is read from the layout at click time, and it falls back to 0
                    // when the binding is gone.
                    val selectedPos = binding?.allVipPrice?.getSelected() ?: 0
                    // 埋点统计处理
                    val sourceIsKey = if (inputService.switchVipSourceIsKey) {
                        // sourceIsKey is 0 when inputService reports the switch came from the key,
                        // and otherwise it is 1 after logging an extra event.
                        0
                    } else {
                        TrackUtil.onEvent("vip_homepage", "keyboardbn_button")
                        1
                    }
                    // The keyboard is hidden first, and navigation is posted 50 ms later instead
                    // of running in the same click handler.
                    inputService.requestHideSelf(InputMethodManager.HIDE_NOT_ALWAYS)
                    tvUnlockNow.postDelayed({
                        // Both values go into the route's query string and into the Bundle, and
                        // both forms are passed to SchemeUtil.
                        val purchPage = "/subscribe?sourceIsKey=$sourceIsKey&selectedPos=$selectedPos"
                        val params = Bundle().apply {
                            putInt("sourceIsKey", sourceIsKey)
                            putInt("selectedPos", selectedPos)
                        }
                        SchemeUtil.checkLoginGoActivity(
                            ctx,
                            purchPage,
                            SubscribeActivity::class.java,
                            params
                        )
                    }, 50)
                }
            }
        }
    }

    private fun getCountdownController(): SubscribeDiscountCountdownController {
        return countdownController
    }

    internal fun setToVipView() {
        // If the cache is absent or has no members, the method returns before touching any view,
        // so the previous cards and listeners stay.
        val result = MMKVUtil.getInformation<SubscribeBean>("cache_key_subscribe_data", null as ByteArray?) as SubscribeBean?
        if (result == null) {
            return
        }
        val members = result.members
        if (members == null || members.isEmpty()) {
            return
        }
        // Clearing the card views together with the list keeps card indices aligned with
        // vipOptions.
        vipOptions.clear()
        binding?.allVipPrice?.removeAllViews()
        vipOptions.addAll(members)

        binding?.let { it ->
            AnimUtil.breathAnim(it.tvUnlockNow)
            it.tvVipAgreementHint.movementMethod = LinkMovementMethod.getInstance()
            it.tvVipAgreementHint.text = buildAgreementText()

            it.allVipPrice.run {
                setClickEnable(true)
                setFixedHeight(160)
                setMaxSize(vipOptions.size, 0, 12, vipOptions.size, 0)
                setAdapter(object : AutoLinearLayout.AutoAdapter {
                    @SuppressLint("SetTextI18n")
                    override fun createView(index: Int, selected: Int): View {
                        val view = LayoutInflater.from(this@run.context)
                            .inflate(R.layout.item_kv_vip_price, null)
                        val binding: ItemKvVipPriceBinding? = DataBindingUtil.bind(view)
                        binding?.apply {
                            if (index < vipOptions.size) {
                                val item = vipOptions[index]
                                tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                                tvVipTitle.text = item.title
                                tvPrice.text = "¥${item.price}"
                                tvOriginalPrice.text = "¥${item.original}"
                                tvVipNominate.text = item.headerTag
                                // The width is the screen width minus 32dp of margins and minus
                                // 12dp per gap, divided by the card count, minus 6dp. With 3
                                // cards, 1080px and density 3, that is (1080 - 96 - 72) / 3 - 18 =
                                // 286px, using integer division.
                                tvPriceTip.layoutParams.width =
                                    (screenWidth - 32.dp2px() - ((vipOptions.size - 1) * 12).dp2px()) / vipOptions.size - 6.dp2px()

                                // 价格展示处理
                                val showDailyCost = GlobalConfig.showDailyCost()
                                val dailyCostDesc = item.dailyCostDesc
                                val dailyCost = item.dailyCost
                                // A value of 0 shows the current and struck-through original
                                // prices with the saving as the tip, so original 30 and price 18
                                // give "立减¥12". Any other value switches to the daily-cost frame
                                // only when both daily fields are present, and otherwise the views
                                // keep their inflated state.
                                if (showDailyCost == 0) {
                                    frameDaily.visibility = View.GONE
                                    tvPrice.visibility = View.VISIBLE
                                    tvOriginalPrice.visibility = View.VISIBLE
                                    tvPriceTip.text = "立减¥${item.original - item.price}"
                                } else if (dailyCostDesc.isNullOrEmpty().not() &&
                                    dailyCost.isNullOrEmpty().not()
                                ) {
                                    tvPrice.visibility = View.GONE
                                    tvOriginalPrice.visibility = View.GONE
                                    frameDaily.visibility = View.VISIBLE
                                    // A value of 1 puts the enlarged daily cost in the description
                                    // and the price in the tip, and any other value swaps them and
                                    // sets fixed text sizes.
                                    if (showDailyCost == 1) {
                                        tvDailyDesc.text =
                                            highlightDailyCost(dailyCostDesc!!, dailyCost!!)
                                        tvPriceTip.text = "¥${item.price}"
                                    } else {
                                        tvDailyDesc.setTextSize(24f)
                                        tvPriceTip.setTextSize(13f)
                                        tvPriceTip.text = String.format(dailyCostDesc!!, dailyCost)
                                        tvDailyDesc.text = "¥${item.price}"
                                    }
                                }

                                if (index == selected) {
                                    // Switching to a different plan stores the running countdown
                                    // first, while the first render skips this because
                                    // selectedVipOption starts as null.
                                    if (index != selectedIndex && selectedVipOption != null) {
                                        saveCountdown()
                                    }
                                    selectedVipOption = item
                                    tvVipNominate.visibility =
                                        if (item.headerTag.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                                    clContainer.setBackgroundResource(R.drawable.bg_item_kv_vip_nominate_selected)
                                    val discountCountdown = item.discountCountdown
                                    // Here `it` is the outer panel binding, not the card binding,
                                    // and the countdown is shown and started only when
                                    // discountCountdown is positive.
                                    if (discountCountdown > 0) {
                                        it.tvCountdownFont.visibility = View.VISIBLE
                                        it.tvCountdown.visibility = View.VISIBLE
                                        startCountdownTimer(item, discountCountdown)
                                    } else {
                                        it.tvCountdownFont.visibility = View.GONE
                                        it.tvCountdown.visibility = View.GONE
                                    }
                                    selectedIndex = selected
                                } else {
                                    tvVipNominate.visibility = View.GONE
                                    clContainer.setBackgroundResource(R.drawable.bg_item_kv_vip_nominate_unselected)
                                }
                            }
                        }
                        return view
                    }
                })
            }
        }
        // The listeners are set again on every refill, and setOnClickListener replaces the earlier
        // ones.
        bindClickListeners()
    }

    private fun buildAgreementText(): SpannableString {
        // When context is null, a literal text is used instead of the string resource.
        val str = context?.resources?.getString(R.string.str_subscribe_pay_vip_service)
            ?: "开通前确认《付费会员服务协议》"
        val clickTxt: String = str
        val contentWord = SpannableString(clickTxt)
        try {
            val keyStr = "《付费会员服务协议》"
            val key = clickTxt.indexOf(keyStr)

            contentWord.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    binding?.tvVipAgreementHint?.highlightColor =
                        Color.TRANSPARENT
                    val ctx = context
                    if (ctx != null) {
                        // When the app is reported in the foreground, WebViewActivity opens
                        // directly with vipExplainUrl, which is empty if config is missing;
                        // otherwise a custom-scheme route is used.
                        if (InputUtil.isAppForeground(ctx, packageName)) {
                            val intent = Intent(ctx, WebViewActivity::class.java)
                            intent.addCategory("android.intent.category.DEFAULT")
                            // NEW_TASK is needed because the activity is started from the
                            // application context, not from an activity.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("param_title", "付费会员协议")
                            val configBean = GlobalConfig.configBean
                            val url = configBean?.vipExplainUrl ?: ""
                            intent.putExtra("param_url", url)
                            ctx.startActivity(intent)
                        } else {
                            val routeUri =
                                "lovekeyboard://$packageName/webView_path?agreement_type=1"
                            SchemeUtil.skipStart(routeUri, ctx)
                        }
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Styles the link text in bold with the agreement colour and no underline.
                    ds.color = inputService.resources.getColor(R.color.user_agreement_color)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            }, key, key + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return contentWord
    }

    /**
     * Stores the remaining time, then destroys the controller, creating it first if no countdown
     * ever ran; any exception is printed and swallowed.
     */
    fun cancelCountDown() {
        try {
            saveCountdown()
            getCountdownController().onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is called before switching plans and from cancelCountDown, so the controller keeps the
     * time left for the previous plan.
     */
    private fun saveCountdown() {
        getCountdownController().storeCountdownTime()
    }
}
