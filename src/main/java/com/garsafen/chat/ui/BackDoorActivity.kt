/*
 * Fills a diagnostics screen once in initView with the user id, package name, channel, build
 * environment, version name and code, device id, YGSdk version and push registration id.
 * Long-pressing the user id row or the registration id copies that text to the clipboard.
 */
package com.garsafen.chat.ui

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.garsafen.base.BaseActivity
import com.garsafen.base.BuildConfig
import com.garsafen.base.utils.appVersionCode
import com.garsafen.base.utils.appVersionName
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivityBackDoorBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.extend.copyContentToClipBoard
import com.talratra.guang.adcore.core.YGSdk

class  BackDoorActivity : BaseActivity<ActivityBackDoorBinding, BaseViewModel<*>>() {

    companion object {
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(context, BackDoorActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun initView() {
        mDataBinding.titleBar.setTitle("后门")

        // Shows an empty string when no user bean is stored or its id is null.
        mDataBinding.tvUserIdValue.text = GlobalConfig.getUserBean()?.userId ?: ""
        mDataBinding.tvPackValue.text = packageName
        mDataBinding.tvChannelCodeValue.text = YGSdk.getCurChannel(this)
        // The label follows the HTTP_DEBUG flag from the base module's BuildConfig, not this
        // module's build type.
        mDataBinding.tvSurroundingsValue.text = if (BuildConfig.HTTP_DEBUG) "测试" else "正式"
        mDataBinding.tvVersionValue.text = appVersionName
        mDataBinding.tvAndroidId.text = YGSdk.getDeviceId(this)
        // The %s format shows appVersionCode through its string form, whatever its type.
        mDataBinding.tvVersionCodeValue.text = String.format("%s", appVersionCode)

        mDataBinding.rlUserId.setOnLongClickListener {
            copyContentToClipBoard(mDataBinding.tvUserIdValue.text.toString())
            // Returning false leaves the long press unconsumed, so other handlers for it can still
            // run.
            return@setOnLongClickListener false
        }

        mDataBinding.tvYgVersionCodeValue.text = YGSdk.getSDKVersionName()
        mDataBinding.tvJgVersionCodeValue.text = JPushInterface.getRegistrationID(this)
        mDataBinding.tvJgVersionCodeValue.setOnLongClickListener {
            copyContentToClipBoard(mDataBinding.tvJgVersionCodeValue.text.toString())
            return@setOnLongClickListener false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_back_door
    }

}
