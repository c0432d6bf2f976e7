/*
 * Sends analytics events along two routes: Umeng events through MobclickAgent, and custom events
 * through YGSdk.track with a JSONObject of properties.
 */
package com.garsafen.base.analysis

import android.app.Application
import android.content.Context
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.isNullOrEmpty
import com.umeng.analytics.MobclickAgent
import com.talratra.guang.adcore.core.YGSdk
import org.json.JSONObject

/**
 * 埋点上报工具类
 */
object TrackUtil {

    fun onEventWithValue(context: Context, eventName: String, value: String?) {
        // A null or empty value sends a bare event; otherwise the value is sent under the single
        // key "value".
        if (value.isNullOrEmpty()) {
            MobclickAgent.onEvent(context, eventName)
        } else {
            val m = hashMapOf("value" to (value ?: ""))
            MobclickAgent.onEvent(context, eventName, m)
        }
    }

    fun onEvent(eventName: String, eventProperty: String) {
        // If ContextHolder.application is null, the elvis return drops the event silently.
        onEventWithValue(
            ContextHolder.application ?: return,
            eventName, eventProperty
        )
    }

    /**
     * 上报通用埋点事件
     *
     * @param isClick            是否是点击事件
     * @param pageName          页面名称
     *
     * @param positionName        组件名称
     * @param objectName          对象名称
     * @param objectNumber        对象数量
     *
     */
    fun onEventSC(isClick :Boolean,
                    pageName :String,
                    positionName :String? = null,
                    objectName :String? = null,
                    objectNumber : Int? = -1){
        // For onEventSC(true, "home", objectNumber = 3) the payload is page_name home, action_name
        // 点击 and object_number 3. Null or empty names are left out.
        val properties = JSONObject()
        properties.put("page_name", pageName)
        properties.put("action_name",if(isClick)"点击" else "曝光" )

            if(!positionName.isNullOrEmpty()) properties.put("position_name",positionName)
            if(!objectName.isNullOrEmpty())  properties.put("object_name",objectName)
            // -1 marks an omitted count. An explicit null passes this check, but org.json put with
            // a null value removes the key, so the count is left out then too.
            if(objectNumber != -1) properties.put("object_number",objectNumber)

        YGSdk.track("lianxz_common_event" ,properties )
    }

    /**
     * 友盟页面行为打点埋点
     *
     *
     * @param pageName          相应的页面名称
     */
    fun onEventUM(context: Context, pageName: String?) {
        MobclickAgent.onEvent(context, pageName)
    }

    fun traceDealDialog(eventName: String, propertyName: String) {
        val properties = JSONObject()
        // The chosen property is always set to the string "0".
        properties.put(propertyName, "0")
        YGSdk.track(eventName, properties)
    }
}
