/*
 * Shows the signed-in user's profile and binding state, and runs the account actions. initView
 * sets the phone-login flag from the global config and wires the click handlers. onResume redraws
 * everything from GlobalConfig.userBean, so a phone or WeChat binding made elsewhere shows up when
 * the screen returns. It then asks YGSdk whether the app may still be used, and kills the process
 * if not. Logout removes the stored xid, refetches user info, then closes the screen.
 */
package com.garsafen.chat.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.ActivityManager
import com.garsafen.base.BaseActivity
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.logE
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivitySettingsBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.extend.copyContentToClipBoard
import com.garsafen.chat.ui.login.LoginActivity
import com.talratra.guang.adcore.core.YGSdk
import com.talratra.guang.deviceActivate.operation.AppOperationStatusCallBack
import kotlin.system.exitProcess

class SettingsActivity : BaseActivity<ActivitySettingsBinding, BaseViewModel<*>>() {
    companion object {
        /**
         * A null context is ignored by the safe call, so nothing starts.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        // The dark status-bar icons are applied as a side effect of supplying the layout id.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_settings
    }

    override fun initView() {
        // With no config bean loaded yet, the phone-login row defaults to shown.
        mDataBinding.showPhoneLogin = GlobalConfig.configBean?.showPhoneLogin ?: true
        setupListeners()
    }

    fun setupListeners() {
        mDataBinding.ivBack.setOnClickListener(::onBackClick)
        mDataBinding.rlVipId.setOnClickListener(::onCopyVipIdClick)
        mDataBinding.rlPhone.setOnClickListener(::onPhoneBindClick)
        mDataBinding.rlWechat.setOnClickListener(::onWechatBindClick)
        mDataBinding.tvLogOut.setOnClickListener(::onLogoutClick)
        mDataBinding.tvCloseAccount.setOnClickListener(::onCloseAccountClick)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun refreshUserInfo() {
        // When logged out, only the logout and close-account buttons are hidden; the name, ID and
        // phone labels keep whatever they already show.
        if (GlobalConfig.checkIsLogin()) {
            GlobalConfig.userBean?.run {
                mDataBinding.tvNickName.text = nickName
                mDataBinding.tvCopyVipId.text = userXid
                // A null or blank mobile shows the unbound label with a trailing arrow. setBounds
                // is required because setCompoundDrawablesRelative draws with the drawable's
                // current bounds, which would otherwise be empty.
                if (mobile.isNullOrBlank()) {
                    val nextDrawable = getDrawable(R.drawable.icon_next_small)
                    nextDrawable?.setBounds(
                        0, 0, nextDrawable.intrinsicWidth, nextDrawable.intrinsicHeight
                    )
                    mDataBinding.tvPhone.setCompoundDrawablesRelative(
                        null, null, nextDrawable, null
                    )
                    mDataBinding.tvPhone.text = "未绑定"
                } else {
                    try {
                        mDataBinding.tvPhone.setCompoundDrawablesRelative(null, null, null, null)
                        mobile?.let {
                            // Masks the characters at index 3 to 6, e.g. "13812345678" becomes
                            // "138****5678". A mobile shorter than seven characters makes
                            // subSequence throw; the catch logs it and the label keeps its old
                            // text.
                            mDataBinding.tvPhone.text = it.replace(
                                it.subSequence(3, 7).toString(), "****"
                            )
                        }
                    } catch (e: Exception) {
                        logE(e)
                    }
                }
                if (wechat.isNullOrBlank()) {
                    mDataBinding.tvWechat.text = "未绑定"
                    val nextDrawable = getDrawable(R.drawable.icon_next_small)
                    nextDrawable?.setBounds(
                        0, 0, nextDrawable.intrinsicWidth, nextDrawable.intrinsicHeight
                    )
                    mDataBinding.tvWechat.setCompoundDrawablesRelative(
                        null, null, nextDrawable, null
                    )
                    mDataBinding.tvWechat.setTextColor(resources.getColor(R.color.black))
                    mDataBinding.rlWechat.isEnabled = true
                } else {
                    mDataBinding.tvWechat.text = "已绑定"
                    mDataBinding.tvWechat.setCompoundDrawablesRelative(null, null, null, null)
                    mDataBinding.tvWechat.setTextColor(resources.getColor(R.color.hint_color))
                    // A bound WeChat row is greyed and disabled, so onWechatBindClick cannot run
                    // again until the binding is gone.
                    mDataBinding.rlWechat.isEnabled = false
                }
            }

            mDataBinding.tvCloseAccount.visibility = View.VISIBLE
            mDataBinding.tvLogOut.visibility = View.VISIBLE
        } else {
            mDataBinding.tvCloseAccount.visibility = View.GONE
            mDataBinding.tvLogOut.visibility = View.GONE
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onWechatBindClick(view: View) {
        // A repeat click on the same view id inside the 500 ms window is dropped, so two WeChat
        // logins cannot start at once.
        if (checkAntiShake(view.id, 500)) {
            return
        }
        UserInfoManage.wxLogin(this) { code ->
            if (code == 0) {
                refreshUserInfo()
            }
        }
    }

    private fun onPhoneBindClick(view: View) {
        // Checks the live user bean rather than the label, so the masked text never affects the
        // decision.
        if (GlobalConfig.userBean?.mobile.isNullOrBlank()) {
            LoginActivity.start(this, true)
        } else {
            ToastUtils.showShort("已绑定手机号")
        }
    }

    private fun onCopyVipIdClick(view: View) {
        if (checkAntiShake(view.id)) {
            return
        }
        // Copies whatever refreshUserInfo last put in the label, not a fresh value from the user
        // bean.
        copyContentToClipBoard(mDataBinding.tvCopyVipId.text.toString())
    }

    private fun onLogoutClick(view: View) {
        if (checkAntiShake(view.id)) {
            return
        }
        // The xid is removed before the refetch. The callback ignores its result code, so the
        // toast and finish happen whether or not the fetch succeeds.
        JsonUtils.removeXid()
        UserInfoManage.getUserInfo {
            ToastUtils.showShort("退出登录")
            finish()
        }
    }

    private fun onCloseAccountClick(view: View) {
        // Any change made on the SDK's page is picked up by the next onResume refresh.
        YGSdk.openLogoutPage(this)
    }

    fun checkAppUsable() {
        YGSdk.checkAppUnusable(this, object : AppOperationStatusCallBack {
            override fun appOperationStatus(isUnUsed: Boolean) {
                // The teardown runs in order: finish this screen, finish every tracked activity,
                // send the task to the background, then end the process with status 0.
                if (isUnUsed) {
                    finish()
                    ActivityManager.finishAllActivity()
                    moveTaskToBack(true)
                    exitProcess(0)
                }
            }

            override fun revertUsable() {}
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so bindings finished in other activities become
        // visible.
        refreshUserInfo()
        checkAppUsable()
    }

}
