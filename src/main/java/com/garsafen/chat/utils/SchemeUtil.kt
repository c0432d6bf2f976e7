package com.garsafen.chat.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.garsafen.base.ActivityManager
import com.garsafen.base.utils.getPackageName
import com.garsafen.base.utils.logD
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.skipMainLiveData
import com.garsafen.chat.ui.WebViewActivity
import com.garsafen.chat.ui.custom.GoCustomActivity
import com.garsafen.chat.ui.guide.GuideExperienceActivity
import com.garsafen.chat.ui.intimacy.IntimacySettingActivity
import com.garsafen.chat.ui.mykeyboard.MyKeyboardActivity
import com.garsafen.chat.ui.personalsetting.PersonalSettingActivity
import com.garsafen.chat.ui.settings.SettingsActivity
import com.garsafen.chat.ui.subscribe.SubscribeActivity
import com.garsafen.chat.ui.subscribe.SubscribeColdBootActivity

/**
 * parseScheme compares incoming paths against these exact strings, leading slash included.
 */
object SchemeUtil {
  const val SKIP_SCHEME_END_MAIN = "/main"
  const val SKIP_SCHEME_END_STORE = "/store"
  const val SKIP_SCHEME_END_SUBJECT = "/forum"
  const val SKIP_SCHEME_END_UNPAID_DIALOG = "/noPayAlert"
  const val SKIP_SCHEME_END_SUBSCRIBE_COLD_BOOT = "/activitySubscribe"
  const val SKIP_SCHEME_END_SUBSCRIBE = "/subscribe"
  const val SKIP_SCHEME_END_INTIMACY = "/intimacy"
  const val SKIP_SCHEME_END_PERSONA = "/persona"
  const val SKIP_SCHEME_END_CUSTOM = "/exclusive"
  const val SKIP_SCHEME_END_SETTINGS = "/settings"
  const val SKIP_SCHEME_END_WEB_VIEW = "/webView_path"
  const val SKIP_SCHEME_END_EXPERIENCE = "/tryKeyboard"

  // intent 传参数
  const val BUNDLE_SUBSCRIBE_SELECT_POS = "selectedPos"
  /**
   * Keys under which parseScheme stores the integer query values in the Bundle handed to the
   * subscribe screens.
   */
  const val BUNDLE_SOURCE_IS_KEY = "sourceIsKey"

  /**
   * 已进App时直接跳转页面，否则通过scheme路由
   */
  fun checkLoginGoActivity(fromContext: Context?, schemeEnd: String, cls: Class<*>, bundle: Bundle? = null) {
    fromContext ?: return
    if (ActivityManager.hasActivity()) {
      // 已进App
      if (bundle != null) {
        fromContext.goActivity(cls, bundle)
      } else {
        fromContext.goActivity(cls)
      }
    } else {
      // 未进App，通过scheme路由
      skipStart(
        "lovekeyboard://${getPackageName()}${schemeEnd}",
        fromContext
      )
    }
  }

  /**
   * 常规跳转页面
   */
  fun Context?.goActivity(cls: Class<*>, bundle: Bundle? = null) {
    this ?: return
    val intent = Intent(this, cls)
    // NEW_TASK allows starting from a non-activity context; the bundle travels nested under
    // "extra_bundle", not as top-level extras.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    if (bundle != null) {
      intent.putExtra("extra_bundle", bundle)
    }
    startActivity(intent)
  }

  /**
   * 解析scheme地址
   */
  fun parseScheme(context: AppCompatActivity) {
    val uri = context.intent.data ?: return
    val scheme = uri.scheme
    // A wrong scheme, a missing host or path, or a host other than this package name ends parsing
    // silently.
    if (TextUtils.isEmpty(scheme) || scheme != "lovekeyboard") return
    val host = uri.host
    val path = uri.path
    val query = uri.query
    if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)
      || host != getPackageName()
    ) return
    logD("parseScheme host=$host path=$path query=$query queryMap=${uri.queryParameterNames.size}")
    val queryMap = parseQueryParams(query)
    // An agreement_type parameter overrides the path: /main?agreement_type=1 opens the web view,
    // not main.
    val realPath = if (queryMap.isNotEmpty()
      && queryMap["agreement_type"] != null
    ) {
      SKIP_SCHEME_END_WEB_VIEW
    } else {
      path
    }
    when (realPath) {
      // The main, forum and unpaid-dialog paths start no activity; they only post 1, 2 or 3 to
      // skipMainLiveData.
      SKIP_SCHEME_END_MAIN -> skipMainLiveData.postValue(1)
      SKIP_SCHEME_END_STORE -> PersonalSettingActivity.start(context)
      SKIP_SCHEME_END_SUBJECT -> skipMainLiveData.postValue(2)
      SKIP_SCHEME_END_UNPAID_DIALOG -> skipMainLiveData.postValue(3)
      SKIP_SCHEME_END_INTIMACY -> IntimacySettingActivity.start(context)
      SKIP_SCHEME_END_PERSONA -> MyKeyboardActivity.start(context)
      SKIP_SCHEME_END_CUSTOM -> GoCustomActivity.start(context)
      SKIP_SCHEME_END_SETTINGS -> SettingsActivity.start(context)
      SKIP_SCHEME_END_EXPERIENCE -> GuideExperienceActivity.start(context)
      SKIP_SCHEME_END_WEB_VIEW -> {
        WebViewActivity.start(
          context,
          "",
          if (queryMap["agreement_type"]?.toString() == "1") {
            // Only agreement_type "1" loads vipExplainUrl; any other value, or a null configBean,
            // passes an empty URL.
            GlobalConfig.configBean?.vipExplainUrl ?: ""
          } else {
            ""
          }
        )
      }
      SKIP_SCHEME_END_SUBSCRIBE_COLD_BOOT -> {
        // A non-integer selectedPos leaves the Bundle without it, but the Bundle is still passed.
        // sourceIsKey is read only when selectedPos exists, so ?sourceIsKey=1 alone starts the
        // plain variant.
        if (queryMap["selectedPos"] != null) {
          // 带值跳转
          val bundle = Bundle().apply {
            queryMap["selectedPos"]!!.toString().toIntOrNull()?.let {
              putInt(BUNDLE_SUBSCRIBE_SELECT_POS, it)
            }
            if (queryMap["sourceIsKey"] != null) {
              queryMap["sourceIsKey"]!!.toString().toIntOrNull()?.let {
                putInt(BUNDLE_SOURCE_IS_KEY, it)
              }
            }
          }
          SubscribeColdBootActivity.start(context, extraBundle = bundle)
        } else {
          SubscribeColdBootActivity.start(context)
        }
      }
      // Builds the Bundle the same way as the cold-boot branch, but passes it through
      // SubscribeActivity's bundle parameter.
      SKIP_SCHEME_END_SUBSCRIBE -> {
        if (queryMap["selectedPos"] != null) {
          // 带值跳转
          val bundle = Bundle().apply {
            queryMap["selectedPos"]!!.toString().toIntOrNull()?.let {
              putInt(BUNDLE_SUBSCRIBE_SELECT_POS, it)
            }
            if (queryMap["sourceIsKey"] != null) {
              queryMap["sourceIsKey"]!!.toString().toIntOrNull()?.let {
                putInt(BUNDLE_SOURCE_IS_KEY, it)
              }
            }
          }
          SubscribeActivity.start(context, bundle = bundle)
        } else {
          SubscribeActivity.start(context)
        }
      }
    }
  }

  /**
   * 解析query传参
   * @param query agreement_type=1 或者 a=111&b=128
   */
  fun parseQueryParams(query: String?): Map<String, Any> {
    // Splits on & and then on =, keeping the first two parts as key and value strings.
    // "a=111&b=&c" gives {a=111, b=""}, and c is dropped for lacking =. A repeated key keeps its
    // last value, and null or empty input returns an empty map.
    val queryMap: MutableMap<String, Any> = LinkedHashMap()
    if (!TextUtils.isEmpty(query) && query != null) {
      val split = query.split("&")
      split.onEach {
        val keyValue = it.split("=")
        if (keyValue.size > 1) queryMap[keyValue[0]] = keyValue[1]
      }
    }
    return queryMap
  }

  /**
   * 通过scheme隐式跳转
   */
  fun skipStart(scheme: String, context: Context?) {
    // Sends an ACTION_VIEW intent for the URI, and the system's intent filters decide which
    // activity receives it.
    context ?: return
    val intent = Intent(Intent.ACTION_VIEW)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.data = Uri.parse(scheme)
    context.startActivity(intent)
  }
}
