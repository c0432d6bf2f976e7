/*
 * Starts the app's third-party SDKs and keeps the shared state that their results produce. preInit
 * can run first with Android ID disabled. initSdk then sets up push and one-tap auth, runs the
 * full YGSdk init and crash reporting, and registers a device-login listener before requesting
 * activation. The object shares the hkCallBack flag between deviceActivate and that listener.
 * Follow-up user-data fetches run on login only if a successful activation result was recorded
 * first. Activation results and login ids are also written to MMKV for later reads.
 */
package com.garsafen.chat.sdk

import android.app.Application
import android.content.Intent
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.CustomPushNotificationBuilder
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import com.garsafen.base.BuildConfig
import com.garsafen.base.share.WXKeyConstant
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.getAppName
import com.garsafen.base.utils.getAppVersionCode
import com.garsafen.base.utils.getAppVersionName
import com.garsafen.base.utils.logD
import com.garsafen.chat.R
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.heartBeatIsRunning
import com.garsafen.chat.datasupply.mobileOfJG
import com.garsafen.chat.datasupply.isSupportJGLogin as supportJGLogin
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.service.HeartBeatService
import com.garsafen.chat.ui.subscribe.SubscribeModel
import com.tencent.bugly.crashreport.CrashReport
import com.talratra.guang.adcore.core.YGSdk
import com.talratra.guang.adcore.core.YGSdkParams
import com.talratra.guang.base.beans.UserInfo
import com.talratra.guang.base.common.account.DeviceLoginListener
import com.talratra.guang.support.login.jg.JGLoginProxy

object XMSdkHelper {

    /**
     * Set true only when deviceActivate gets a non-null result and stores it without throwing.
     * Nothing here resets it to false, so it stays true for the process.
     */
    private var hkCallBack = false

    /**
     * Cached from the latest activation result; it is "" when the result carries no id, and it is
     * persisted under key_mm_kv_material_id.
     */
    private var materialId = ""

    private var materialAccountId = ""

    /**
     * Stays true until a non-null activation result overwrites it with that result's value.
     */
    var isNature = true

    /**
     * Kept for the life of the process; the list holds each callback passed to deviceActivate,
     * including nulls, until its activation result arrives.
     */
    val deviceActivateCalls = ArrayList<(() -> Unit)?>()

    /**
     * Order matters. Push and auth start first. The Android ID flag is set to false before
     * YGSdk.init, and the login listener is registered before deviceActivate(1). delayInit only
     * decides whether a successful push-token registration may start the heartbeat service.
     */
    fun initSdk(
        application: Application,
        listener: DeviceLoginListener? = null,
        delayInit: Boolean = true
    ) {

        initPush(
            application, delayInit
        )
        initJiguangLogin(application)

        logD("SceneSdk init")

        // preInit passes true for this same flag, so the full init always runs with false set.
        YGSdk.disableAndroidId(application, false)

        YGSdk.init(
            application,
            buildSdkParams(
                application
            )
        )

        //bugly收集错误信息

        CrashReport.initCrashReport(
            application,
            "YOUR_BUGLY_APP_ID",
            BuildConfig.HTTP_DEBUG
        )

        YGSdk.registerDeviceLoginListener(object : DeviceLoginListener {
            override fun onSuccess(loginResult: UserInfo) {

                logD("SceneAdSdk loginCallback userId: ${loginResult.userId}  devicesId: ${loginResult.deviceId} channelName ${YGSdk.getCurChannel(application)}  getDevicesId ${YGSdk.getDeviceId(application)}")

                // The stored device id comes from YGSdk.getDeviceId, not from
                // loginResult.deviceId.
                MMKVUtil.setInformation("key_mm_kv_user_id", loginResult.userId)
                MMKVUtil.setInformation("key_mm_kv_devices_id", YGSdk.getDeviceId(application))
                // The caller's listener is told before the follow-up fetches start; a null
                // listener is skipped.
                listener?.onSuccess(loginResult)

                loginSucceeded = true
                logD("hkCallBack: ${hkCallBack}")
                // If the activation result arrives after login, these fetches are not retried
                // here.
                if (hkCallBack) {
                    // The keyboard, topic, subscription and feedback requests start only once
                    // getUserInfo calls back.
                    UserInfoManage.getUserInfo {
                        UserInfoManage.getKeyboardInfo()
                        UserInfoManage.getTopicsInfo()
                        SubscribeModel().getSubscribeData(GlobalConfig.getInstalledAlipay(application))
                        UserInfoManage.getFeedbackConfig()
                    }
                }
            }

            override fun onFail(reason: String?) {
                logD("SceneAdSdk onWxLoginAuthorizeResult " + reason)
                // The reason may be null and is forwarded unchanged.
                listener?.onFail(reason)
            }
        })

        YGSdk.deviceActivate(1)
    }

    private fun initPush(
        application: Application,
        delayInit: Boolean
    ) {
        JPushInterface.setDebugMode(BuildConfig.HTTP_DEBUG) // Command for developers to set the log on or off. A must-have before initialization.
        // Collection auth is granted before the token is registered below.
        JCollectionAuth.setAuth(
            application.applicationContext, true
        )

        // Only returnCode 0 is handled. A null tokenResult gives a null code, which fails the
        // check, so no token is saved, no badge is cleared and no heartbeat starts.
        JPushUPSManager.registerToken(application.applicationContext,
            "YOUR_JIGUANG_APP_KEY",
            null,
            ""
        ) { tokenResult ->
            val code = tokenResult?.returnCode
            if (code == 0) {
                // code == 0 implies tokenResult was non-null, so it can be read without a null
                // check here.
                val token = tokenResult.token
                logD("JPushUPSManager registerToken code=$code token=$token ")

                // 保存推送token到本地
                MMKVUtil.setInformation("key_mm_kv_push_token", token)

                //清除角标
                val context = application.applicationContext
                JPushInterface.setBadgeNumber(context, 0)
                //设置jpush默认通知栏样式
                setupPushNotification(application)

                //开启心跳服务
                if (delayInit && !heartBeatIsRunning) {
                    // Started only when delayInit is true and no heartbeat is marked running.
                    // Calling initSdk with delayInit = false never starts it from here.
                    context.startService(
                        Intent(
                            context, HeartBeatService::class.java
                        )
                    )
                }
            }
        }
    }

    private fun initJiguangLogin(application: Application) {
        JGLoginProxy.setDebugMode(BuildConfig.HTTP_DEBUG)
        // 初始化极光认证
        JGLoginProxy.init(application, "YOUR_JIGUANG_APP_KEY") { init, code, msg ->
            logD("JGLoginProxy- init- ：$init  code= $code message= $msg " + "")
            // On a failed init, the support check is never run and the two auth globals keep their
            // previous values.
            if (!init) {
                return@init
            }
            // 检测是否支持SDK认证登录
            JGLoginProxy.checkSupportLogin(application, { isSupport, supportCode, supportMsg ->
                logD("JGLoginProxy-init-checkSupportLogin: $isSupport  code= $supportCode message= $supportMsg")
                // Written on every check, true or false.
                supportJGLogin = isSupport
                if (isSupport) {
                    // Set only when supported, so an unsupported result leaves any earlier number
                    // in place.
                    mobileOfJG = supportMsg
                }
            }, "YOUR_JIGUANG_APP_KEY")
        }
    }

    /**
     * Runs after each successful token registration and replaces the default builder. It maps the
     * custom layout's icon, title and content views.
     */
    private fun setupPushNotification(application: Application) {
        JPushInterface.setDefaultPushNotificationBuilder(
            CustomPushNotificationBuilder(
                application,
                R.layout.layout_default_custom_notification,
                R.id.icon,
                R.id.tv_title,
                R.id.tv_content
            )
        )
    }

    /**
     * Each callback is appended and removed again when its own result arrives, so only this
     * call's callback runs, and a null callback is skipped.
     */
    fun deviceActivate(callBack: (() -> Unit)? = null) {
        logD("************** execute deviceActivate**************")
        // Added before the request, so the list holds every callback whose result has not yet
        // arrived.
        deviceActivateCalls.add(callBack)
        YGSdk.deviceActivate(0, new@ {

            // 获客id、materialId、materialAccountId 保存到本地

            if (it == null) {

                logD(" deviceActivate------------>  callBack.invoke()")
                // A null result still removes and runs the callback, but leaves the cached ids,
                // isNature and hkCallBack untouched.
                deviceActivateCalls.remove(callBack)
                callBack?.invoke()
                return@new
            }

            try {
                // A null winningIdea becomes "" and is stored as key_mm_kv_hk_id.
                val hkid = it.winningIdea ?: ""

                materialId = it.materialId ?: ""

                materialAccountId = it.materialAccountId ?: ""

                isNature = it.isNature
                logD("deviceActivate callback  ---获客id: $hkid materialId : $materialId  materialAccountId: $materialAccountId  activityChannel: ${it.activityChannel} isNature: ${it.isNature}")
                MMKVUtil.setInformation("key_mm_kv_hk_id", hkid)
                MMKVUtil.setInformation("key_mm_kv_material_id", materialId)
                MMKVUtil.setInformation("key_mm_kv_material_account_id", materialAccountId)

                // Set last, so an exception in any earlier step in this block leaves the flag
                // unchanged.
                hkCallBack = true

            } catch (e: Exception) {
                // The exception is logged and swallowed; the callback below still runs.
                logD("hkid:e ${e.message}")
            }

            logD(" deviceActivate------------>  callBack.invoke()")
            // remove drops the first equal element. With two pending null callbacks, the list
            // [null, null] becomes [null] after the first result.
            deviceActivateCalls.remove(callBack)
            callBack?.invoke()
        })
    }

    private fun buildSdkParams(application: Application): YGSdkParams {
        // Both preInit and initSdk call this, so each call builds new params and re-reads
        // GlobalConfig.configBean for the WeChat and ocean ids.
        val builder = YGSdkParams.builder().isDebug(BuildConfig.HTTP_DEBUG)
            //是否强制使用测试环境
            .netMode(if (BuildConfig.DEBUG_SDK) 0 else 1)
            .prdid("YOUR_PRODUCT_ID").appVersion(getAppVersionName()).appVersionCode(getAppVersionCode())
            .appName(getAppName()).wxAppId(getWxAppId()).wxSecret(getWxAppSecret())
            .appPackageName("")
            .oceanAppId(
                getJlAppId()
            ) // 是否初始化获取oaid请求
            .needInitOaid(true).needRequestIMEI(false).supportGroupPackages(true)
            .privacyPureMode(true).enableInnerTrack(true)

        // A side effect of building params, repeated on every call.
        WXKeyConstant.wxApi = "YOUR_WX_APP_ID"
        if ("0" != "0") builder.channel(
            "0"
        )

        return builder.build()
    }

    /**
     * A null configBean or a blank id such as " " yields the literal default, while "abc" is
     * returned as is. The result type is nullable because the else branch reads the nullable chain
     * again.
     */
    private fun getWxAppId() = if (GlobalConfig.configBean?.getWxAppId().isNullOrBlank()) {
        "YOUR_WX_APP_ID"
    } else {
        GlobalConfig.configBean?.getWxAppId()
    }

    private fun getWxAppSecret() = if (GlobalConfig.configBean?.getWxAppSecret().isNullOrBlank()) {
        "YOUR_WX_APP_SECRET"
    } else {
        GlobalConfig.configBean?.getWxAppSecret()
    }

    private fun getJlAppId() = if (GlobalConfig.configBean?.getJLAppId().isNullOrBlank()) {
        "YOUR_OCEAN_APP_ID"
    } else {
        GlobalConfig.configBean?.getJLAppId()
    }

    /**
     * Runs YGSdk.preInit with Android ID disabled. A later initSdk sets that flag back to false
     * before the full init.
     */
    fun preInit(application: Application) {
        YGSdk.disableAndroidId(application, true)
        YGSdk.preInit(application, buildSdkParams(application))
    }

    private var loginSucceeded = false
}
