/*
 * Wraps the account HTTP calls: requesting a verification code, two login variants and binding a
 * phone. Each method builds a JSON body from JsonUtils' common parameters plus its own fields and
 * posts it with WZHttp. It returns a fresh MutableLiveData that the callback fills later through
 * postValue, so every call owns its own LiveData and observers get the outcome asynchronously.
 * Error paths log the code and message and show a toast, using e.msg when present and a fixed text
 * only when it is null.
 */
package com.garsafen.chat.ui.login

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.logD
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException

class LoginModel : BaseModel() {

    // Posts 0 when the code was sent, 1 on failure
    fun getVerifyCode(mobile: String) : MutableLiveData<Int> {
        val data = MutableLiveData<Int>()

        val paramsJo = JsonUtils.getCommonParamJSONObject()
        paramsJo.put("mobile", mobile)

        // The LiveData is returned before the request finishes, so callers must observe it rather
        // than read its value right away.
        WZHttp.post("https://api.example/keyboard/user/code").upJson(paramsJo.toString()).execute(object : HttpCallBack<Int>() {
            override fun onCompleteOk() {
                super.onCompleteOk()
                data.postValue(0)
            }

            override fun onSuccess(integer: Int?) {
                data.postValue(0)
            }

            override fun onError(e: HttpResponseException) {
                "${e.code}${e.message}".logD()
                ToastUtils.showShort(e.msg ?: "网络异常")
                data.postValue(1)
            }
        })

        return data
    }

    /**
     * Posts the user on success, or null on an error or an answer without a user.
     */
    fun loginOfMobile(mobile: String, verifyCode: String) : MutableLiveData<UserBean?> {
        val data = MutableLiveData<UserBean?>()

        val paramsJo = JsonUtils.getCommonParamJSONObject()
        paramsJo.put("mobile", mobile)
        paramsJo.put("code", verifyCode)
        // Sends the locally stored gender with the login. It is null when no user or no extra is
        // stored.
        paramsJo.put("gender", GlobalConfig.getUserBean()?.extra?.gender)

        WZHttp.post("https://api.example/keyboard/user/login/mobile/v4").upJson(paramsJo.toString()).execute(object : HttpCallBack<UserBean?>() {
            // When bean is null, this callback posts nothing, so observers only hear from the
            // other callbacks.
            override fun onSuccess(bean: UserBean?) {
                if (bean != null) {
                    // The xid is written to MMKV before the user is posted, so it is already
                    // stored when observers receive the bean.
                    MMKVUtil.setInformation("key_mm_kv_user_xid", bean.userXid)
                    data.postValue(bean)
                }
            }

            override fun onCompleteOk() {
                ToastUtils.showShort("登录失败，请重试")
                data.postValue(null)
            }

            override fun onError(e: HttpResponseException) {
                "${e.code}${e.message}".logD()
                ToastUtils.showShort(e.msg ?: "登录失败，请重试")
                data.postValue(null)
            }
        })

        return data
    }
    /**
     * Same callback handling as loginOfMobile, but against the v5 endpoint, with only the mobile
     * number and no code or gender.
     */
    fun oauthLogin(mobile: String) : MutableLiveData<UserBean?> {
        val data = MutableLiveData<UserBean?>()

        val paramsJo = JsonUtils.getCommonParamJSONObject()
        paramsJo.put("mobile", mobile)

        WZHttp.post("https://api.example/keyboard/user/login/mobile/v5").upJson(paramsJo.toString()).execute(object : HttpCallBack<UserBean?>() {
            override fun onSuccess(bean: UserBean?) {
                if (bean != null) {
                    MMKVUtil.setInformation("key_mm_kv_user_xid", bean.userXid)
                    data.postValue(bean)
                }
            }

            override fun onCompleteOk() {
                ToastUtils.showShort("登录失败，请重试")
                data.postValue(null)
            }

            override fun onError(e: HttpResponseException) {
                "${e.code}${e.message}".logD()
                ToastUtils.showShort(e.msg ?: "登录失败，请重试")
                data.postValue(null)
            }
        })

        return data
    }

    /**
     * Unlike both login methods, a returned user is posted without saving its xid to MMKV, so the
     * stored id is left unchanged.
     */
    fun bindPhone(mobile: String, verifyCode: String) : MutableLiveData<UserBean?> {
        val data = MutableLiveData<UserBean?>()

        val paramsJo = JsonUtils.getCommonParamJSONObject()
        paramsJo.put("mobile", mobile)
        paramsJo.put("code", verifyCode)

        WZHttp.post("https://api.example/keyboard/user/bind/mobile").upJson(paramsJo.toString()).execute(object : HttpCallBack<UserBean?>() {
            override fun onSuccess(bean: UserBean?) {
                if (bean != null) {
                    data.postValue(bean)
                }
            }

            override fun onCompleteOk() {
                ToastUtils.showShort("数据出错，请重试")
                data.postValue(null)
            }

            override fun onError(e: HttpResponseException) {
                "${e.code}${e.message}".logD()
                ToastUtils.showShort(e.msg ?: "数据出错，请重试")
                data.postValue(null)
            }
        })

        return data
    }
}
