/*
 * Wraps two POST calls for the intimacy screen, each returning a new LiveData that its
 * HttpCallBack fills through postValue. One fetches the list of intimacy ranges; the other saves
 * the chosen intimacy level and, on success, caches the returned user so later reads see the new
 * value. Both requests skip the response cache.
 */
package com.garsafen.chat.ui.intimacy

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.logD
import com.garsafen.chat.bean.IntimacyBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.network.WZHttp
import com.garsafen.network.cache.model.CacheMode
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException
import com.garsafen.network.request.PostRequest

class IntimacyModel : BaseModel() {

    /**
     * Posts null on error so observers can tell failure apart; a successful call with a null list
     * posts nothing and leaves observers waiting.
     */
    fun getIntimacyList(): MutableLiveData<List<IntimacyBean>> {
        val data = MutableLiveData<List<IntimacyBean>>()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        val getInfoRequest = WZHttp.post("https://api.keyboard.example/keyboard/close/list")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)

        (getInfoRequest as PostRequest).execute(object : HttpCallBack<List<IntimacyBean>>() {
            override fun onError(e: HttpResponseException) {
                logD("${e.code}${e.message}")
                data.postValue(null)
            }

            override fun onSuccess(list: List<IntimacyBean>?) {
                list?.let { data.postValue(it) }
            }
        })

        return data
    }

    /**
     * Emits a status code rather than data: 1 after an error, 0 after a successful save; the
     * settings screen closes only on 0.
     */
    fun modifyIntimacy(close: Int): MutableLiveData<Int> {

        val data = MutableLiveData<Int>()

        val jsonParams = JsonUtils.getCommonParamJSONObject()
        jsonParams.put("close", close)

        val getInfoRequest = WZHttp.post("https://api.keyboard.example/keyboard/user/close")
            .upJson(jsonParams.toString())
            .cacheMode(CacheMode.NO_CACHE)

        (getInfoRequest as PostRequest).execute(object : HttpCallBack<UserBean>() {
            override fun onError(e: HttpResponseException) {
                logD("${e.code}${e.message}")
                data.postValue(1)
                ToastUtils.showShort(e.msg ?: "数据出错，请稍后重试")
            }

            override fun onSuccess(bean: UserBean?) {
                // A null body posts no status and caches nothing, so the caller gets no result.
                bean?.let {
                    UserInfoManage.cacheUserInfo(it)
                    data.postValue(0)
                    ToastUtils.showShort("修改成功")
                }
            }
        })

        return data
    }

}
