package com.garsafen.chat.ui.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.AnalysisHelp
import com.garsafen.base.utils.globalHandler
import com.garsafen.base.utils.isNetworkAvailable
import com.garsafen.base.utils.logD
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.MainActivity
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivitySplashBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.dialog.CommonHintDialog
import com.garsafen.chat.dialog.UserAgreementDialog
import com.garsafen.chat.extend.clearClipboardContent
import com.garsafen.chat.sdk.XMSdkHelper
import com.garsafen.chat.service.FloatActionButtonService
import com.garsafen.chat.ui.guide.GuidePermissionActivity
import com.garsafen.chat.ui.guide.GuideSetInfoActivity
import com.garsafen.chat.ui.subscribe.SubscribeModel
import com.garsafen.chat.utils.InputUtil
import com.garsafen.chat.utils.SchemeUtil
import com.talratra.guang.adcore.core.YGSdk
import com.talratra.guang.base.beans.UserInfo
import com.talratra.guang.base.common.account.DeviceLoginListener
import com.talratra.guang.deviceActivate.operation.AppOperationStatusCallBack

// 启动页面
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {
    /**
     * Launch screen: checks network, shows the privacy agreement on first use, initialises SDKs,
     * loads user data and routes to main, set-info or permission guide.
     */
    companion object {
        const val BUNDLE_START_TYPE = "start_type"
        const val START_TYPE = 10

        /**
         * Called by BaseActivity.onRestart by reflection (ReflectConstantKt): a hot start refreshes
         * the global config, as a cold start does.
         */
        @JvmStatic
        fun hotStart(activity: Activity) {
            SplashModel().getGlobalConfig()
        }
    }

    /**
     * Set once by navigateNext so several callbacks finishing cannot start two destinations.
     */
    var hasNavigated = false
    var userAgreed = false
    /**
     * Set by the error dialog's retry button; after a retry, a usable check with network skips
     * device activation and reloads user data directly.
     */
    var hasRetried = false

    override fun getLayoutId(): Int {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        return R.layout.activity_splash
    }

    override fun initView() {
        when {
            // A cached user lets startup continue offline; only without network and without a
            // cached user is the error dialog shown.
            isNetworkAvailable() -> startInitFlow()
            GlobalConfig.userBean != null -> startInitFlow()
            else -> checkNetworkThenInit()
        }
    }

    fun checkNetworkThenInit() {
        if (isNetworkAvailable()) {
            startInitFlow()
        } else {
            showErrorDialog(getString(R.string.str_network_not_available))
        }
    }

    fun startInitFlow() {
        // Keeps JPush data collection off until the privacy agreement is handled.
        JCollectionAuth.setAuth(this, false)
        // "true ==" treats a null stored value as not accepted.
        val isPrivacyAccepted = true == MMKVUtil.getInformation("key_mm_kv_agree_deal", false)
        if (isPrivacyAccepted) {
            MMKVUtil.setInformation("key_is_first_open", false)
            mViewModel.getGlobalConfig()
            initSdk()
            return
        }
        MMKVUtil.setInformation("key_is_first_open", true)
        // On first open the agreement dialog waits until the config request has produced a value.
        mViewModel.getGlobalConfig(1).observe(this) {
            showUserAgreement()
        }
    }

    fun activateDevice() {
        loadSubscribeData()
        XMSdkHelper.deviceActivate {
            loadUserData()
        }
    }

    fun initSdk() {
        try {
            clearClipboardContent(this)
            // Both the failure callback and an exception still call navigateNext, so startup never
            // stalls on SDK init.
            XMSdkHelper.initSdk(application, object : DeviceLoginListener {
                override fun onFail(errorCode: String?) {
                    logD("initSceneSdk onFail $errorCode")
                    navigateNext()
                }

                override fun onSuccess(loginBean: UserInfo) {
                    onLoginSuccess()
                }
            })
        } catch (e: Exception) {
            logD("initSceneSdk : ", e)
            navigateNext()
        }
    }

    fun onLoginSuccess() {
        // Only a usable result continues to activation; revertUsable goes straight to
        // navigateNext.
        YGSdk.checkAppUnusable(this, object : AppOperationStatusCallBack {
            override fun appOperationStatus(isUnUsed: Boolean) {
                if (!isUnUsed) {
                    if (hasRetried && isNetworkAvailable()) {
                        loadUserData()
                        return
                    }

                    JPushInterface.requestRequiredPermission(this@SplashActivity)
                    activateDevice()
                }
            }

            override fun revertUsable() {
                navigateNext()
            }
        })
    }

    fun loadUserData() {
        // A result of 0 means user info loaded; any other value shows the retry dialog instead of
        // navigating.
        UserInfoManage.getUserInfo { it ->
            if (it == 0) {
                UserInfoManage.getKeyboardInfo()
                UserInfoManage.getTopicsInfo()
                loadSubscribeData()
                UserInfoManage.getFeedbackConfig()
                navigateNext()
            } else {
                showErrorDialog("请检查网络连接！")
            }
        }
    }

    fun loadSubscribeData() {
        SubscribeModel().getSubscribeData(GlobalConfig.getInstalledAlipay(this))
    }

    fun showErrorDialog(message: String?) {
        CommonHintDialog.show(
            this,
            title = "温馨提示",
            message = message,
            leftStr = "退出",
            rightStr = "重试",
            onLeftBtnClick = {
                finish()
            },
            onRightBtnClick = {
                try {
                    hasRetried = true
                    if (isNetworkAvailable()) {
                        startInitFlow()
                    } else {
                        // With no network on retry, waits 2 s and checks again, which shows the
                        // dialog again if still offline.
                        globalHandler.postDelayed({
                            checkNetworkThenInit()
                        }, 2000)
                    }
                } catch (e: Exception) {
                    finish()
                }
            })
    }

    private fun showUserAgreement() {
        UserAgreementDialog.show(this) {
            userAgreed = true
            MMKVUtil.setInformation("key_mm_kv_agree_deal", true)
            // Analytics and SDK init start 2 s after agreement, only after consent has been
            // stored.
            mDataBinding.flContainer.postDelayed({
                AnalysisHelp.init(application)
                initSdk()
            }, 2000)
        }
    }

    fun navigateNext() {
        if (hasNavigated) return
        hasNavigated = true

        // A launch carrying intent data goes straight to main, skipping the set-info and
        // permission checks.
        if (intent.data != null) {
            startService(Intent(this, FloatActionButtonService::class.java))
            navigateToMain()
        } else if (MMKVUtil.getInformation("key_mm_kv_complete_set_info", false)) {
            // Overlay permission is only checked from API 23, where canDrawOverlays exists;
            // earlier versions count as granted.
            if (InputUtil.isIMSAdded(this) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(
                    this
                ))
            ) {
                startService(Intent(this, FloatActionButtonService::class.java))
                navigateToMain()
            } else {
                navigateToGuidePermission()
            }
        } else {
            navigateToSetInfo()
        }
    }

    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // This is the activity's own launch intent, not the new one, so the flag marks
            // launches from a link or notification.
            if (intent.data != null) {
                putExtra("is_notification_skip", true)
            }
        })
        SchemeUtil.parseScheme(this)
        finish()
    }

    fun navigateToSetInfo() {
        GuideSetInfoActivity.start(this)
        finish()
    }

    fun navigateToGuidePermission() {
        startActivity(Intent(this, GuidePermissionActivity::class.java))
        finish()
    }
}
