package com.garsafen.chat.datasupply

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.bean.CategoryBean
import com.garsafen.chat.bean.GlobalConfigBean
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.extend.checkAppInstalled

/**
 * @Description:  Global 级别的配置
 */
object GlobalConfig {
    // 权限校验
    // -------------------------------------------------------------------------------------------------

    /**
     *  获取隐私协议 url
     */
    fun getPrivacyAgreement(): String {
        // A stored empty string also falls back to the built-in agreement address.
        return MMKVUtil.getInformation("key_mm_kv_privacy_agreement", "").let {
            if (it.isNullOrEmpty()) {
                "https://commerce.example/scenead-frontend/agreement?type=1&prdId=1510357&channel=62"
            } else {
                it
            }
        } ?: ""
    }

    fun getUserAgreementUrl(): String {
        return MMKVUtil.getInformation("key_mm_kv_user_agreement", "").let {
            if (it.isNullOrEmpty()) {
                "https://commerce.example/scenead-frontend/agreement?type=2&prdId=1510357&channel=62"
            } else {
                it
            }
        } ?: ""
    }

    // true：代表能够拿到用户 id
    fun checkIsLogin(): Boolean {
        // Logged in means the stored user has a non-empty id.
        return !userBean?.userXid.isNullOrEmpty()
    }

    // true: 代表是 vip 用户
    fun checkIsVip(): Boolean {
        // When huaWeiCheck is on, every user counts as VIP and the subscribe button is hidden.
        if (huaWeiCheck()) return true
        return (userBean?.vipType ?: 0) > 0
    }

    // 权限校验
    // -------------------------------------------------------------------------------------------------
    // 判断是否有特征值
    fun checkHasFeature(): Boolean {
        return userBean?.extra?.feature.isNullOrEmpty().not()
    }

    // true执行订阅页的冷启动，false不执行
    private val coldBootDefSwitch = true
    fun checkColdBootSwitch(): Boolean {
        // Without a cached config the default is true, so cold-boot subscribe runs.
        return configBean?.coldBootSubscribe ?: coldBootDefSwitch
    }
    // -------------------------------------------------------------------------------------------------

    // true执行支付宝的默认签约
    private val aliPaySignSwitchDef = false
    fun checkAlipaySign(): Boolean {
        return configBean?.aliPaySignSwitch ?: aliPaySignSwitchDef
    }

    fun getInstalledAlipay(context: Context): Int {
        return if (checkAppInstalled(context, "com.eg.android.AlipayGphone")) 1 else 0
    }

    internal val imsPackageName = "com.zenroro.keyboard/com.garsafen.chat.service.InputService"

    /**
     * Loaded lazily from storage on first read; a null result is retried on each read.
     */
    var keyboardInfoList: List<KeyboardInfoBean>? = null
        get() {
            if (field == null) {
                val t = object : TypeToken<MutableList<KeyboardInfoBean>>() {}.type
                field = MMKVUtil.getInformation("key_mm_keyboard_info", t)
            }
            return field
        }

    var configBean: GlobalConfigBean? = null
        get() {
            if (field == null) {
                // Cached config is read once; later reads reuse the in-memory value.
                field = MMKVUtil.getInformation("key_mm_cache_global_config", null)
            }
            return field
        }

        set(value) {
            // Agreement addresses are persisted separately so the two getters work without loading
            // the whole config; a null value skips this and only clears memory.
            value?.let {
                MMKVUtil.setInformation("key_mm_kv_privacy_agreement", it.privacyAgreement ?: "")
                MMKVUtil.setInformation("key_mm_kv_user_agreement", it.userAgreement ?: "")
            }

            field = value
        }

    var topicsList: List<CategoryBean>? = null
        get() {
            if (field == null) {
                val t = object : TypeToken<MutableList<CategoryBean>>() {}.type
                field = MMKVUtil.getInformation("key_mm_topics", t)
            }
            return field
        }

    var userBean: UserBean? = null
        get() {
            if (field == null) {
                field = MMKVUtil.getInformation("key_mm_user_bean", null)
            }
            return field
        }

    fun showSubscribeBtn(): Boolean {
        if (huaWeiCheck()) return false
        // Users with vipType 8 never see the subscribe button.
        return userBean?.vipType != 8
    }

    fun preLoadAdMXDiLogBg() {
        if (!checkAdMXSwitch()) return
        // The dialog background is fetched only when the switch is on and a link exists.
        if (configBean?.adMXLinkUrl.isNullOrEmpty()) return
        configBean?.adMXDialogBgUrl?.let { GlideUtils.downLoadUrl(it) }
    }

    fun getUserIntimacy(): Int {
        var intimacyDefault = configBean?.defaultIntimacy ?: 45
        if (checkIsLogin()) {
            // A logged-in user's own value overrides the config default of 45 when present.
            intimacyDefault = userBean?.extra?.close ?: intimacyDefault
        }
        return intimacyDefault
    }

    fun checkHasFree(): Int {
        return userBean?.free ?: 0
    }

    fun showWXLogin(): Boolean {
        return configBean?.showWXLogin ?: true
    }

    fun canUseKeyboard(): Boolean {
        // Without a user id, use is blocked only when the config requires login.
        if (userBean?.userXid.isNullOrEmpty().not()) return true
        else {
            return !(configBean?.needLoginUseKeyboard ?: false)
        }
    }

    fun checkAdMXSwitch(): Boolean {
        return configBean?.adMXSwitch ?: false
    }

    fun huaWeiCheck(): Boolean {
        return configBean?.huaWeiCheck ?: false
    }

    fun showDailyCost(): Int {
        return configBean?.vipDailyCostShowNew ?: 0
    }

}
