package com.garsafen.chat.ui.subscribe

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvinor.kpler.FKerVideoProgressListener
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.appName
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.formatSeconds
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.base.utils.logE
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.chat.R
import com.garsafen.chat.adapter.SubscribeVipOptionColdBootAdapter
import com.garsafen.chat.bean.SubscribeBean
import com.garsafen.chat.bean.SubscribeVipOptionBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.controller.SubscribeDiscountCountdownController
import com.garsafen.chat.databinding.ActivitySubscribeColdBootBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.SubscribeTrace
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.isHomeShowUnpaidDialog as homeShowUnpaidDialog
import com.garsafen.chat.dialog.AdMXDialog
import com.garsafen.chat.dialog.CommonHintDialog
import com.garsafen.chat.dialog.SubscribeAgreeDialog
import com.garsafen.chat.dialog.SubscribeDetainmentDialog
import com.garsafen.chat.extend.checkAppInstalled
import com.garsafen.chat.ui.WebViewActivity
import com.garsafen.chat.utils.AnimUtil
import com.talratra.guang.adcore.core.YGSdk
import com.talratra.guang.base.services.function.FunctionInnerBuy
import com.talratra.guang.base.services.function.common.CommonResp
import org.libpag.PAGFile

/**
 * Subscription page opened on cold start. It lists at most two purchase options and plays looping
 * background audio and a PAG animation. Payment goes through the YGSdk in-app purchase, or through
 * an Alipay signing contract for renewable options.
 */
class SubscribeColdBootActivity : BaseActivity<ActivitySubscribeColdBootBinding, SubscribeViewModel>() {

    /**
     * Not assigned anywhere in this class, so the visibility check in handleClose only applies if
     * something else sets it.
     */
    private var detainmentDialog: SubscribeDetainmentDialog? = null
    private var subscribeTrace: SubscribeTrace? = null
    /**
     * Holds the Alipay signing order id between subscribeByAlipay and the query in onResume. While
     * it is non-null, every resume queries the signing result.
     */
    private var orderId: String? = null
    private var selectedOption: SubscribeVipOptionBean? = null
    private var needReload = false
    private var options = mutableListOf<SubscribeVipOptionBean>()
    private val optionAdapter by lazy { SubscribeVipOptionColdBootAdapter(options) }
    // 1 = 微信支付, 2 = 支付宝
    private var payMode: Int = 2
    private var traceType = "c_b_sp"
    /**
     * Option index passed in through the extra bundle. When it is not -1, fillData selects that
     * option and goes straight to payment.
     */
    private var selectedPos = -1
    private var soundOn = true
    /**
     * Previously selected index, with -1 meaning none yet. selectOption uses it to decide whether
     * to save the old countdown and restart the timer.
     */
    private var selectedIndex = -1
    private val countdownController by lazy { SubscribeDiscountCountdownController() }

    @SuppressLint("SetTextI18n")
    private fun refreshDiscountCountdown(seconds: Int) {
        // A zero or negative countdown hides the timer and starts nothing, so options without a
        // discount show no countdown.
        if (seconds <= 0) {
            mDataBinding.clCountdownTimer.visibility = View.GONE
            return
        }
        val selectedOption = selectedOption
        if (selectedOption != null) {
            val price = selectedOption.price
            countdownController.startCountdown(seconds, price)
            // The callback is registered again on every refresh. The text format comes from
            // formatSeconds with 10 as its second argument.
            countdownController.registerCountdownTimeCallback {
                mDataBinding.tvCountdown.text = formatSeconds(it, 10)
            }
        }
    }

    private fun initListeners() {
        mDataBinding.emptyView.registerOnClickListener {
            fetchSubscribeData()
        }
        mDataBinding.viewAgree.setOnClickListener {
            mDataBinding.cbAgree.isChecked = !mDataBinding.cbAgree.isChecked
        }
        mDataBinding.ivClose.setOnClickListener {
            handleClose()
        }
        mDataBinding.inPayModelLayout.rlAlipayPay.setOnClickListener {
            switchPayMode(false)
        }
        mDataBinding.inPayModelLayout.rlWxPay.setOnClickListener {
            switchPayMode(true)
        }
        // 选项点击
        optionAdapter.setOnItemClickListener { _, _, position ->
            if (optionAdapter.getItem(position).selected) return@setOnItemClickListener
            selectOption(position)
        }
        mDataBinding.tvSubscribe.setOnClickListener {
            // Repeated taps on the button are ignored by checkAntiShake.
            if (checkAntiShake(it.id)) return@setOnClickListener
            // Users who are not logged in get the login dialog. After login, trySubscribe
            // re-checks lifetime membership and agreement before paying.
            if (!GlobalConfig.checkIsLogin()) {
                val label = "登录$appName\n成为会员解锁全部高级功能"
                UserInfoManage.showLoginDialog(this, label) {
                    trySubscribe()
                }
                return@setOnClickListener
            }
            if (!mDataBinding.cbAgree.isChecked) {
                // Without agreement consent, the dialog ticks the box and pays only when the user
                // confirms.
                SubscribeAgreeDialog.show(this, getAgreementText()) {
                    mDataBinding.cbAgree.isChecked = true
                    pay()
                }
                return@setOnClickListener
            }
            pay()
        }
    }

    private fun selectOption(selectedIndex: Int) {
        // Saves the old option's countdown only when switching from one real selection to a
        // different one. The first selection (index -1) and reselecting the same index skip the
        // save.
        if (selectedOption != null && this.selectedIndex != selectedIndex && this.selectedIndex != -1) {
            saveCountdown()
        }
        // 选项逻辑更新
        optionAdapter.data.forEachIndexed { index, it ->
            if (index == selectedIndex) {
                this.selectedOption = it
            }
            // Exactly one option stays selected, and every row is redrawn so the old selection
            // clears.
            it.selected = index == selectedIndex
            optionAdapter.notifyItemChanged(index)
        }
        // Restarts the countdown when the selection changes. It also restarts when index 0 is
        // selected again, which happens on the repeated selectOption(0) calls from fillData.
        if (this.selectedIndex == 0 || this.selectedIndex != selectedIndex) {
            refreshDiscountCountdown(this.selectedOption?.discountCountdown ?: 0)
        }
        this.selectedIndex = selectedIndex
        // 微信支付选项逻辑更新
        if (shouldShowWxPay()) {
            mDataBinding.inPayModelLayout.rlWxPay.visibility = View.VISIBLE
        } else {
            mDataBinding.inPayModelLayout.rlWxPay.visibility = View.GONE
            switchPayMode(false)
        }
        // 小贴士更新
        if (optionAdapter.data.isNotEmpty()) {
            // Indexes the adapter data directly, so selectedIndex must be inside the list that was
            // shown. Tips are only shown or hidden while paying by Alipay.
            val selectedOption = optionAdapter.data[selectedIndex]
            if (payMode == 2) {
                if (selectedOption.priceTips.isNullOrEmpty()) {
                    mDataBinding.tvPriceOptionTip.visibility = View.GONE
                } else {
                    mDataBinding.tvPriceOptionTip.visibility = View.VISIBLE
                    mDataBinding.tvPriceOptionTip.text = selectedOption.priceTips
                }
            }
        }
        updateAgreementText()
    }

    private fun loadCachedData() {
        try {
            // The cached bean shows options before the network answers. A missing cache returns
            // quietly, and a bad cast is only logged.
            val cachedSb = MMKVUtil.getInformation("cache_key_subscribe_data", null) as SubscribeBean? ?: return
            fillData(cachedSb)
        } catch (ex: Exception) {
            logE(ex)
        }
    }

    private fun shouldShowWxPay(): Boolean {
        var showWxEntrance = GlobalConfig.configBean?.showWXPayEntrance ?: false
        if (!showWxEntrance) return false
        val selectedOption = selectedOption
        // Renewable options hide WeChat when Alipay is installed, because renewal signing runs
        // through Alipay.
        if (!selectedOption?.productRenewId.isNullOrEmpty() && isAlipayInstalled()) return false
        return showWxEntrance
    }

    private fun isAlipayInstalled(): Boolean {
        return checkAppInstalled("com.eg.android.AlipayGphone")
    }

    private fun getAgreementText(): String {
        return if (isRenewMode()) {
            getString(R.string.str_subscribe_pay_vip_renew_service)
        } else {
            getString(R.string.str_subscribe_pay_vip_service)
        }
    }

    private fun updateAgreementText() {
        if(isRenewMode()){
            mViewModel.setDealSpan(mDataBinding.tvVipAgreement, getString(R.string.str_subscribe_pay_vip_renew_service))
        }else{
            mViewModel.setDealSpan(mDataBinding.tvVipAgreement, getString(R.string.str_subscribe_pay_vip_service))
        }
    }

    private fun isRenewMode(): Boolean {
        val selectedOption = selectedOption
        if (selectedOption?.productRenewId.isNullOrEmpty()) return false
        // Renewal only applies to Alipay (payMode 2). Paying by WeChat buys the plain product id
        // instead, even for renewable options.
        if (payMode != 2) return false
        return true
    }

    private fun buildOrderConfig(): FunctionInnerBuy.OrderConfig {
        val config = FunctionInnerBuy.OrderConfig()
        val renewProductId = selectedOption?.productRenewId
        // Uses the renew product id only in renew mode. Otherwise it falls back to productId, and
        // to an empty id if no option is selected.
        if (isRenewMode() && !renewProductId.isNullOrEmpty()) {
            config.commodityID = renewProductId
            return config
        }
        val productId = selectedOption?.productId ?: ""
        config.commodityID = productId
        return config
    }
    private fun handleClose() {
        try {
            // Closing only checks the first option. If it has no discount (for example original 30
            // and price 30 gives 0), the page closes without tracking the retention event. An
            // empty adapter throws and also just closes.
            val item = optionAdapter.getItem(0)
            item.title
            val originDis = item.original - item.price
            item.discountCountdown
            val discount = item.price
            if (originDis <= 0) {
                finish()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }
        if (detainmentDialog?.isVisible == true) return
        TrackUtil.onEvent("vip_homepage", "wanliupop_zs")
        TrackUtil.onEventSC(onceEvent = false, "订阅挽留弹窗")
        // Saves the countdown so the discount timer can pick up from the stored time when the page
        // is shown again.
        if (selectedOption != null) {
            saveCountdown()
        }
        finish()
    }

    private fun switchPayMode(isWx: Boolean) {
        mDataBinding.setWxSelected(isWx)
        // payMode 1 means WeChat and 2 means Alipay. The agreement text is refreshed because renew
        // mode depends on the pay mode.
        payMode = if (isWx) 1 else 2
        updateAgreementText()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        traceType = intent.getStringExtra(TRACE_TYPE) ?: "c_b_sp"
        subscribeTrace = SubscribeTrace()
        TrackUtil.onEventSC(onceEvent = false, "冷启动跳转的订阅页面")
        mDataBinding.recyclerViewBuyOption.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mDataBinding.recyclerViewBuyOption.adapter = optionAdapter
        // The agreement box starts in whatever state the remote config gives, unchecked if there
        // is no config.
        mDataBinding.cbAgree.isChecked = GlobalConfig.configBean?.defaultSelectDeal ?: false
        loadCachedData()
        fetchSubscribeData()
        updateAgreementText()
        initListeners()
        // WeChat is preselected after loading the cache. Any selectOption call that hides WeChat
        // switches back to Alipay.
        switchPayMode(true)
        val bundle = intent.getBundleExtra(EXTRA_BUNDLE)
        if(bundle != null){
            val sourceIsKey = bundle.getInt("sourceIsKey",0)
            // A bundle overrides the trace type from the intent. sourceIsKey 0, or a missing
            // value, maps to one keyboard entry trace, and anything else maps to the other.
            traceType = if(sourceIsKey == 0) { "switch_vip_keyboard_free_0" } else {
                "keyboard_become_vip_btn"
            }
            selectedPos = bundle.getInt("selectedPos", -1)
        }
        AnimUtil.breathAnim(mDataBinding.tvSubscribe)
        mDataBinding.ivLight.postDelayed({
            AnimUtil.swapLight(mDataBinding.ivLight)
        },300)

        setupPlayer()
    }

    private fun setupPlayer() {
        val pagUrl = GlobalConfig.configBean?.subscribeColdBootPag
        PAGFile.LoadAsync(pagUrl) { pagFile ->
            mDataBinding.pagView.setComposition(pagFile)
            mDataBinding.pagView.setScaleMode(3)
            // -1 makes the PAG animation repeat forever.
            mDataBinding.pagView.setRepeatCount(-1)
            mDataBinding.pagView.play()
        }
        mDataBinding.fvPlayer.setUseCache(false)
        mDataBinding.fvPlayer.showController(false)
        // Uses the configured audio first and falls back to the bundled URL.
        mDataBinding.fvPlayer.start(GlobalConfig.configBean?.subscribeColdBootMp3 ?: BG_MUSIC_URL)
        mDataBinding.fvPlayer.registerProgressListener(object : FKerVideoProgressListener {
            override fun onProgress(curProgress: Int, maxProgress: Int) {
            }
            override fun start() {
            }
            override fun complete() {
                // Replaying on completion keeps the background audio looping.
                mDataBinding.fvPlayer.replay()
            }
        })
        mDataBinding.ivSoundSwitch.setOnClickListener {
            soundOn = !soundOn
            if (soundOn) {
                mDataBinding.fvPlayer.soundOn()
            } else {
                mDataBinding.fvPlayer.soundOff()
            }
            if (soundOn)
                mDataBinding.ivSoundSwitch.setImageResource(R.mipmap.icon_sound_on)
            else mDataBinding.ivSoundSwitch.setImageResource(R.mipmap.icon_sound_off)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fetchSubscribeData() {
        // Reload on failure is bound to the empty view. A response with neither skipMembers nor
        // members, or no response at all, shows a toast and closes the page.
        mViewModel.getSubscribeData(GlobalConfig.getInstalledAlipay(this)).observe(this) {
            mDataBinding.emptyView.dismissLoading()
            mDataBinding.emptyView.setNoDataHint("加载失败")
            it?.let { sb ->
                if (!sb.skipMembers.isNullOrEmpty()) {
                    fillData(sb)
                    return@observe
                } else if (!sb.members.isNullOrEmpty()) {
                    fillData(sb)
                    return@observe
                }
            }
            ToastUtils.showShort("数据出错啦！")
            finish()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillData(subscribeBean: SubscribeBean) {
        mDataBinding.emptyView.visibility = View.GONE
        needReload = false
        // skipMembers wins over members whenever it is non-null, even if it is empty.
        val subscribeList = subscribeBean.skipMembers ?: subscribeBean.members
        subscribeList?.forEachIndexed { index, subscribeVipOptionBean ->
            if (index == 0) {
                subscribeVipOptionBean.selected = true
                selectedOption = subscribeVipOptionBean
            }
            subscribeVipOptionBean.layoutType =
                if (subscribeVipOptionBean.headerTag.isNullOrEmpty()) SubscribeVipOptionBean.ITEM_TYPE_NOT_TAG
                else SubscribeVipOptionBean.ITEM_TYPE_HAS_TAG
            // Runs on every iteration, so index 0 is selected again once per item while the layout
            // types are still being set.
            selectOption(0)
        }
        val size = subscribeList?.size ?: 0
        // Only the first two options are shown. With four options, indexes 2 and 3 are never
        // displayed.
        if (size > 2) {
           optionAdapter.setNewInstance(subscribeList?.subList(0, 2))
        } else {
            optionAdapter.setNewInstance(subscribeList)
        }
        // Without a preselected position, filling stops here. With one, the page logs the user in
        // if needed and then pays at once, with consent already ticked.
        if (selectedPos == -1) return
        selectOption(selectedPos)
        if (!GlobalConfig.checkIsLogin()) {
            val label = "登录$appName\n成为会员解锁全部高级功能"
            UserInfoManage.showLoginDialog(this, label) {
                trySubscribe()
            }
            return
        }
        mDataBinding.cbAgree.isChecked = true
        mDataBinding.cbAgree.setBackgroundResource(R.drawable.icon_radio_selected)
        pay()
    }

    private fun trySubscribe() {
        // When the subscribe button should not be shown, the user is treated as a lifetime member
        // and the page closes.
        if (!GlobalConfig.showSubscribeBtn()) {
            ToastUtils.showShort("您已是终身会员，请正常使用")
            finish()
            return
        }
        if (GlobalConfig.configBean?.defaultSelectDeal == true) {
            mDataBinding.cbAgree.isChecked = true
            mDataBinding.cbAgree.setBackgroundResource(R.drawable.icon_radio_selected)
            pay()
        } else {
            SubscribeAgreeDialog.show(this, getAgreementText()) {
                mDataBinding.cbAgree.isChecked = true
                mDataBinding.cbAgree.setBackgroundResource(R.drawable.icon_radio_selected)
                pay()
            }
        }
    }

    private fun pay() {
        val orderConfig = buildOrderConfig()
        logD("pay productId: ${orderConfig.commodityID}")
        YGSdk.innerBuy()?.setUserId(GlobalConfig.userBean?.userXid)
        if (traceType.isNotEmpty()) {
            subscribeTrace?.createdProduct(traceType)
            subscribeTrace?.eventSC(traceType, "支付跳转")
            subscribeTrace?.eventSC(traceType, "产生订单")
        }
        // Clears any earlier signing id so onResume does not query a stale order.
        orderId = null
        val productRenewId = selectedOption?.productRenewId

        if (isRenewMode() && !productRenewId.isNullOrEmpty()) {
            // Renewal goes through Alipay signing only if Alipay is installed and signing is
            // enabled. Otherwise it falls through to a normal order using the renew product id.
            if (isAlipayInstalled() && GlobalConfig.checkAlipaySign()) {
                subscribeByAlipay(orderConfig)
                return
            }
        }
        YGSdk.innerBuy()?.orderWithCommodity(
            this@SubscribeColdBootActivity,
            payMode, orderConfig,
            { orderResult: FunctionInnerBuy.OrderResult? ->
                if (traceType.isNotEmpty()) {
                    subscribeTrace?.eventSC(traceType, "支付成功")
                    subscribeTrace?.eventSC(
                        traceType,
                        GlobalConfig.userBean?.getVipOfType(selectedOption?.type).toString()
                    )
                    subscribeTrace?.eventSC(traceType, price = selectedOption?.price)
                    subscribeTrace?.paySuccess(traceType)
                }
                logD("success: $orderResult")
                onPaySuccess()
                YGSdk.requestCommonLabel("ORDER", null)
                YGSdk.requestCommonLabel("PAYMENT_SUCCESSFUL", null)
            },
            { onPayError(it) })
    }

    private fun subscribeByAlipay(orderConfig: FunctionInnerBuy.OrderConfig) {
        YGSdk.innerBuy()?.subscribeCommodityByAlipay(orderConfig, {
            orderId = it.orderId
            logD("获取订阅id成功：  $it ")
            // Flags the unpaid dialog on home. The actual result is checked later by
            // queryAliPaySign when the page resumes.
            homeShowUnpaidDialog = true
        }, {
            ToastUtils.showShort("签约失败，错误信息：${it?.message}")
            orderId = null
        })
    }

    /**
     * 查询支付宝签约结果
     */
    private fun queryAliPaySign(tryTimes: Int, errorMessage: String? = null) {
        // Runs on every resume but returns at once unless a signing order is pending.
        if (orderId == null) return
        // Allows two queries in total (tryTimes 0 and 1). The last server message, or a generic
        // one, is then shown and the pending id is dropped.
        if (tryTimes >= 2) {
            orderId = null
            ToastUtils.showShort(errorMessage ?: "签约失败")
            return
        }
        UserInfoManage.queryUserSign(orderId!!) { resultCode, message ->
            if (resultCode == 0) {
                orderId = null
                onSignSuccess()
            } else {
                queryAliPaySign(tryTimes + 1, message)
            }
        }
    }

    private fun onPaySuccess() {
        mDataBinding.tvSubscribe.isEnabled = true
        TrackUtil.onEvent(
            "vip_sort",
            "price_${selectedOption?.price}"
        )
        TrackUtil.onEvent("vip_sort", "mode_${payMode}")
        UserInfoManage.getUserInfo {
            GlobalConfig.userBean?.let { userBean ->
                showPaySuccessDialog(userBean)
                TrackUtil.onEvent("vip_sort", "type_${userBean.vipType}")
            }
        }
    }

    private fun onSignSuccess() {
        mDataBinding.tvSubscribe.isEnabled = true
        if (traceType.isNotEmpty()) {
            subscribeTrace?.eventSC(traceType, "支付成功")
            subscribeTrace?.eventSC(
                traceType,
                GlobalConfig.userBean?.getVipOfType(selectedOption?.type).toString()
            )
            subscribeTrace?.eventSC(traceType, price = selectedOption?.price)
            subscribeTrace?.paySuccess(traceType)
        }
        GlobalConfig.preLoadAdMXDiLogBg()
        UserInfoManage.getUserInfo {
            // Signing can succeed before membership is granted. In that case only a toast is shown
            // instead of the success dialog.
            if (GlobalConfig.checkIsVip()) {
                GlobalConfig.userBean?.let { showPaySuccessDialog(it) }
            } else {
                ToastUtils.showShort("签约成功")
            }
        }
    }

    private fun onPayError(error: CommonResp) {
        logD("payError : ${error.code}  ${error.message}")
        // Error codes 1 and 6001 mark the order as unpaid so home can prompt about it again. Other
        // codes only show the message.
        if(error.code == 1 || error.code == 6001) {
            homeShowUnpaidDialog = true
        }
        try {
            ToastUtils.showShort(error.message)
            if (traceType.isNotEmpty()) {
                subscribeTrace?.eventSC(traceType, "取消支付")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        YGSdk.requestCommonLabel("PULL_UP_PAYMENT", null)
        mDataBinding.tvSubscribe.isEnabled = true
    }

    private fun showPaySuccessDialog(userBean: UserBean) {
        try {
            // When the success dialog is dismissed, the ad dialog follows, and both of its
            // outcomes close this page.
            CommonHintDialog.show(this, "支付成功", userBean.vipDescription, userBean.vipValidity, null, "我知道了") {
               AdMXDialog.show(this, {
                   finish()
               }, {
                   val linkUrl = GlobalConfig.configBean?.adMXLinkUrl ?: ""
                   WebViewActivity.start(this, "情感导师", linkUrl)
                   finish()
               })
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun networkStatusMonitor(isConnected: Boolean) {
        super.networkStatusMonitor(isConnected)
        // 断网过后，需要重新请求数据
        if (isConnected && needReload) {
            fetchSubscribeData()
        }
    }

    override fun getLayoutId(): Int {
        // Sets up the status bar here because getLayoutId runs before the view is built.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_subscribe_cold_boot
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact request and result code pair retries the subscription.
        if (requestCode == 1000 && resultCode == 10000) {
            trySubscribe()
        }
    }

    private fun saveCountdown() {
        countdownController.storeCountdownTime()
    }
    override fun onDestroy() {
        // Stores the countdown before the controller is destroyed, while a selection still exists.
        if(selectedOption != null) {
            saveCountdown()
        }
        countdownController.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through the same close logic as the close button, so it is never passed to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleClose()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Checks a pending Alipay signing result when the user returns from the Alipay app.
        queryAliPaySign(0)
    }

    companion object {
        const val EXTRA_BUNDLE = "extra_bundle"
        const val TRACE_TYPE = "trace_type"
        const val BG_MUSIC_URL = "https://cdn.example/audio/sound_dszg.mp3"
        fun start(context: Context?, traceType: String? = null, extraBundle: Bundle? = null) {
            // Does not open the page when huaWeiCheck is true or the user is already a VIP. A null
            // context also opens nothing.
            if (GlobalConfig.huaWeiCheck()) {
                return
            }
            if (GlobalConfig.checkIsVip()) {
                return
            }
            context?.apply {
                val intent = Intent(this, SubscribeColdBootActivity::class.java)
                intent.putExtra(TRACE_TYPE, traceType)
                extraBundle?.let {
                    intent.putExtra(EXTRA_BUNDLE, it)
                }
                startActivity(intent)
            }
        }
    }

}
