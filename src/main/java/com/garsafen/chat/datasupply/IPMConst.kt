/*
 * Declares shared switch names, keyboard view type names, login result and request codes, and
 * notification extra keys. It also holds top-level mutable flags that any screen can read and
 * change for the life of the process.
 */
package com.garsafen.chat.datasupply

const val SWITCH_VIP_NOMINATE = "switch_vip_nominate"// 切换vip打标签
const val SWITCH_PASTE_REPLY = "switch_paste_reply"// 切换粘贴回复
const val SWITCH_TOPICS = "switch_topics"// 切换换话题
const val SWITCH_KEYBOARD = "switch_keyboard"// 切换键盘
const val SWITCH_PERSONAL_SETTING = "switch_personal_setting"// 切换人设设置

// 是否点击了切换输入法
var clickSwitchIms = false
// 首页是否显示未支付弹窗
var isHomeShowUnpaidDialog = true

/**
 * 键盘显示的View类型
 */
const val KEYBOARD_VIEW_IS_TO_VIP = "keyboard_view_to_vip"//键盘是开通vip
const val KEYBOARD_VIEW_IS_SPECIAL = "keyboard_view_special"//键盘是专属页面
const val KEYBOARD_VIEW_IS_SETTING = "keyboard_view_setting"//键盘设置页面

/**
 * These two result codes tell a successful login that carries extras apart from one that does not.
 */
const val MOBILE_LOGIN_SUCCESS = 10000
const val MOBILE_LOGIN_SUCCESS_NO_EXTRAS = 10001
const val START_MOBILE_LOGIN_REQ_CODE = 1000
const val NOTIFICATION_SKIP = "is_notification_skip"
const val NOTIFICATION_DEEPLINK = "notification_deeplink"

var isSupportJGLogin = false// 机型是否支持极光一键登录
var mobileOfJG = ""
var mobileLoginEntrance = "home"
var isRefreshPersonal = false
var heartBeatIsRunning = false//标记首页小心脏数字是否正在运行
var isRefreshList = false
var clickBackBreakGuide = false
var clickKeyboardSwitchSubscribe = false
var isMainDestroy = false
