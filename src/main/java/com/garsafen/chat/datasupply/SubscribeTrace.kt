/*
 * SubscribeTrace turns a subscription entry source string into analytics calls through TrackUtil.
 * createdProduct and paySuccess send a "vip_homepage" event for the same ten sources, with labels
 * that share a per-source prefix and end in "_form" or "_success". eventSC knows thirteen sources
 * and resolves a page name and a position name for each before sending one onEventSC call. The
 * class holds no state, so the methods can be called in any order. An unlisted source sends
 * nothing from the first two methods, but eventSC still sends an event with both names empty.
 */
package com.garsafen.chat.datasupply

import com.garsafen.base.analysis.TrackUtil

class SubscribeTrace {

    //创造产品
    fun  createdProduct(sourceType: String){
        // Only the ten sources below send an event. Others, including "c_b_sp", "vip_class_detail"
        // and "pc_unlock_btn", which eventSC does handle, fall through silently.
        when( sourceType){
            "home_vip_btn" -> TrackUtil.onEvent("vip_homepage", "syvip_form")
            "custom_generate_btn" -> TrackUtil.onEvent("vip_homepage", "custom_form")
            "keyboard_become_vip_btn" -> TrackUtil.onEvent("vip_homepage", "keyboardbn_form")
            "switch_vip_keyboard_free_0" -> TrackUtil.onEvent("vip_homepage", "keyboard_form")
            "market_dialog_btn_VIP" -> TrackUtil.onEvent("vip_homepage", "mkrsvip_form")
            "special_discount_vip" -> TrackUtil.onEvent("vip_homepage", "tehuipop_form")
            "subscribe_detainment_vip" -> TrackUtil.onEvent("vip_homepage", "wanliupop_form")
            "home_unpaid_dialog_vip" -> TrackUtil.onEvent("vip_homepage", "paypop_form")
            "home_float_vip" -> TrackUtil.onEvent("vip_homepage", "tehuiicon_form")
            "mine_vip_btn" -> TrackUtil.onEvent("vip_homepage", "wdvip_form")
        }
    }

    /**
     * itemId and atAllTimesSubscription are not read here and go to onEventSC unchanged. When the
     * caller omits the last one it is -1, but a caller may still pass null explicitly.
     */
    fun eventSC(sourceType: String, itemId: String? = null, atAllTimesSubscription: Int? = -1) {
        val pageName: String
        val positionName: String
        // Every branch must assign both pageName and positionName, since they are vals read after the when;
        // adding a source means adding both strings.
        when (sourceType) {
            "c_b_sp" -> {
                pageName = "冷启动跳转的订阅页面"
                positionName = "冷启动跳转订阅页面点解锁按钮"
            }
            "home_vip_btn" -> {
                pageName = "首页"
                positionName = "成为会员按钮进订阅"
            }
            "custom_generate_btn" -> {
                pageName = "非会员下_定制化人设全部信息页面"
                positionName = "点击生成专属聊天人设进订阅"
            }
            "keyboard_become_vip_btn" -> {
                pageName = "键盘设置页面"
                positionName = "键盘会员banner进订阅"
            }
            "vip_class_detail" -> {
                pageName = "VIP课程详情页"
                positionName = "课程解锁全文按钮点击"
            }
            "switch_vip_keyboard_free_0" -> {
                pageName = "键盘会员弹窗"
                positionName = "键盘会员弹窗点击解锁"
            }
            "market_dialog_btn_VIP" -> {
                pageName = "会员人设详情弹窗"
                positionName = "会员人设详情弹窗进订阅"
            }
            "special_discount_vip" -> {
                pageName = "首页特惠弹窗"
                positionName = "首页特惠弹窗进订阅"
            }
            "subscribe_detainment_vip" -> {
                pageName = "订阅挽留弹窗"
                positionName = "在订阅挽留弹窗进行支付"
            }
            "home_unpaid_dialog_vip" -> {
                pageName = "待支付弹窗"
                positionName = "待支付弹窗进订阅"
            }
            "home_float_vip" -> {
                pageName = "首页"
                positionName = "订阅特惠图标进订阅"
            }
            "pc_unlock_btn" -> {
                pageName = "图聊"
                positionName = "图聊会员解锁按钮下进订阅"
            }
            "mine_vip_btn" -> {
                pageName = "我的页面"
                positionName = "我的页面订阅banner进订阅"
            }
            else -> {
                // Unknown sources are still reported rather than dropped, with both names left
                // empty.
                pageName = ""
                positionName = ""
            }
        }
        // The literal true is forwarded as the first argument on every path; this method never
        // passes false.
        TrackUtil.onEventSC(true, pageName, positionName, itemId, atAllTimesSubscription)
    }

    //支付成功
    fun paySuccess(sourceType: String){
        // This list is the same ten sources as createdProduct, with matching label prefixes, so a
        // source added to one should be added to the other to keep the "_form" and "_success"
        // counts paired.
        when( sourceType){
            "home_vip_btn" -> TrackUtil.onEvent("vip_homepage", "syvip_success")
            "custom_generate_btn" -> TrackUtil.onEvent("vip_homepage", "custom_success")
            "keyboard_become_vip_btn" -> TrackUtil.onEvent("vip_homepage", "keyboardbn_success")
            "switch_vip_keyboard_free_0" -> TrackUtil.onEvent("vip_homepage", "keyboard_success")
            "market_dialog_btn_VIP" -> TrackUtil.onEvent("vip_homepage", "mkrsvip_success")
            "special_discount_vip" -> TrackUtil.onEvent("vip_homepage", "tehuipop_success")
            "subscribe_detainment_vip" -> TrackUtil.onEvent("vip_homepage", "wanliupop_success")
            "home_unpaid_dialog_vip" -> TrackUtil.onEvent("vip_homepage", "paypop_success")
            "home_float_vip" -> TrackUtil.onEvent("vip_homepage", "tehuiicon_success")
            "mine_vip_btn" -> TrackUtil.onEvent("vip_homepage", "wdvip_success")
        }
    }
}
