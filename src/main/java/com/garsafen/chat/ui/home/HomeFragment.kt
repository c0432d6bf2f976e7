/*
 * Runs the home screen of a keyboard app: the enable or try-keyboard button, an intimacy
 * animation, a grid of up to nine keyboards, the VIP entry, and the paid offers (an unpaid-order
 * badge and dialog, and a floating promotion with its own countdown). loadHomeData fetches a
 * HomeBean from the view model and caches it. From it, the fragment fills the grid and decides
 * which offer to show; refreshView re-reads global config on each resume. A purchase goes through
 * startPay, either as an Alipay signing whose orderId queryAliPaySign polls on the next resume, or
 * as a direct SDK order. Both paths end by refreshing user info and showing a success dialog.
 * isPopupBusy keeps at most one offer dialog open, and the shared isHomeShowUnpaidDialog flag
 * decides whether the unpaid dialog pops up by itself.
 */
package com.garsafen.chat.ui.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.formatSeconds
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.chat.R
import com.garsafen.chat.adapter.HomePersonalSettingAdapter
import com.garsafen.chat.bean.HomeBean
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.controller.SubscribeDiscountCountdownController
import com.garsafen.chat.databinding.FragmentHomeBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.SubscribeTrace
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.isHomeShowUnpaidDialog
import com.garsafen.chat.datasupply.mobileLoginEntrance
import com.garsafen.chat.datasupply.skipMainLiveData
import com.garsafen.chat.dialog.AdMXDialog
import com.garsafen.chat.dialog.CommonHintDialog
import com.garsafen.chat.dialog.PromotionDialog
import com.garsafen.chat.dialog.UnpaidDialog
import com.garsafen.chat.extend.checkAppInstalled
import com.garsafen.chat.ui.WebViewActivity
import com.garsafen.chat.ui.custom.GoCustomActivity
import com.garsafen.chat.ui.guide.GuideExperienceActivity
import com.garsafen.chat.ui.guide.GuidePermissionActivity
import com.garsafen.chat.ui.guide.NewbieGuideView
import com.garsafen.chat.ui.intimacy.IntimacySettingActivity
import com.garsafen.chat.ui.mykeyboard.MyKeyboardActivity
import com.garsafen.chat.ui.personalsetting.PersonalSettingActivity
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.ui.subscribe.SubscribeColdBootActivity
import com.garsafen.chat.ui.tutorials.TutorialsActivity
import com.garsafen.chat.utils.InputUtil
import com.garsafen.chat.view.SpaceItemDecoration
import com.garsafen.chat.view.floatview.FloatingViewMagnet
import com.talratra.guang.adcore.core.YGSdk
import com.talratra.guang.base.services.function.FunctionInnerBuy
import org.libpag.PAGFile

class HomeFragment : BaseLazyFragment<FragmentHomeBinding, HomeViewModel>(){

    override fun getLayoutId() = R.layout.fragment_home

    /**
     * Created in onFragmentFirstVisible; every use goes through ?. so calls made before then log
     * nothing.
     */
    private var subscribeTrace: SubscribeTrace? = null

    /**
     * Plan type and price of the last startPay call, kept so onSignSuccess can log them once the
     * Alipay signing is confirmed later.
     */
    private var vipType = 0

    private var isHuaWei = false

    /**
     * True only when the last home data showed a promotion to a logged-in non-VIP user off the
     * Huawei path; while true, the promotion countdown controller is neither saved nor released.
     */
    private var floatingPromotionActive = false

    private var price = 0

    /**
     * Set only by a successful Alipay subscription request and cleared on signing success, final
     * failure or a new startPay; non-null means onResume should poll for the signing result.
     */
    private var orderId: String? = null

    /**
     * Remaining unpaid-order time in milliseconds, shared by startUnpaidCountdown (which updates
     * it each tick) and UnpaidDialog, so the dialog opens at the badge's current time.
     */
    private var countdownMillis: Long = 0

    private var fromNotification = false

    private var homeBean: HomeBean? = null

    private val settingAdapter: HomePersonalSettingAdapter by lazy{

        HomePersonalSettingAdapter()
    }

    /**
     * Starts at 2, the only value shouldUseAlipay accepts.
     */
    private var payChannel: Int = 2

    private val countdownController: SubscribeDiscountCountdownController by lazy { SubscribeDiscountCountdownController() }

    override fun onResume() {

        super.onResume()

        mobileLoginEntrance ="home"

        TrackUtil.onEventSC(false, "首页")

        TrackUtil.onEventSC(false, "定制化人设入口", null, "首页banner")

        loadHomeData()

        refreshView()

        queryAliPaySign(0)

        // onResume runs loadHomeData, then refreshView, then the Alipay poll; the poll does
        // nothing unless an Alipay signing left an orderId behind.
        NewbieGuideView(requireActivity(), mDataBinding.tvExperienceKeyboard).showHomeGuide()
    }

    fun refreshView() {

        val isShowedGuide = MMKVUtil.getInformation("key_new_bie_home_showed", false)

        // Enabled means the input method is added and, on Android M and above, overlay drawing is
        // allowed; below M the overlay check is treated as passed.
        keyboardEnabled = InputUtil.isIMSAdded(requireActivity())
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(requireActivity()))
        val text =  if (keyboardEnabled) "体验键盘" else "启用键盘"

        mDataBinding.tvExperienceKeyboard.text = text

        //设置亲密度
        val intimacy = GlobalConfig.getUserIntimacy()

        mDataBinding.tvIntimacyPercent.text = intimacy.toString()

        playLoveAnimation(intimacy)

        //处理VIP挂件展现
        mDataBinding.ivBecomeVip.run {

            visibility = if(GlobalConfig.showSubscribeBtn()){

                TrackUtil.onEvent("vip_homepage","syvip_zs")

                View.VISIBLE
            } else {

                View.GONE
            }
        }

        //处理定制化入口
        refreshGuidanceBanner()

        //刷新宫格
        mDataBinding.rvGridKey.removeAllViews()

        // Only a non-empty cached keyboard list replaces the grid here; loadHomeData fills it
        // again from the server list.
        GlobalConfig.getKeyboardInfoList()?.let {

            if(it.isNotEmpty()){ //直接使用缓存键盘顺序

                updateKeyboardGrid(GlobalConfig.getKeyboardInfoList())
            }
        }

        // Until the newbie home guide has been shown, the unpaid and promotion flags keep their
        // current values.
        if (!isShowedGuide) return

        //处理特惠展现
        if (GlobalConfig.checkIsLogin()) {

            if(!GlobalConfig.checkIsVip()){

                TrackUtil.onEvent("vip_homepage","tehuiicon_zs")
            }

            // homeBean is the result of an earlier loadHomeData; the fetch started in this same
            // onResume may not have arrived yet. An unpaid order with price 0 hides the badge, and
            // the float is decided only when there is no unpaid order.
            homeBean?.let {

                val noPaid = it.noPaid

                val promotion = it.promotion

                if (noPaid != null) {

                    mDataBinding.isShowUnpaid = if (noPaid.price == 0) false else !GlobalConfig.checkIsVip()
                } else {

                    mDataBinding.isShowFloat = if (GlobalConfig.checkIsVip())  false else promotion != null
                }
            }
        } else {

            mDataBinding.isShowUnpaid = false
            mDataBinding.isShowFloat = false
        }
        // On the Huawei path the float is always hidden and the custom-persona banner keeps its
        // space but is invisible.
        if (isHuaWei){

            mDataBinding.isShowFloat = false

            mDataBinding.rlCustomSetting.visibility = View.INVISIBLE
        }else{

            mDataBinding.rlCustomSetting.visibility = View.VISIBLE
        }
    }

    /**
     * 更新键盘顺序
     */
    private fun updateKeyboardGrid(keyboards:List<KeyboardInfoBean>?) {

        // A null list leaves the adapter untouched. Longer lists are cut to the first nine, which
        // fill three rows of the three-column grid; for example, 12 keyboards show items 0 to 8.
        keyboards?.let {

            val grids = mutableListOf<KeyboardInfoBean>()

            if(it.size > 9){

                for(i in 0 until 9){

                    grids.add(it[i])
                }
            }else{

                grids.addAll(it)
            }
            settingAdapter.setNewInstance(grids)
        }
    }

    /**
     * True only for a non-empty aliPayId while payChannel is 2; startPay also checks that Alipay
     * is installed and signing is allowed.
     */
    private fun shouldUseAlipay(aliPayId: String?): Boolean {

        if (aliPayId.isNullOrEmpty()) {

            return false
        }

        return payChannel == 2
    }

    /**
     * Runs on pause and after the promotion dialog is confirmed. It stores the remaining promotion
     * time and releases the controller, but only when no floating promotion is active.
     */
    private fun saveAndReleaseCountdown() {

        if (floatingPromotionActive) return

        countdownController.run {

            storeCountdownTime()

            onDestroy()
        }
    }

    //播放动画
    private fun playLoveAnimation(intimacy: Int) {

        // The asset is picked by tens of intimacy: 37 gives 37 / 10 = 3, so love_30.pag, and 100
        // gives love_100.pag. Any value of 10 or below, 10 included, gives love_0.pag.
        val filePath = if (intimacy > 10) {

            "love_${intimacy / 10}0.pag"
        } else {

            "love_0.pag"
        }

        mDataBinding.pagView.run {

            setComposition(PAGFile.Load(context.assets, filePath))

            setScaleMode(3)

            setRepeatCount(-1)

            play()
        }
    }
    
    //启动支付
    private fun startPay(
        productId: String?,
        aliPayId: String?, 
        price: Int, 
        payType: Int, 
        type:Int
    ) {

        // These two fields stay set so onSignSuccess can still report them when the Alipay result
        // arrives through a later onResume.
        vipType = type

        this.price = price

        val config = buildOrderConfig(productId, aliPayId, payType)

        logD("pay productId: ${config.commodityID}")

        val buy = YGSdk.innerBuy()

        buy?.setUserId(GlobalConfig.userBean?.userXid)

        TrackUtil.onEvent("vip_homepage","paypop_form")

        subscribeTrace?.eventSC("home_unpaid_dialog_vip", "支付跳转")

        subscribeTrace?.eventSC("home_unpaid_dialog_vip", "产生订单")

        // Cleared so a stale orderId from an earlier signing is not polled for this purchase.
        this.orderId = null

        //判断需要转支付宝支付
        if(shouldUseAlipay(aliPayId) && !aliPayId.isNullOrEmpty() && isAlipayInstalled() && GlobalConfig.checkAlipaySign()){

            // The Alipay branch ends here; the result is not reported by a callback but found
            // later by queryAliPaySign.
            subscribeByAlipay(config)

            return
        }

        //进行封装支付
        YGSdk.innerBuy()?.orderWithCommodity(
            requireActivity(),
            payChannel,
            config,
            { result ->

                subscribeTrace?.eventSC("home_unpaid_dialog_vip", "支付成功")

                subscribeTrace?.eventSC("home_unpaid_dialog_vip", GlobalConfig.userBean?.getVipOfType(type).toString())

                subscribeTrace?.eventSC("home_unpaid_dialog_vip", null, price)

                TrackUtil.onEvent("vip_homepage","paypop_success")
                
                logD("success: $result")

                // After success the unpaid badge is hidden and user info is reloaded;
                // refreshUserInfoAfterPay then redraws the screen and shows the success dialog.
                mDataBinding.isShowUnpaid = false

                refreshUserInfoAfterPay()

                YGSdk.requestCommonLabel("ORDER",null)

                YGSdk.requestCommonLabel("PAYMENT_SUCCESSFUL",null)
            },
            { err ->

                logD("payError : ${err.code}  ${err.message}")

                //代表支付取消
                if (err.code == 1 || err.code == 6001) {
                    
                    // A cancelled payment re-arms the unpaid dialog, so the next loadHomeData with
                    // an unpaid order opens it again.
                    isHomeShowUnpaidDialog = true
                }

                // The binding and toast calls are wrapped so an exception thrown inside this
                // callback is printed instead of propagating; the label request below runs either
                // way.
                try {

                    subscribeTrace?.eventSC("home_unpaid_dialog_vip", "取消支付")

                    mDataBinding.isShowUnpaid = true

                    ToastUtils.showShort(err.message)
                } catch (e: Exception) {

                    e.printStackTrace()
                }

                YGSdk.requestCommonLabel("PULL_UP_PAYMENT",null)
            }
        )
    }

    override fun onDestroy() {

        // Only the unpaid-order timer is stopped here; the promotion countdown controller is
        // released in onPause.
        countdownTimer?.cancel()

        countdownTimer = null

        super.onDestroy()
    }

    private fun isAlipayInstalled(): Boolean = activity.checkAppInstalled("com.eg.android.AlipayGphone")

    override fun onPause() {

        super.onPause()

        // Resets the login entrance label that onResume set to home.
        mobileLoginEntrance =""

        saveAndReleaseCountdown()
    }

    /**
     * Set while an unpaid or promotion dialog is open, and cleared by each of that dialog's
     * listeners, so badge taps and float taps cannot stack dialogs.
     */
    private var isPopupBusy = false

    /**
     * 展示待支付弹窗
     */
    private fun showUnpaidDialog(noPaid: HomeBean.NoPaid) {

        // The dialog waits until the newbie home guide has been shown, and never opens for VIP
        // users or while another offer dialog is up.
        if(!MMKVUtil.getInformation("key_new_bie_home_showed", false)) return

        if(GlobalConfig.checkIsVip() || isPopupBusy) return

        isPopupBusy = true

        TrackUtil.onEventSC(false, "待支付弹窗")

        TrackUtil.onEvent("vip_homepage","paypop_zs")

        // When the order expires (expire seconds from now), the home data is fetched again so the
        // badge and dialog follow the server state.
        mDataBinding.clUnpaid.postDelayed({

            loadHomeData()

        },noPaid.expire * 1000L)

        //不再弹窗
        isHomeShowUnpaidDialog = false

        UnpaidDialog.show(
            requireActivity(),
            noPaid,
            countdownMillis,
            btnCancelListener = {

                isPopupBusy = false

                mDataBinding.isShowUnpaid = true

                mDataBinding.tvUnpaidPrice.text = "¥${noPaid.discount}"
            },
            btnSureListener = {

                isPopupBusy = false

                startPay(noPaid.productId, noPaid.aliPayId, noPaid.price, noPaid.payType, noPaid.type)
            },
            countDownFinishListener = {

                isPopupBusy = false
            }
        )
    }

    private var countdownTimer: CountDownTimer? = null

    override fun onFragmentFirstVisible() {

        // Reads the flag stored by getInstance; a missing flag counts as false.
        fromNotification = arguments?.getBoolean(NOTIFICATION_KEY) ?: false

        subscribeTrace = SubscribeTrace()

        mDataBinding.isShowUnpaid = false

        mDataBinding.isShowFloat = false

        isHuaWei = GlobalConfig.huaWeiCheck()

        //监听跳转主页的事件
        skipMainLiveData.observe(this) {

            // Value 1 asks for login and refreshes the screen afterwards; value 3 arms the unpaid
            // flag and reloads so the unpaid dialog opens. Any other value is ignored.
            if (it == 1) {

                UserInfoManage.showLoginDialog(requireActivity(),entrance = "为获取您的账户信息，请先进行登录"){

                    refreshView()
                }
            } else if (it == 3) { //唤起待支付弹窗

                isHomeShowUnpaidDialog = true

                loadHomeData()
            }
        }

        //初始化个性化设置
        val linearLayoutManager = GridLayoutManager(requireActivity(), 3)

        val spacingInPixels = 9.dp2px()

        mDataBinding.rvGridKey.run {

            layoutManager = linearLayoutManager

            addItemDecoration(SpaceItemDecoration(spacingInPixels, 3,spacingInPixels))

            adapter = settingAdapter
        }

        // Server config can replace the gift title and icon; without it the title falls back to
        // the default text and the layout's icon stays.
        val promotionConfig = GlobalConfig.getConfigBean()?.promotionConfig

        val homeIcon = promotionConfig?.homeIcon

        val homeTitle = promotionConfig?.homeTitle

        mDataBinding.tvGiftTitle.text = homeTitle ?: "会员特惠"

        if(!TextUtils.isEmpty(homeIcon)){

            GlideUtils.loadImageView(requireContext(),homeIcon,mDataBinding.ivGift)
        }

        //拉取首页数据
        loadHomeData()

        initListeners()
    }

    private fun loadHomeData(){

        // Each call observes the LiveData the view model returns, with this fragment as lifecycle
        // owner.
        mViewModel.getHomeData(GlobalConfig.getInstalledAlipay(requireContext())).observe(this) {

            if (it != null) {

                this.homeBean = it

                updateKeyboardGrid(it.keyboards)

                if (isHuaWei){
                    
                    mDataBinding.isShowFloat = false
                }else{

                    if(!GlobalConfig.checkIsVip()){
                        
                        // isShowFloat is written several times below, and the last write wins.
                        // With an unpaid order the value from floatingPromotionActive stays;
                        // without one, off the Huawei path, it is set again from login, VIP and
                        // promotion.
                        mDataBinding.isShowFloat = it.promotion != null
                    }else{

                        mDataBinding.isShowFloat = false
                    }
                }
                
                val noPaid = it.noPaid
                
                val promotion = it.promotion

                floatingPromotionActive = false

                //特惠模块
                if (GlobalConfig.checkIsLogin() && !GlobalConfig.checkIsVip() && it.promotion != null && isHuaWei.not()){

                    floatingPromotionActive = true
                }

                mDataBinding.isShowFloat = floatingPromotionActive

                // Missing promotion values become 0, and startSpecialDiscountCountdown returns at
                // once unless floatingPromotionActive was just set.
                startSpecialDiscountCountdown(promotion?.price ?: 0,promotion?.discountCountdown ?: 0)
                
                val showed = MMKVUtil.getInformation("key_new_bie_home_showed", false)

                if (noPaid != null) {

                    //处理待支付
                    if (GlobalConfig.checkIsLogin() && !GlobalConfig.checkIsVip()) {

                        // A zero price means no real order: the badge is hidden and the rest of
                        // this result is skipped.
                        if (noPaid.price == 0){

                            //不显示待支付
                            mDataBinding.isShowUnpaid = false

                            return@observe
                        }

                        // The dialog opens by itself only when the flag is armed and the guide has
                        // been shown; otherwise only the badge with the discounted price appears.
                        // Before opening, any running timer is replaced: expire 300 gives
                        // countdownMillis 300000, and expire 0 gives 0.
                        if(isHomeShowUnpaidDialog && showed){

                            countdownTimer?.run {

                                cancel()
                            }

                            countdownTimer = null

                            countdownMillis = if (noPaid.expire == 0) 0 else noPaid.expire * 1000L

                            startUnpaidCountdown(noPaid)

                            showUnpaidDialog(noPaid)
                        }else{

                            mDataBinding.tvUnpaidPrice.text = "¥${noPaid.discount}"

                            mDataBinding.isShowUnpaid = true
                        }
                    }
                } else {

                    if(isHuaWei)return@observe
                    
                    //冷启动
                    if(fromNotification && showed){

                        SubscribeColdBootActivity.start(requireActivity())
                    }

                    mDataBinding.isShowFloat =
                        if (GlobalConfig.checkIsLogin() && GlobalConfig.checkIsVip()) {

                            false
                        } else {

                            promotion != null
                        }
                }
            }
        }
    }

    //处理定制化功能
    private fun refreshGuidanceBanner(){

        // Hidden first, then shown only when the banner switch is on, the user is a logged-in VIP
        // and an image URL is configured; the !! below comes after the emptiness check.
        mDataBinding.ivStreamGuidance.visibility = View.GONE

        //未开启不展示
        if(!(GlobalConfig.getConfigBean()?.adMXSwitch == true
                    && GlobalConfig.checkIsLogin()
                    && GlobalConfig.checkIsVip())){

            return
        }

        //配置没有下发
        val imgUrl = GlobalConfig.getConfigBean()?.adHomeBannerImgUrl

        if (TextUtils.isEmpty(imgUrl)) {

            return
        }

        mDataBinding.ivStreamGuidance.visibility = View.VISIBLE

        TrackUtil.onEventSC(false, "情感导师入口", null, "首页情感导师banner")

        GlideUtils.loadImageView(context, imgUrl!!, mDataBinding.ivStreamGuidance)
    }

    /**
     * 特惠弹窗
     */
    private fun showSpecialDialog(
        newPromotion: HomeBean.Promotion,
        callback: (() -> Unit)? = null
    ) {

        // Both buttons clear isPopupBusy and show the float again. Confirm first runs the callback
        // (from the float tap, saveAndReleaseCountdown) and then starts the purchase with payType
        // 1.
        PromotionDialog.show(
            requireActivity(),
            newPromotion,
            btnCancelListener = {

                TrackUtil.onEvent("vip_homepage","tehuiicon_zs")

                mDataBinding.isShowFloat = true

                isPopupBusy = false
            },
            btnSureListener = {

                isPopupBusy = false

                mDataBinding.isShowFloat = true

                callback?.invoke()

                startPay(newPromotion.payId, newPromotion.aliPayId, newPromotion.price, 1, newPromotion.type)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Arms the unpaid dialog for the first data load after the fragment is created.
        isHomeShowUnpaidDialog = true
    }

    private fun startUnpaidCountdown(noPaid: HomeBean.NoPaid) {

        // Ticks every second. When it finishes, it restarts from noPaid.countdown seconds (only if
        // positive), so the display keeps looping for as long as the fragment lives.
        countdownTimer = object : CountDownTimer(countdownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                countdownMillis = millisUntilFinished

                // Example: 90000 ms left shows 90 seconds, then 89, and so on, each tick also
                // storing the remaining time.
                mDataBinding.tvUnpaidCountdown.setText((countdownMillis / 1000).formatSeconds(10))
            }

            override fun onFinish() {

                cancel()

                countdownTimer = null

                countdownMillis = noPaid.countdown * 1000L

                if (countdownMillis > 0) startUnpaidCountdown(noPaid)
            }
        }.start()
    }

    private fun initListeners() {

        mDataBinding.run {

            rlToWechat.setOnClickListener {

                InputUtil.toWechat(requireContext())
            }

            ivStreamGuidance.setOnClickListener {

                TrackUtil.onEventSC(true, "情感导师入口", "点击免费报名按钮", "首页情感导师banner")

                TrackUtil.onEventSC(false, "情感导师入口", "跳转情感导师H5落地页", "首页情感导师banner")

                WebViewActivity.start(context, "情感导师", GlobalConfig.getConfigBean()?.adMXLinkUrl ?: "")
            }

            inTutorials.tvTyroTutorials.setOnClickListener {

                if (it.id.checkAntiShake()) return@setOnClickListener

                TutorialsActivity.start(requireActivity())
            }

            clUnpaid.setOnClickListener {

                // The badge opens the dialog only for a logged-in user with no offer dialog
                // already open, using the cached unpaid order.
                if(!isPopupBusy && GlobalConfig.checkIsLogin()){

                    homeBean?.noPaid?.let { noPaid ->

                        showUnpaidDialog(noPaid)
                    }
                }
            }

            floatingMx.setMagnetViewListener(object : FloatingViewMagnet.MagnetViewListener {

                override fun onRemove(magnetView: View?) {
                }

                override fun onClick(magnetView: View?) {

                    // The float opens the promotion dialog only for logged-in non-VIP users while
                    // the cached home data holds a promotion.
                    if(isPopupBusy) return

                    val newPromotion = homeBean?.promotion

                    if (GlobalConfig.checkIsLogin() && !GlobalConfig.checkIsVip() && newPromotion != null) {

                        isPopupBusy = true

                        TrackUtil.onEventSC(true, "首页", "订阅特惠图标按钮")

                        TrackUtil.onEvent("vip_homepage","tehuiicon_button")

                        TrackUtil.onEvent("vip_homepage","tehuipop_zs")

                        TrackUtil.onEventSC(false, "首页特惠弹窗")

                        showSpecialDialog(newPromotion){

                            saveAndReleaseCountdown()
                        }
                    }
                }
            })
            //体验键盘/启用键盘
            tvExperienceKeyboard.setOnClickListener {

                // The label set in refreshView and this branch both use keyboardEnabled: enabled
                // goes to the try-out screen with request code 101, and not enabled goes to the
                // permission guide.
                if (keyboardEnabled) { //已经开启键盘

                    GuideExperienceActivity.start(requireActivity(), 101)
                } else { //需要启用键盘权限

                    startActivity(Intent(requireActivity(), GuidePermissionActivity::class.java))
                }
            }

            ivBecomeVip.setOnClickListener {

                if (it.id.checkAntiShake()) return@setOnClickListener

                TrackUtil.onEvent("vip_homepage","syvip_button")

                TrackUtil.onEventSC(true, "首页", "顶部成为会员订阅按钮")

                SubscribeActivity.start(requireActivity(), traceType = "home_vip_btn")
            }

            tvSetIntimacy.setOnClickListener {

                if (it.id.checkAntiShake()) return@setOnClickListener

                TrackUtil.onEvent("shouye","sy_qinmidu")

                IntimacySettingActivity.start(context)
            }

            // Tapping the animation does the same as the set-intimacy text, which has its own
            // anti-shake check.
            pagView.setOnClickListener {

                if (it.id.checkAntiShake()) return@setOnClickListener

                tvSetIntimacy.performClick()
            }

            tvModifyKeyboardSort.setOnClickListener {

                if (it.id.checkAntiShake()) return@setOnClickListener

                TrackUtil.onEvent("shouye","sy_xiugaijp")

                MyKeyboardActivity.start(requireActivity())
            }

            rlPersonalSetting.setOnClickListener {

                TrackUtil.onEvent("shouye","sy_reshebn")

                PersonalSettingActivity.start(requireActivity())
            }

            ivToPersonalSettings.setOnClickListener {

                TrackUtil.onEvent("shouye","sy_reshebn")

                PersonalSettingActivity.start(requireActivity())
            }

            rlCustomSetting.setOnClickListener {

                TrackUtil.onEvent("custom","custom_sbanner")

                GoCustomActivity.start(requireActivity())

                TrackUtil.onEventSC(true, "定制化人设入口", "点击定制化banner", "首页banner")
            }
        }
    }

    /**
     * Set by refreshView and read by the keyboard button listener.
     */
    private var keyboardEnabled = false

    private fun startSpecialDiscountCountdown(price: Int,
                                              endTime: Int) {

        if (!floatingPromotionActive) return

        // A non-positive end time hides the float completely; otherwise the controller counts from
        // endTime and updates the float's label on each callback.
        if(endTime <=0){

            mDataBinding.floatingMx.visibility = View.GONE

            return
        }else{

            mDataBinding.floatingMx.visibility = View.VISIBLE
        }

        countdownController.run {

            startCountdown(endTime,price)

            registerCountdownTimeCallback {

                mDataBinding.tvCountdown.setText(it.formatSeconds(10))
            }
        }
    }

    private fun refreshUserInfoAfterPay() {

        UserInfoManage.getUserInfo {

            // Only runs when the reloaded user bean is non-null.
            GlobalConfig.userBean?.run {

                refreshView()
                //支付成功提示
                showPaySuccessDialog(this)
            }
        }
    }

    /**
     * Polls the signing result of a pending Alipay orderId. Example: attempt 0 fails, so attempt 1
     * runs; if that fails too, attempt 2 clears orderId and shows the last server message, or the
     * default text when none came back. That makes at most two queries per resume.
     */
    private fun queryAliPaySign(numOfRetry: Int, errorMsg: String? = null) {

        if (orderId == null) return

        if (numOfRetry >= 2) {

            orderId = null

            ToastUtils.showShort(errorMsg ?: "签约失败")

            return
        }

        UserInfoManage.queryUserSign(orderId!!) { code, msg ->

            if (code == 0) {

                orderId = null

                onSignSuccess()
            } else {

                queryAliPaySign(numOfRetry + 1, msg)
            }
        }
    }

    /**
     * 跳转验证阿里支付宝签约
     */
    private fun subscribeByAlipay(orderConfig: FunctionInnerBuy.OrderConfig) {

        // The success callback only stores the orderId, and the error callback clears it and shows
        // the error; the signing itself is checked later in queryAliPaySign.
        YGSdk.innerBuy()?.subscribeCommodityByAlipay(orderConfig,
            {

                orderId = it.orderId

                logD("获取订阅id成功：  $it ")
            },
            {

                ToastUtils.showShort("签约失败，错误信息：${it?.message}")

                orderId = null
            })
    }

    private fun onSignSuccess() {

        subscribeTrace?.eventSC("home_unpaid_dialog_vip", "支付成功")

        subscribeTrace?.eventSC("home_unpaid_dialog_vip", GlobalConfig.userBean?.getVipOfType(vipType).toString())

        subscribeTrace?.eventSC("home_unpaid_dialog_vip", null, price)

        // After a confirmed signing the user info is reloaded. A VIP result gets the same redraw
        // and success dialog as a direct payment, otherwise only a toast is shown.
        GlobalConfig.preLoadAdMXDiLogBg()

        UserInfoManage.getUserInfo {

            if (GlobalConfig.checkIsVip()) {

                GlobalConfig.userBean?.run {

                    refreshView()
                    //支付成功提示
                    showPaySuccessDialog(this)
                }
            } else {

                ToastUtils.showShort("签约成功")
            }
        }
    }

    private fun buildOrderConfig(
        productId: String?,
        aliPayId: String?,
        payType: Int
    ): FunctionInnerBuy.OrderConfig {

        // Inside apply, payChannel refers to the OrderConfig's own property if it has one, and to
        // this fragment's field otherwise. The Alipay id wins when present and the Alipay app is
        // installed; otherwise productId is used (empty if null) with the given payType.
        return FunctionInnerBuy.OrderConfig().apply {

            if (!aliPayId.isNullOrEmpty() && requireActivity().checkAppInstalled("com.eg.android.AlipayGphone")) {

                commodityID = aliPayId

                payChannel = 2
            } else {

                commodityID = productId ?: ""

                payChannel = payType
            }
        }
    }

    /**
     * 显示支付成功弹窗
     */
    private fun showPaySuccessDialog(
        userBean: UserBean,
    ) {

        // requireActivity throws when the fragment is no longer attached, so the dialog call is
        // wrapped and any failure is printed.
        runCatching {

            CommonHintDialog.show(
                requireActivity(),
                "支付成功",
                userBean.vipDescription,
                userBean.vipValidity,
                null,
                "我知道了",
                btnSureListener = {

                    showAdMxDialog()
                }
            )
        }.getOrElse {

            it.printStackTrace()
        }
    }

    private fun showAdMxDialog(){

        // Shown after the success dialog is confirmed; its confirm button opens the configured
        // link, or an empty URL if none is set.
        AdMXDialog.show(
            requireActivity(),
            btnSureListener = {

                WebViewActivity.start(context, "情感导师", GlobalConfig.getConfigBean()?.adMXLinkUrl ?: "")
            }
        )
    }

    companion object{

        const val NOTIFICATION_KEY = "notification_key"

        /**
         * Stores the notification flag in the arguments, where onFragmentFirstVisible reads it
         * back to decide on the cold-start subscribe screen.
         */
        fun getInstance(fromNotification:Boolean): Fragment {

            return HomeFragment().apply {

                arguments = Bundle().apply {

                    putBoolean(NOTIFICATION_KEY,fromNotification)
                }
            }
        }
    }
}
