/*
 * Runs the keyboard as an input method that swaps between three inflated panels:
 * paste-reply/topics, settings and a VIP prompt. Each panel is driven by its own manager, and
 * setSwitchKeyboard routes between them with setInputView. onCreate sets up networking, key-value
 * storage, crash handling, analytics and the SDK, and starts an async chain that fetches user and
 * keyboard data. Keyboard panels are built in onInitializeInterface, which the platform runs
 * before onCreateInputView. Later lifecycle callbacks do three jobs: refresh the special panel
 * once data exists, reload the global config when it is over five hours old, and step the newbie
 * guide through guideStep. State shared with the rest of the app goes through datasupply flags and
 * switchInputMethodLiveData.
 */
package com.garsafen.chat.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.garsafen.base.analysis.AnalysisHelp
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.CrashHandlerUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.logD
import com.garsafen.base.utils.openDebugLog
import com.garsafen.chat.R
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.clickBackBreakGuide
import com.garsafen.chat.datasupply.clickSwitchIms
import com.garsafen.chat.datasupply.switchInputMethodLiveData
import com.garsafen.chat.sdk.XMSdkHelper
import com.garsafen.chat.ui.guide.NewbieGuideView
import com.garsafen.chat.ui.splash.SplashModel
import com.garsafen.chat.ui.subscribe.SubscribeModel
import com.garsafen.chat.utils.InputUtil
import com.garsafen.network.WZHttp

@Suppress("DEPRECATION")
class InputService : InputMethodService() {

    /**
     * Managers and their views stay null until initKeyboardViews runs; every use goes through a
     * safe call.
     */
    private var specialKeyboardViewManager: SpecialKeyboardViewManager? = null
    private var splashModel: SplashModel ?= null
    private var kvToVipManager: KVToVipManager? = null
    private var newbieGuideView: NewbieGuideView? = null
    private var pasteReplyView: View? = null
    private var toVipView: View? = null
    private var kvSettingManager: KVSettingManager? = null

    // Only forwards the value to the debug log switch
    var openDebugBase = false
        set(value) {
            openDebugLog(value)
        }
    private var settingView: View? = null

    //是否选中了答复模式
    private var pasteReplyMode = true
    /**
     * Records which panel is installed, so setSwitchKeyboard can skip re-installing the special
     * panel.
     */
    private var currentKeyboardView = "keyboard_view_special"
    /**
     * Guide state: -1 means no guide in progress, 0 means a guide view is set to be shown again on
     * the next input view, and 1 means the bubble is displayed.
     */
    private var guideStep: Int = -1

    var switchVipSourceIsKey = true
    /**
     * Registered in onCreate and unregistered in onDestroy. It tracks a switch only when
     * clickSwitchIms was set and this IME is no longer selected, then clears the flag so one click
     * yields at most one event.
     */
    private val inputBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_INPUT_METHOD_CHANGED && clickSwitchIms) {
                //输入法被切换了
                if (!InputUtil.isSelectedInputMethod(applicationContext)) {
                    // 埋点输入法切换
                    TrackUtil.onEvent("persona_qita", "shurufa")
                    clickSwitchIms = false
                }
            }
        }
    }

    /**
     * Starts true and is consumed by the first onEvaluateInputViewShown that sees keyboard data;
     * nothing here sets it back to true.
     */
    private var keyboardRefreshed = true

    @SuppressLint("ObsoleteSdkInt")
    fun createCompatContext(): Context {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return this
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            return this
        }
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return createDisplayContext(wm.defaultDisplay)
    }

    override fun onBindInput() {
        super.onBindInput()
    }

    override fun onCreate() {
        super.onCreate()
        // Observers receive the service paired with true on creation; onDestroy posts the pair
        // with false.
        switchInputMethodLiveData.postValue(Pair(this, true))
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Must run before anything here reads MMKVUtil, since this is where it is initialized.
        initSdkAndConfig()
        logD("MM_KV_TEST->onCreate=")
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
        registerReceiver(inputBroadcastReceiver, intentFilter)
    }

    override fun onCreateExtractTextView(): View {
        return super.onCreateExtractTextView()
    }

    override fun onCreateInputView(): View {
        currentKeyboardView = "keyboard_view_special"
        // Non-null only because onInitializeInterface already ran initKeyboardViews.
        return pasteReplyView!!
    }


    override fun onDestroy() {
        // Stops the VIP panel's countdown before the receiver is unregistered and observers are
        // told the service is gone.
        kvToVipManager?.cancelCountDown()
        unregisterReceiver(inputBroadcastReceiver)
        switchInputMethodLiveData.postValue(Pair(this, false))
        logD("MM_KV_TEST->onDestroy")
        super.onDestroy()
    }


    override fun onEvaluateFullscreenMode(): Boolean {
        // 在这里决定键盘模式，true表示全屏输入法，false表示普通输入法
        return false
    }


    override fun onEvaluateInputViewShown(): Boolean {
        logD("MM_KV_TEST->onEvaluateInputViewShown isKeyboardRefreshed=$keyboardRefreshed")
        // If keyboardInfoList is still null or empty, nothing refreshes and keyboardRefreshed
        // stays true, so the next show tries again.
        if (!GlobalConfig.keyboardInfoList.isNullOrEmpty() && keyboardRefreshed) {
            specialKeyboardViewManager?.refreshViewpager(pasteReplyMode)
            kvSettingManager?.setSettingView()
            keyboardRefreshed = false
        }
        // Re-applied on every show, so a keyboard last left on the settings or VIP panel comes
        // back on the special panel in the saved mode.
        val switchKeyboardType: String = if (pasteReplyMode) {
            "switch_paste_reply"
        } else {
            "switch_topics"
        }
        setSwitchKeyboard(switchKeyboardType)
        return super.onEvaluateInputViewShown()
    }

    override fun onFinishInput() {
        super.onFinishInput()
        logD("MM_KV_TEST->onFinishInput")
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        requestHideSelf(2)
        logD("MM_KV_TEST->onFinishInputView")
        //如果没拖动烫银的新手气泡还在停留，就认为清除了
        if (guideStep == 1) {
            newbieGuideView?.remove()
            finishKeyboardGuide()
            clickBackBreakGuide = true
            MMKVUtil.setInformation("key_new_bie_experience_showed", true)
            guideStep = -1

        }
        super.onFinishInputView(finishingInput);
    }

    override fun onInitializeInterface() {
        super.onInitializeInterface()
        createCompatContext()
        initKeyboardViews()
    }


    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        logD("MM_KV_TEST->onStartInput restarting=$restarting---attribute=${attribute?.imeOptions}")
        refreshSplashConfigIfStale()
    }


    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        logD("MM_KV_TEST-> onStartInputView")
        // Step 0 re-shows the stored guide view. Step -1 shows a fresh guide only when the
        // persisted flag is false, then moves to step 1; any other step does nothing.
        if (guideStep == 0) {
            specialKeyboardViewManager?.showGuide(newbieGuideView, guideStep, true)
        } else {
            // Show the newbie guide once if it has not been shown yet
            if (guideStep == -1) {
                if (MMKVUtil.getInformation("key_new_bie_experience_showed", false)){
                    return
                }
                val guideView = NewbieGuideView(null)
                specialKeyboardViewManager?.showGuide(guideView, 0, false)
                specialKeyboardViewManager?.refreshGuideView(guideView, false)
                guideStep = 1
            }
        }
    }

    fun resetSpecialPosition() {
        specialKeyboardViewManager?.resetPosition()
    }


    /**
     * Example: "switch_topics" arriving while the settings panel is up sets pasteReplyMode to
     * false and refreshes the pager. Because currentKeyboardView differs, it then installs
     * pasteReplyView with no track event. Unknown types, and "switch_keyboard", change nothing.
     */
    fun setSwitchKeyboard(switchKeyboardType: String) {
        when (switchKeyboardType) {
            "switch_vip_nominate" -> {
                // Returns without tracking while the VIP view is not built yet.
                if (toVipView == null) return
                TrackUtil.onEventSC(false, "键盘会员弹窗")
                currentKeyboardView = "keyboard_view_to_vip"
                kvToVipManager?.setToVipView()
                setInputView(toVipView)
            }
            "switch_paste_reply", "switch_topics" -> {
                pasteReplyMode = switchKeyboardType == "switch_paste_reply"
                specialKeyboardViewManager?.refreshViewpager(pasteReplyMode)
                if (currentKeyboardView != "keyboard_view_special") {
                    currentKeyboardView = "keyboard_view_special"
                    if (pasteReplyMode) {
                        TrackUtil.onEventSC(false, "AI人设键盘页面")
                    }
                    setInputView(pasteReplyView)
                }
            }
            "switch_keyboard" -> {
            }
            "switch_personal_setting" -> {
                // Returns without tracking while the settings view is not built yet.
                if (settingView == null) return
                currentKeyboardView = "keyboard_view_setting"
                TrackUtil.onEvent("vip_homepage", "keyboardbn_zs")
                TrackUtil.onEventSC(false, "键盘设置页面")
                TrackUtil.onEventSC(false, "定制化人设入口", null, "键盘banner", null)
                setInputView(settingView)
                kvSettingManager?.setSettingView()
            }
        }
    }

    /**
     * A null view is ignored. Otherwise the view and step become the state read by
     * onStartInputView and onFinishInputView, and step 1 also refreshes the view with true.
     */
    fun showGuide(newbieGuideView: NewbieGuideView?, guideStep: Int) {
        if (newbieGuideView == null){
            return
        }
        this.newbieGuideView = newbieGuideView
        this.guideStep = guideStep
        if (guideStep == 1){
            specialKeyboardViewManager?.refreshGuideView(newbieGuideView, true)
        }
    }

    fun finishKeyboardGuide() {
        specialKeyboardViewManager?.finishGuide()
    }

    fun refreshSplashConfigIfStale() {
        // Returns before initSdkAndConfig has created the model.
        splashModel ?: return
        val time = MMKVUtil.getInformation("key_keyboard_view_config_bean_update_time", 0L)
        // Threshold 18,000,000 ms (5 hours); with no stored time the default 0 makes any current
        // time stale. The stamp is written when the request is issued, not when it succeeds.
        if (System.currentTimeMillis() - time >= 5 * 60 * 60 * 1000L) {
            splashModel!!.getGlobalConfig()
            MMKVUtil.setInformation(
                "key_keyboard_view_config_bean_update_time",
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Inflated without a parent. Each manager gets its view and runs its setup right away, special
     * panel first.
     */
    fun initKeyboardViews() {
        pasteReplyView = layoutInflater.inflate(R.layout.keyboard_view_paste_reply, null)
        specialKeyboardViewManager = SpecialKeyboardViewManager(this, pasteReplyView!!).apply { initSpecialKeyboardView() }
        settingView = layoutInflater.inflate(R.layout.keyboard_view_setting, null)
        kvSettingManager = KVSettingManager(this, settingView!!).apply { setSettingView() }
        toVipView = layoutInflater.inflate(R.layout.keyboard_view_to_vip, null)
        kvToVipManager = KVToVipManager(this, toVipView!!).apply { setToVipView() }
    }

    fun initSdkAndConfig() {
        // Read, write and connect timeouts are each 180,000 ms, with 3 retries.
        WZHttp.setReadTimeOut(3 * 60 * 1000L)
            .setWriteTimeOut(3 * 60 * 1000L).setConnectTimeout(3 * 60 * 1000L).setRetryCount(3)
            .isEncrypt(true).setOpenDebug(false)
        MMKVUtil.init(applicationContext, "", false)
        CrashHandlerUtil.getInstance().init(applicationContext)
        openDebugBase = false
        AnalysisHelp.init(application)
        val helper = XMSdkHelper
        helper.initSdk(application, null, false)
        // Nested callbacks give the order: device activation, then user info, then keyboard info,
        // topics and subscription data. The keyboard-info callback refreshes the pager with true,
        // whatever pasteReplyMode holds.
        helper.deviceActivate {
            UserInfoManage.getUserInfo {
                UserInfoManage.getKeyboardInfo {
                    specialKeyboardViewManager?.refreshViewpager(true)
                }
                UserInfoManage.getTopicsInfo()
                SubscribeModel().getSubscribeData(GlobalConfig.getInstalledAlipay(this@InputService))
            }
        }

        // Fetches config at once and stamps the time, so refreshSplashConfigIfStale waits five
        // hours before fetching again.
        splashModel = SplashModel()
        ///获取全局配置
        splashModel!!.getGlobalConfig()
        MMKVUtil.setInformation(
            "key_keyboard_view_config_bean_update_time",
            System.currentTimeMillis()
        )
    }
}
