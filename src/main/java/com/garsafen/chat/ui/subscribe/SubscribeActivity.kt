package com.garsafen.chat.ui.subscribe

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.share.WXHolderHelp
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.formatSeconds
import com.garsafen.base.utils.getAppName
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.base.utils.logE
import com.garsafen.chat.R
import com.garsafen.chat.adapter.SubscribeCommentAdapter
import com.garsafen.chat.adapter.SubscribePermissionAdapter
import com.garsafen.chat.adapter.SubscribeVipOptionAdapter
import com.garsafen.chat.bean.SubscribeBean
import com.garsafen.chat.bean.SubscribeBroadcastBean
import com.garsafen.chat.bean.SubscribePermissionBean
import com.garsafen.chat.bean.SubscribeVipOptionBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.controller.SubscribeDiscountCountdownController
import com.garsafen.chat.databinding.ActivitySubscribeBinding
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

class SubscribeActivity : BaseActivity<ActivitySubscribeBinding, SubscribeViewModel>() {

    companion object {
        const val EXTRA_BUNDLE = "extra_bundle"
        const val TRACE_TYPE = "trace_type"
        const val ALI_PAY_QUERY_TIMES = 2
        fun start(context: Context?, traceType: String? = null, bundle: Bundle? = null) {
            context?.run {
                startActivity(Intent(this, SubscribeActivity::class.java).apply {
                    putExtra(TRACE_TYPE, traceType)
                    bundle?.let { putExtra(EXTRA_BUNDLE, it) }
                })
            }
        }
    }

    // 挽留弹窗实例
    private var detainmentDialog: SubscribeDetainmentDialog? = null

    private var trace: SubscribeTrace? = null
    private var traceSource: String = "home_vip_btn"

    override fun getLayoutId(): Int {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_subscribe
    }

    private var currentPos = -1
    private var payMode = 2  //  1 微信，2 支付宝
    private var initialSelectedPos = -1

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        traceSource = intent.getStringExtra(TRACE_TYPE).orEmpty()
        trace = SubscribeTrace()

        intent.getBundleExtra(EXTRA_BUNDLE)?.let { bundle ->
            traceSource = when (bundle.getInt("sourceIsKey", 0)) {
                0 -> "switch_vip_keyboard_free_0"
                else -> "keyboard_become_vip_btn"
            }
            // -1 means no preselection. Any other value makes bindData select that card and start
            // payment at once.
            initialSelectedPos = bundle.getInt("selectedPos", -1)
        }

        mDataBinding.recyclerViewBuyOption.run {
            // 左右滚动
            layoutManager =
                LinearLayoutManager(
                    this@SubscribeActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = optionAdapter
        }

        mDataBinding.recyclerViewComment.run {
            layoutManager =
                LinearLayoutManager(
                    this@SubscribeActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = commentAdapter
        }

        // 呼吸放大
        AnimUtil.breathAnim(mDataBinding.tvSubscribe)

        mDataBinding.cbAgree.isChecked =
            GlobalConfig.configBean?.defaultSelectDeal
                ?: false

        // Cached data is drawn first, then replaced when the network response arrives. Because
        // bindData runs for both, the preselected payment can fire twice.
        loadCachedData()
        loadSubscribeData()

        updateAgreementSpan()
        initListeners() //监听

        selectPayMode(true)
        bindPermissionAdapter()

        refreshUserInfo()
    }

    /**
     * 绑定权益适配器
     */
    private fun bindPermissionAdapter() {
        mDataBinding.recycleViewPermissions.adapter = permissionAdapter
    }

    /**
     * 加载订阅数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadSubscribeData() {
        mViewModel.getSubscribeData(GlobalConfig.getInstalledAlipay(this))
            .observe(this) {
                mDataBinding.emptyView.dismissLoading()
                mDataBinding.emptyView.setNoDataHint("加载失败")
                val members = it?.members
                // A null result or an empty member list means nothing can be bought, so the page
                // closes instead of showing an empty screen.
                if (it == null || members.isNullOrEmpty()) {
                    ToastUtils.showShort("数据出错啦！")
                    finish()
                } else {
                    bindData(it)
                }
            }
    }

    /**
     * 绑定数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindData(data: SubscribeBean) {
        //数据有了加载界面消失了
        mDataBinding.emptyView.isVisible = false
        isRetry = false
        // Every member gets selectOption(0), so the first option ends up selected; items are still
        // unbound here, so the rest is settled by the later selectOption call.
        data.members?.forEachIndexed { index, it ->
            if (index == 0) {
                it.selected = true
                //找出选择的默认支付的订阅
                selectedOption = it
            }
            it.layoutType =
                if (it.headerTag.isNullOrEmpty()) SubscribeVipOptionBean.ITEM_TYPE_NOT_TAG else SubscribeVipOptionBean.ITEM_TYPE_HAS_TAG
            selectOption(0)
        }
        optionAdapter.setNewInstance(data.members)
        if (data.comments.isNullOrEmpty()) {
            mDataBinding.showComment = false
        } else {
            mDataBinding.showComment = true
            commentAdapter.setNewInstance(data.comments)
        }
        // 设置其他UI
        updatePermissions(data.permissions)
        updateBroadcasts(data.broadcasts)


        // After login, payment goes through trySubscribe, which still honours the lifetime-member
        // check and the agreement dialog.
        if (initialSelectedPos != -1) {
            selectOption(initialSelectedPos)
            if (!GlobalConfig.checkIsLogin()) {
                UserInfoManage.showLoginDialog(
                    this@SubscribeActivity,
                    "登录${getAppName()}\n成为会员解锁全部高级功能"
                ) {
                    trySubscribe()
                }
                return
            }
            selectAgreeAndPay()
        }
    }

    /**
     * 更新权益拼接
     */
    private fun updatePermissions(permissions: List<SubscribePermissionBean>?) {
        if (permissions.isNullOrEmpty()) {
            mDataBinding.ivPermissionTitle.isGone = true
            mDataBinding.recycleViewPermissions.isGone = true
            return
        }

        mDataBinding.ivPermissionTitle.isGone = false
        mDataBinding.recycleViewPermissions.isVisible = true
        permissionAdapter.setNewInstance(permissions)
    }

    /**
     * 订阅选项适配器
     */
    private val optionAdapter: SubscribeVipOptionAdapter by lazy { SubscribeVipOptionAdapter(list) }
    var list: MutableList<SubscribeVipOptionBean> = ArrayList()

    /**
     * 选中支付方式（默认微信）
     */
    private fun selectPayMode(isWxSelected: Boolean) {
        mDataBinding.wxSelected = isWxSelected
        payMode =
            if (isWxSelected) 1 else 2
        updateAgreementSpan()
    }

    /**
     * 权限适配器
     */
    private val permissionAdapter: SubscribePermissionAdapter by lazy { SubscribePermissionAdapter() }

    /**
     * 购买订阅：微信or支付宝订单
     */
    private fun startPay() {
        //订阅购买类
        val orderConfig = buildOrderConfig()
        logD("pay productId: " + orderConfig.getCommodityID())
        //购买
        YGSdk.innerBuy()?.setUserId(GlobalConfig.userBean?.userXid)

        if (traceSource.isNotEmpty()) {
            trace?.createdProduct(traceSource)
            trace?.eventSC(traceSource, "支付跳转")
            trace?.eventSC(traceSource, "产生订单")
        }

        // Cleared before each purchase so that a stale orderId from an earlier sign attempt does
        // not trigger querySign on the next resume.
        orderId = null

        val productRenewId = selectedOption?.productRenewId
        // An Alipay renewal goes through the signing flow, not a one-off order. Success is not
        // reported here: the page checks it in onResume through querySign once the user returns
        // from Alipay.
        if (isRenewMode() && !productRenewId.isNullOrEmpty() && isAlipayInstalled() && GlobalConfig.checkAlipaySign()) {
            subscribeByAlipay(orderConfig)
            return
        }

        YGSdk.innerBuy()?.orderWithCommodity(
            this,
            payMode,
            orderConfig,
            {
                //支付成功&成为会员
                if (traceSource.isNotEmpty()) {
                    trace?.eventSC(traceSource, "支付成功")
                    trace?.eventSC(traceSource, GlobalConfig.userBean?.getVipOfType(selectedOption?.type).toString())
                    trace?.eventSC(traceSource, moneyString = selectedOption?.price)
                    trace?.paySuccess(traceSource)
                }
                logD("success: $it")

                refreshAfterPay()

                // 上报下单成功标签
                YGSdk.requestCommonLabel("ORDER", null)
                // 上报支付成功标签
                YGSdk.requestCommonLabel("PAYMENT_SUCCESSFUL", null)
            },
            {
                /**
                 * 取消支付逻辑
                 */
                logD("payError : ${it.code.toString()}  ${it.message}")
                // For these error codes the home screen is flagged to show the unpaid dialog; any
                // other error code leaves the flag unchanged.
                if (it.code == 1 || it.code == 6001) {
                    homeShowUnpaidDialog = true
                }

                try {
                    // 取消支付统一样式
                    ToastUtils.showShort(it.message)

                    if (traceSource.isNotEmpty()) {
                        trace?.eventSC(traceSource, "取消支付")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 上报拉起支付失败标签
                YGSdk.requestCommonLabel("PULL_UP_PAYMENT", null)

                //拉起支付失败，按钮可重新点击
                mDataBinding.tvSubscribe.isEnabled = true
            }
        )
    }

    /**
     * 支付成功后刷新用户信息并弹窗
     */
    private fun refreshAfterPay() {
        mDataBinding.tvSubscribe.isEnabled = true
        TrackUtil.onEvent("vip_sort", "price_${selectedOption?.price}")
        TrackUtil.onEvent("vip_sort", "mode_$payMode")
        GlobalConfig.preLoadAdMXDiLogBg()
        UserInfoManage.getUserInfo {
            GlobalConfig.userBean?.let { userBean ->
                showPaySuccessDialog(userBean)
                // The user info is fetched again because vipType and validity change after
                // purchase; the success dialog needs the fresh values.
                TrackUtil.onEvent("vip_sort", "type_${userBean.vipType}")
            }
            refreshUserInfo()
        }
    }

    /**
     * 是否安装支付宝
     */
    private fun isAlipayInstalled(): Boolean {
        return checkAppInstalled("com.eg.android.AlipayGphone")
    }

    /**
     * 是否是续费模式
     */
    private fun isRenewMode(): Boolean {
        // Renewal needs both a renewal product id and Alipay (payMode 2); with WeChat selected the
        // plain productId is ordered.
        if (selectedOption?.productRenewId.isNullOrEmpty()) {
            return false
        }
        return payMode == 2
    }

    private fun buildOrderConfig(): FunctionInnerBuy.OrderConfig {
        val orderConfig = FunctionInnerBuy.OrderConfig()
        val productRenewId = selectedOption?.productRenewId
        if (isRenewMode() && !productRenewId.isNullOrEmpty()) {
            orderConfig.setCommodityID(productRenewId)
        } else {
            orderConfig.setCommodityID(selectedOption?.productId ?: "")
        }
        return orderConfig
    }

    /**
     * 更新协议span
     */
    private fun updateAgreementSpan() {
        if (isRenewMode()) {
            mViewModel.setDealSpan(
                mDataBinding.tvVipAgreement,
                getString(R.string.str_subscribe_pay_vip_renew_service)
            )
        } else {
            mViewModel.setDealSpan(
                mDataBinding.tvVipAgreement,
                getString(R.string.str_subscribe_pay_vip_service)
            )
        }
    }

    /**
     * 是否显示微信支付
     */
    private fun shouldShowWxPay(): Boolean {
        if (GlobalConfig.configBean?.showWXPayEntrance != true) {
            return false
        }
        // WeChat is offered only when the config allows it and the option cannot use Alipay
        // renewal, either because it has no renewal id or because Alipay is not installed.
        return selectedOption?.productRenewId.isNullOrEmpty() || !isAlipayInstalled()
    }

    // 更新广播信息
    private fun updateBroadcasts(broadcasts: List<SubscribeBroadcastBean>?) {
        if (broadcasts.isNullOrEmpty()) {
            mDataBinding.flOpenVipUsers.isGone = true
            return
        }

        mDataBinding.flOpenVipUsers.isVisible = true
        mDataBinding.asvView.setDataList(broadcasts)
    }

    /**
     * 尝试订阅
     */
    private fun trySubscribe() {
        //是否显示订阅按钮
        if (!GlobalConfig.showSubscribeBtn()) {
            //已是终身会员退出页面
            ToastUtils.showShort("您已是终身会员，请正常使用")
            finish()
            return
        }
        // When agreement is checked by default, the dialog is skipped and payment starts directly.
        if (GlobalConfig.configBean?.defaultSelectDeal == true) {
            selectAgreeAndPay()
        } else {
            SubscribeAgreeDialog.show(this@SubscribeActivity, getAgreementText()) {
                //选中协议
                selectAgreeAndPay()
            }
        }
    }

    /**
     * 同意协议，直接支付
     */
    private fun selectAgreeAndPay() {
        mDataBinding.cbAgree.isChecked = true
        mDataBinding.cbAgree.setBackgroundResource(R.drawable.icon_radio_selected)
        startPay()
    }

    private var selectedOption: SubscribeVipOptionBean? = null
    private var orderId: String? = null

    /**
     * 评论适配器
     */
    private val commentAdapter: SubscribeCommentAdapter by lazy { SubscribeCommentAdapter() }

    private fun onBackIntercept() {
        var content = "终身会员"
        var discount = 0
        var price = 0
        var discountCountDown = 0
        try {
            // The first option is used for the offer. Example: original 98 and price 68 give
            // discount 30. If the list is empty, getItem throws; the exception is caught and
            // discount stays 0.
            val subscribeVipOptionBean = optionAdapter.getItem(0)
            content = subscribeVipOptionBean.title ?: "终身会员"
            discount = subscribeVipOptionBean.original - subscribeVipOptionBean.price
            price = subscribeVipOptionBean.price
            discountCountDown = subscribeVipOptionBean.discountCountdown
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //没优惠直接关闭
        if (discount <= 0) {
            finish()
            return
        }
        //挽留弹窗已显示则不再弹出
        if (detainmentDialog?.isVisible == true) return

        TrackUtil.onEvent("vip_homepage", "wanliupop_zs")
        TrackUtil.onEventSC(false, "订阅挽留弹窗")

        //结束倒计时，缓存未结束的服务时间
        if (selectedOption != null) {
            storeCountdownTime()
        }

        //显示挽留弹窗
        detainmentDialog = SubscribeDetainmentDialog.show(
            this,
            content,
            discount,
            price,
            discountCountDown
        ) { position ->
            if (position == 0) {
                //关闭
                finish()
            } else {
                //选择订阅
                if (traceSource.isNotEmpty()) {
                    // Only a page that already has a trace source is re-labelled; an empty source
                    // stays empty, so no trace events are sent.
                    traceSource = "subscribe_detainment_vip"
                }
                selectOption(0)
                // Goes through the normal click path so the same login and agreement checks apply.
                mDataBinding.tvSubscribe.performClick()
            }
        }
    }

    /**
     * 卡片选择
     *
     * @param position
     */
    private fun selectOption(position: Int) {
        val hasSelected = selectedOption != null
        val positionChanged = currentPos != position

        // 若已选中且位置发生变化, 在切换位置前对已选中的内容进行倒计时缓存
        if (hasSelected && positionChanged && currentPos != -1) {
            //缓存倒计时
            storeCountdownTime()
        }

        optionAdapter.data.forEachIndexed { index, subscribeVipOptionBean ->
            val isSelected = index == position
            if (isSelected) {
                selectedOption = subscribeVipOptionBean
            }
            subscribeVipOptionBean.selected = isSelected
            optionAdapter.notifyItemChanged(index)
        }

        //当前位置为0或切换了选项时开启倒计时
        if (currentPos == 0 || currentPos != position) {
            startDiscountCountdown(selectedOption?.discountCountdown ?: 0)
        }

        currentPos = position

        if (shouldShowWxPay()) {
            mDataBinding.inPayModel.rlWxPay.visibility = View.VISIBLE
        } else {
            mDataBinding.inPayModel.rlWxPay.visibility = View.GONE
            // When WeChat is hidden, Alipay is forced so a hidden payment method can never remain
            // selected.
            selectPayMode(false)
        }


        // 显示价格提示
        if (optionAdapter.data.isNotEmpty()) {
            // currentPos was set just above, so this reads the newly selected item. The price tip
            // is only updated for Alipay; with WeChat the tip keeps its previous state.
            val item = optionAdapter.data[currentPos]
            if (payMode == 2) {
                // 按需显示价格提示
                if (item.priceTips.isNullOrEmpty()) {
                    mDataBinding.tvPriceOptionTip.visibility = View.GONE
                } else {
                    mDataBinding.tvPriceOptionTip.visibility = View.VISIBLE
                    mDataBinding.tvPriceOptionTip.text = item.priceTips
                }
            }
        }

        updateAgreementSpan()
    }

    /**
     * 开始计时
     */
    @SuppressLint("SetTextI18n")
    private fun startDiscountCountdown(discountCountdown: Int) {
        if (discountCountdown <= 0) {
            //隐藏限时优惠倒计时
            mDataBinding.rlCountdown.visibility = View.GONE
        } else {
            //启动倒计时
            selectedOption?.price?.run {
                // Countdown runs only when the option has a price; the remaining seconds are shown
                // in ctView formatted by formatSeconds(10).
                countdownController.startCountdown(discountCountdown, this)
                countdownController.registerCountdownTimeCallback { remainingTime ->
                    mDataBinding.ctView.text = remainingTime.formatSeconds(10)
                }
            }
        }
    }


    private var isRetry = false

    override fun networkStatusMonitor(isConnected: Boolean) {
        super.networkStatusMonitor(isConnected)
        // Reloads only after a failed load has set isRetry; bindData clears it, so a successful
        // load is not repeated.
        if (isConnected && isRetry) {
            loadSubscribeData()
        }
    }

    private fun initListeners() {
        mDataBinding.ivService.setOnClickListener {
            if (GlobalConfig.configBean?.executeServiceType == true) {
                WXHolderHelp.goToService("https://work.weixin.qq.com/kfid/YOUR_KF_ID")
            } else {
                WebViewActivity.start(
                    this@SubscribeActivity,
                    "在线客服",
                    "https://ykf-weixin01.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://%E6%81%8B%E7%88%B1%E9%94%AE%E7%9B%98&urlTitle=%E6%81%8B%E7%88%B1%E9%94%AE%E7%9B%98&language=ZHCN&otherParams={%22peerId%22:%22YOUR_PEER_ID%22}"
                )
            }
        }

        mDataBinding.emptyView.registerOnClickListener {
            loadSubscribeData()
        }

        // 选中协议
        mDataBinding.viewAgree.setOnClickListener {
            mDataBinding.cbAgree.isChecked = !mDataBinding.cbAgree.isChecked
        }
        // 关闭
        mDataBinding.ivClose.setOnClickListener {
            onBackIntercept()
        }

        // 支付宝支付
        mDataBinding.inPayModel.rlAlipayPay.setOnClickListener {
            selectPayMode(false)
        }

        // 微信支付
        mDataBinding.inPayModel.rlWxPay.setOnClickListener {
            selectPayMode(true)
        }

        optionAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val item = optionAdapter.getItem(position)
            if (item.selected) {
                return@setOnItemClickListener
            }
            selectOption(position)
        }
        // 点击支付
        mDataBinding.tvSubscribe.setOnClickListener {
            // Repeated taps that fall inside checkAntiShake's window on the same view id are
            // ignored, so one tap cannot start two orders.
            if (checkAntiShake(it.id)) {
                return@setOnClickListener
            }

            if (!GlobalConfig.checkIsLogin()) {
                UserInfoManage.showLoginDialog(
                    this@SubscribeActivity,
                    "登录${getAppName()}\n成为会员解锁全部高级功能"
                ) {
                    trySubscribe()
                    refreshUserInfo()
                }
                return@setOnClickListener
            }

            // Payment never starts with the agreement unchecked; accepting the dialog ticks it
            // first.
            if (!mDataBinding.cbAgree.isChecked) {
                SubscribeAgreeDialog.show(this@SubscribeActivity, getAgreementText()) {
                    //选中协议
                    mDataBinding.cbAgree.isChecked = true
                    startPay()
                }
                return@setOnClickListener
            }

            startPay()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        mDataBinding.tvVipTitle.text = "${getAppName()}会员"
        if (GlobalConfig.checkIsVip()) {
            mDataBinding.tvVipLabel.text = "已开通"
            mDataBinding.tvVipDesc.text =
                "${GlobalConfig.userBean?.vipValidity.toString()}"
        } else {
            mDataBinding.tvVipLabel.text = "未开通"
            mDataBinding.tvVipDesc.text = "开通会员尊享多种特权福利"
        }
        //头像等信息
        GlobalConfig.userBean?.let {
            mDataBinding.tvNickName.text = it.nickName
            it.avatar?.run {
                GlideUtils.loadImageView(this@SubscribeActivity, this, mDataBinding.ivAvatar)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These request and result codes are matched to an activity started elsewhere; only that
        // pair retries the subscription.
        if (requestCode == 1000 && resultCode == 10000) {
            trySubscribe()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        // Runs on every resume, which is how a finished Alipay sign is detected after returning
        // from the Alipay app.
        querySign(0)
    }

    /**
     * 支付宝续订：循环请求检查
     */
    private fun querySign(times: Int, message: String? = null) {
        // Only runs after an Alipay renewal sign has returned an orderId; with no pending order,
        // resuming the page queries nothing.
        val orderId = this.orderId ?: return
        // Gives up after ALI_PAY_QUERY_TIMES attempts (2): attempts 0 and 1 query, attempt 2
        // clears orderId and shows the last server message, or "签约失败" if there is none.
        if (times >= ALI_PAY_QUERY_TIMES) {
            this.orderId = null
            ToastUtils.showShort(message ?: "签约失败")
            return
        }
        UserInfoManage.queryUserSign(orderId) { resultCode, message ->
            if (resultCode == 0) {
                this@SubscribeActivity.orderId = null
                onSignSuccess()
            } else {
                // Retries straight away without delay, passing on the server message so the final
                // toast can show it.
                querySign(times + 1, message)
            }
        }
    }

    /**
     * 支付宝订阅
     */
    private fun subscribeByAlipay(orderConfig: FunctionInnerBuy.OrderConfig) {
        YGSdk.innerBuy()?.subscribeCommodityByAlipay(orderConfig, {
            orderId = it.orderId
            logD("获取订阅id成功：  $it ")
            homeShowUnpaidDialog = true
        }, {
            ToastUtils.showShort("签约失败，错误信息：${it?.message}")
            orderId = null
        })
    }

    /**
     * 签约成功弹提示窗
     */
    private fun onSignSuccess() {
        mDataBinding.tvSubscribe.isEnabled = true
        if (traceSource.isNotEmpty()) {
            trace?.eventSC(traceSource, "支付成功")
            trace?.eventSC(traceSource, GlobalConfig.userBean?.getVipOfType(selectedOption?.type).toString())
            trace?.eventSC(traceSource, moneyString = selectedOption?.price)
            trace?.paySuccess(traceSource)
        }

        GlobalConfig.preLoadAdMXDiLogBg()
        UserInfoManage.getUserInfo {
            val isVip = GlobalConfig.checkIsVip()
            if (isVip) {
                refreshUserInfo()
                GlobalConfig.userBean?.let {
                    showPaySuccessDialog(it)
                }
            } else {
                ToastUtils.showShort("签约成功")
            }
        }
    }

    /**
     * 获取协议文案显示
     */
    private fun getAgreementText(): String {
        return if (isRenewMode()) {
            getString(R.string.str_subscribe_pay_vip_renew_service)
        } else {
            getString(R.string.str_subscribe_pay_vip_service)
        }
    }

    /**
     * 支付成功弹窗
     */
    private fun showPaySuccessDialog(userBean: UserBean) {
        try {
            CommonHintDialog.show(
                this@SubscribeActivity,
                "支付成功",
                userBean.vipDescription,
                userBean.vipValidity,
                null,
                "我知道了"
            ) {
                // The promotion dialog follows only after the user dismisses the success dialog.
                // Either path of it closes this page.
                showAdMx()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun showAdMx() {
        AdMXDialog.show(this@SubscribeActivity, {
            //自动关闭
            finish()
        }, {
            val url = GlobalConfig.configBean?.adMXLinkUrl ?: ""
            WebViewActivity.start(
                this@SubscribeActivity,
                "情感导师",
                url
            )
            finish()
        })
    }

    private val countdownController: SubscribeDiscountCountdownController by lazy {
        SubscribeDiscountCountdownController()
    }

    /**
     * 存储倒计时
     */
    private fun storeCountdownTime() {
        // 委托给倒计时控制器处理
        countdownController.storeCountdownTime()
    }

    private fun loadCachedData() {
        try {
            // A corrupt or incompatible cached entry is only logged, so the page falls back to the
            // network load.
            MMKVUtil.getInformation<SubscribeBean>(
                "cache_key_subscribe_data",
                null
            )?.let { bindData(it) }
        } catch (e: Exception) {
            e.logE()
        }
    }

    override fun onDestroy() {
        // The countdown is cached before the controller is destroyed so the remaining time
        // survives the page being closed.
        if (selectedOption != null) {
            storeCountdownTime()
        }
        countdownController.onDestroy()

        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onBackIntercept()
                // Back is always consumed; onBackIntercept decides whether to finish or show the
                // detainment dialog.
                return true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }
}
