/*
 * Runs the login flow and most of this app's server requests, and caches the results. A login
 * starts at showLoginDialog. The phone choice opens LoginActivity. The WeChat choice goes through
 * wxLogin, then the SDK authorization callback, then wxLoginResult, which posts to the login or
 * bind endpoint and calls cacheUserInfo before getKeyboardInfo. Each request posts the common
 * parameter JSON plus its own fields. Each cache method writes GlobalConfig at once and persists
 * to MMKV on ThreadUtils.executor. The only shared mutable state is the current login dialog and
 * its showing flag.
 */
package com.garsafen.chat.datasupply

import android.annotation.SuppressLint
import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.utils.GsonUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.chat.MainActivity
import com.garsafen.chat.bean.AppUpdateBean
import com.garsafen.chat.bean.CategoryBean
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.bean.ReplayBean
import com.garsafen.chat.bean.TopicsReplyBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.dialog.LoginDialog
import com.garsafen.chat.ui.feedback.FeedbackConfigBean
import com.garsafen.chat.ui.login.LoginActivity
import com.garsafen.chat.ui.personalsetting.PersonalSettingActivity
import com.garsafen.network.WZHttp
import com.garsafen.network.cache.model.CacheMode
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.talratra.guang.adcore.core.YGSdk
import com.talratra.guang.base.beans.UserInfo
import com.talratra.guang.base.beans.wx.IWxCallback
import com.talratra.guang.base.beans.wx.WxLoginResult
import unnamed.WxRespHandler

/**
 * Suppresses the lint warning for the static loginDialog field that this singleton keeps after
 * LoginDialog.show receives an activity.
 */
@SuppressLint("StaticFieldLeak")
object UserInfoManage {

    private var loginDialog: LoginDialog? = null
    /**
     * Set true just before a dialog is shown and false by the dismiss callback, the phone choice
     * or the WeChat result callback; dismissDialog only acts while it is true.
     */
    private var loginDialogShowing = false

    fun showLoginDialog(activity: FragmentActivity, entrance: String? = null, loginTip: String? = null, function: (() -> Unit)? = null) {
        // postValue rather than setValue, so the 0 is delivered on the main thread even if this is
        // called from elsewhere.
        skipMainLiveData.let { it.postValue(0) }
        // Closes a dialog that is still flagged as showing before a new one replaces the
        // loginDialog reference.
        dismissDialog()
        loginDialogShowing = true
        TrackUtil.onEvent("sign_in", "sign_pop")
        // The sensors-style login-popup event is skipped when the dialog is raised from
        // MainActivity or PersonalSettingActivity.
        if (activity !is MainActivity && activity !is PersonalSettingActivity) {
            TrackUtil.onEventSC(false, "登录弹窗", objectName = SCLoginTrace.getLocationInfo(activity))
        }
        ToastUtils.showShort(loginTip ?: "请先登录")
        // The second lambda receives the user's choice: 1 means phone login, any other value takes
        // the WeChat path.
        loginDialog = LoginDialog.show(activity, entrance, {
            loginDialogShowing = false
        }, { result ->
            if (result == 1) {
                loginDialogShowing = false
                TrackUtil.onEventSC(true, "登录弹窗", "手机登录")
                LoginActivity.startForResult(activity)
            } else {
                // res is 1 when the SDK's loginCallback fires or when the server login fails; only
                // then is key_start_page_params removed. res 0 comes only from a successful server
                // login, and only that case marks setup complete and runs the caller's function.
                wxLogin(activity) { res ->
                    loginDialogShowing = false
                    if (res == 1) {
                        MMKVUtil.remove("key_start_page_params")
                    } else {
                        SCLoginTrace.loginClick(activity, "登录弹窗", "微信登录")
                        MMKVUtil.setInformation("key_mm_kv_complete_set_info", true)
                        ToastUtils.showShort("登录成功！")
                        function?.invoke()
                    }
                }
            }
        })
    }

    /**
     * Does not reset loginDialogShowing itself; that flag is cleared only by the callbacks passed
     * to LoginDialog.show.
     */
    fun dismissDialog() {
        if (loginDialogShowing) {
            loginDialog?.disMissDialog()
        }
    }

    /**
     * GlobalConfig is set synchronously, so code running right after, such as getKeyboardInfo
     * reading gender, sees the new user; the MMKV writes of the xid and the whole bean happen
     * later on the executor.
     */
    fun cacheUserInfo(userBean: UserBean) {
        GlobalConfig.userBean = userBean
        ThreadUtils.executor.execute {
            MMKVUtil.setInformation("key_mm_kv_user_xid", userBean.userXid)
            MMKVUtil.setInformation("key_mm_user_bean", userBean)
        }
    }

    /**
     * The list is kept in memory as is and persisted as a single Gson JSON string under
     * key_mm_topics.
     */
    fun cacheTopicsInfo(list: List<CategoryBean>) {
        GlobalConfig.topicsList = list
        ThreadUtils.executor.execute {
            val topicsJson: String = GsonUtil.gson.toJson(list)
            MMKVUtil.setInformation("key_mm_topics", topicsJson)
        }
    }

    /**
     * Same pattern as cacheTopicsInfo, stored under key_mm_keyboard_info.
     */
    fun cacheKeyboardInfo(list: List<KeyboardInfoBean>) {
        GlobalConfig.keyboardInfoList = list
        ThreadUtils.executor.execute {
            val infoTabJson: String = GsonUtil.gson.toJson(list)
            MMKVUtil.setInformation("key_mm_keyboard_info", infoTabJson)
        }
    }

    @SuppressLint("CheckResult")
    fun getUserInfo(function: ((Int) -> Unit)? = null) {
        val paramJson = JsonUtils.getCommonParamJSONObject()
        // is_new is 1 when the stored key_is_first_open flag is true, and 0 otherwise, including
        // when it was never written.
        paramJson.put("is_new", if (MMKVUtil.getInformation("key_is_first_open", false)) 1 else 0)
        WZHttp.post("https://api.chat.example/keyboard/user/info")
            .upJson(paramJson.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<UserBean?>() {
                override fun onSuccess(user: UserBean?) {
                    // A successful response with a null body caches nothing and never calls
                    // function, so callers get neither 0 nor 1.
                    if (user != null) {
                        cacheUserInfo(user)
                        function?.invoke(0)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    function?.invoke(1)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun getTopicsInfo(function: (() -> Unit)? = null) {
        val paramJson = JsonUtils.getCommonParamJSONObject()
        WZHttp.post("https://api.chat.example/keyboard/prologue/info")
            .upJson(paramJson.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<List<CategoryBean>?>() {
                // The topics are cached before the callback, so code inside it sees the new
                // GlobalConfig.topicsList. A null list skips both the callback and the cache.
                override fun onSuccess(tab: List<CategoryBean>?) {
                    if (tab != null) {
                        cacheTopicsInfo(tab)
                        function?.invoke()
                    }
                }

                // Errors are only logged; function is not called, so a caller waiting on it gets
                // no signal.
                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                }
            })
    }

    /**
     * Reports (0, null, reply) only for a non-null reply, and (error code, exception, null) on
     * failure; no cacheMode is set here, so the library default applies.
     */
    fun getTopicsReply(
        xid: String, function: ((Int, error: HttpResponseException?, reply: TopicsReplyBean?) -> Unit)? = null
    ) {
        val paramJson = JsonUtils.getCommonParamJSONObject()
        paramJson.put("xid", xid)
        WZHttp.post("https://api.chat.example/keyboard/prologue/speech")
            .upJson(paramJson.toString()).execute(object : HttpCallBack<TopicsReplyBean?>() {
                override fun onSuccess(reply: TopicsReplyBean?) {
                    reply?.let { function?.invoke(0, null, it) }
                }

                override fun onError(e: HttpResponseException) {
                    function?.invoke(e.code, e, null)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun getKeyboardInfo(function: ((Int) -> Unit)? = null) {
        val paramJson = JsonUtils.getCommonParamJSONObject()
        // Gender comes from the cached user, so it is null until cacheUserInfo has run;
        // wxLoginResult relies on this by caching the user first.
        val gender = GlobalConfig.userBean?.extra?.gender
        paramJson.put("gender", gender)
        WZHttp.post("https://api.chat.example/keyboard/user/keyboard/list")
            .upJson(paramJson.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<List<KeyboardInfoBean>?>() {
                override fun onSuccess(keyboard: List<KeyboardInfoBean>?) {
                    if (keyboard != null) {
                        cacheKeyboardInfo(keyboard)
                        function?.invoke(0)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    function?.invoke(1)
                }
            })
    }

    /**
     * Sends the WeChat profile to the server and reports 0 when a user comes back, or 1 on an HTTP
     * error.
     */
    fun wxLoginResult(result: WxLoginResult, function: ((Int) -> Unit)?) {
        val paramJson = JsonUtils.getCommonParamJSONObject()
        paramJson.put("open_id", result.openId)
        paramJson.put("nick_name", result.userInfo.nickName)
        paramJson.put("sex", result.userInfo.sex)
        paramJson.put("province", result.userInfo.province)
        paramJson.put("city", result.userInfo.city)
        paramJson.put("country", result.userInfo.country)
        paramJson.put("icon_url", result.userInfo.iconUrl)
        paramJson.put("privilege", result.userInfo.privilege)
        paramJson.put("union_id", result.unionId)
        paramJson.put("gender", GlobalConfig.userBean?.extra?.gender)
        var loginUrl = "https://api.chat.example/keyboard/user/login/wechat/v3"
        //绑定登录链接
        if (!GlobalConfig.userBean?.userXid.isNullOrEmpty()) {
            //如果当前用户的xid不为空，说明为绑定登录
            loginUrl = "https://api.chat.example/keyboard/user/bind/wechat/v2"
        }
        WZHttp.post(loginUrl).upJson(paramJson.toString())
            .cacheMode(CacheMode.NO_CACHE).execute(object : HttpCallBack<UserBean?>() {
                override fun onSuccess(user: UserBean?) {
                    // The success event is tracked even when the body is null, in which case
                    // nothing is cached and function is not called.
                    TrackUtil.onEvent("sign_in", "wechat_success")
                    user?.let {
                        // Writes the xid immediately on this thread; cacheUserInfo writes it again
                        // on the executor along with the full bean.
                        MMKVUtil.setInformation("key_mm_kv_user_xid", it.userXid)
                        cacheUserInfo(it)
                        // Refreshes keyboards after cacheUserInfo has set GlobalConfig.userBean,
                        // so the request uses the new user's gender.
                        getKeyboardInfo()
                        function?.invoke(0)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    // Shows the server's message when present, otherwise a generic retry text.
                    ToastUtils.showShort(e.msg ?: "登录失败，请重试")
                    function?.invoke(1)
                }
            })
    }

    /**
     * .文本润色
     *
     */
    fun getPolishReply(
        words: String?,
        id: Int,
        function: ((Int, error: HttpResponseException?, reply: ReplayBean?) -> Unit)? = null
    ) {
        val paramJson = JsonUtils.getCommonParamJSONObject()
        // close falls back to 0 when no user or extra is cached.
        paramJson.put("close", GlobalConfig.userBean?.extra?.close ?: 0)
        paramJson.put("user_words", words ?: "")
        paramJson.put("id", id)
        WZHttp.post("https://api.chat.example/keyboard/persona/polish").upJson(paramJson.toString())
            .execute(object : HttpCallBack<ReplayBean?>() {
                override fun onSuccess(reply: ReplayBean?) {
                    // Unlike getTopicsReply, a null reply still produces a success call with code
                    // 0.
                    function?.invoke(0, null, reply)
                }

                override fun onError(e: HttpResponseException) {
                    function?.invoke(e.code, e, null)
                }
            })
    }

    /**
     * 张贴回复
     *
     */
    fun getPasteReply(
        words: String?,
        id: Int,
        function: ((Int, error: HttpResponseException?, reply: ReplayBean?) -> Unit)? = null
    ) {
        val paramJson = JsonUtils.getCommonParamJSONObject()
        paramJson.put("close", GlobalConfig.userBean?.extra?.close ?: 0)
        paramJson.put("user_words", words ?: "")
        paramJson.put("id", id)
        // Same request shape and callback contract as getPolishReply, sent to the speech endpoint.
        WZHttp.post("https://api.chat.example/keyboard/persona/speech/v2").upJson(paramJson.toString())
            .execute(object : HttpCallBack<ReplayBean?>() {
                override fun onSuccess(reply: ReplayBean?) {
                    function?.invoke(0, null, reply)
                }

                override fun onError(e: HttpResponseException) {
                    function?.invoke(e.code, e, null)
                }
            })
    }


    /**
     * 获取反馈配置内容
     */
    @SuppressLint("CheckResult")
    fun getFeedbackConfig(function: ((FeedbackConfigBean) -> Unit)? = null) {
        val paramJson = JsonUtils.getCommonParamJSONObject()
        WZHttp.post("https://api.chat.example/keyboard/feedback/config").upJson(paramJson.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<FeedbackConfigBean?>() {
                override fun onSuccess(config: FeedbackConfigBean?) {
                    // A null config is neither stored nor passed on; a non-null one is handed to
                    // function before the background MMKV write has finished.
                    config?.let {
                        ThreadUtils.executor.execute { MMKVUtil.setInformation("key_mm_feedback_config", it) }
                        function?.invoke(it)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                }
            })
    }

    /**
     * Returns silently for a null context, so function is never called in that case.
     */
    fun wxLogin(context: Context?, function: ((Int) -> Unit)?) {
        context ?: return
        YGSdk.callWxLoginAuthorization(context, object : IWxCallback {
            override fun onWxLoginAuthorizeResult(result: WxLoginResult) {
                logD("$result")
                // A failed authorization only shows errMsg; function is not called and the server
                // is not contacted.
                if (result.isSuccess) {
                    wxLoginResult(result, function)
                } else {
                    ToastUtils.showShort(result.errMsg)
                }
            }

            override fun onResp(resp: BaseResp?) {
                // Raw WeChat responses are passed to WxRespHandler together with this callback
                // object.
                WxRespHandler.handleResp(this, resp)
            }

            override fun loginCallback(info: UserInfo?) {
                // Reports 1 whatever info holds.
                function?.invoke(1)
            }
        })
    }

    /**
     * 检查版本
     */
    fun checkUpdate(): MutableLiveData<AppUpdateBean?> {
        // The LiveData is returned empty before the request completes and is filled later through
        // postValue, only for a non-null body.
        val data = MutableLiveData<AppUpdateBean?>()
        val params = JsonUtils.getCommonParamJSONObject()
        WZHttp.post("https://api.chat.example/keyboard/upgrade").upJson(params.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<AppUpdateBean?>() {
                override fun onSuccess(e: AppUpdateBean?) {
                    e?.let {
                        data.postValue(it)
                    }
                }

                // Errors leave the LiveData unset, so observers receive nothing.
                override fun onError(e: HttpResponseException) {

                }
            })
        return data
    }

    /**
     * 查询用户是否签约
     */
    fun queryUserSign(signNo: String? = null, function: ((statue: Int, msg: String?) -> Unit)? = null) {
        val paramJson = JsonUtils.getCommonParamJSONObject()
        // sign_no may be null when the caller passes no value.
        paramJson.put("sign_no", signNo)
        WZHttp.post("https://api.chat.example/keyboard/member/signQuery").upJson(paramJson.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<Int?>() {
                override fun onSuccess(t: Int?) {
                    // A null body is reported as status -1.
                    function?.invoke(t ?: -1, null)
                }

                // Whenever HttpCallBack calls this hook, function also receives status 0 with no
                // message, in addition to any call made from onSuccess.
                override fun onCompleteOk() {
                    super.onCompleteOk()
                    function?.invoke(0, null)
                }

                override fun onError(e: HttpResponseException) {
                    // The server message is passed through, with a fixed failure text when it is
                    // null.
                    function?.invoke(e.code, e.msg ?: "签约失败")
                }
            })
    }
}
