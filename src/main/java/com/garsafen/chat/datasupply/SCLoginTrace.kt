/*
 * Sends a login-success analytics event whose text is built from a location label chosen by the
 * calling activity's type.
 */
package com.garsafen.chat.datasupply

import android.app.Activity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.chat.MainActivity
import com.garsafen.chat.ui.custom.CustomHistoryActivity
import com.garsafen.chat.ui.custom.GenerateInfoActivity
import com.garsafen.chat.ui.mykeyboard.MyKeyboardActivity
import com.garsafen.chat.ui.personalsetting.PersonalSettingActivity
import com.garsafen.chat.ui.subscribe.SubscribeActivity

object SCLoginTrace {

    fun getLocationInfo(activity: Activity): String {
        // CustomHistoryActivity and PersonalSettingActivity share one label. MainActivity yields
        // an empty label, so its event text is just 登录成功, and any unlisted activity becomes
        // 其他登录成功.
        return when (activity) {
            is SubscribeActivity -> {
                "订阅"
            }
            is CustomHistoryActivity, is PersonalSettingActivity -> {
                "添加人设"
            }
            is GenerateInfoActivity -> {
                "生成人设"
            }
            is MyKeyboardActivity -> {
                "保存人设"
            }
            is MainActivity -> {
                ""
            }
            else -> {
                "其他"
            }
        }
    }

    fun loginClick(
        activity: Activity,
        pageName: String,
        loginType: String? = null
    ) {
        // pageName and loginType pass through unchanged, so a null loginType reaches TrackUtil as
        // null.
        TrackUtil.onEventSC(
            true,
            pageName,
            loginType,
            getLocationInfo(activity) + "登录成功"
        )
    }
}
