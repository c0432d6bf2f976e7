/*
 * Requests the member config with an uncached POST and delivers the parsed SubscribeBean through a
 * LiveData. The bean is then stored through MMKVUtil as a task handed to ThreadUtils.executor. The
 * request body adds is_new and is_install_alipay to the common parameters.
 */
package com.garsafen.chat.ui.subscribe

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.base.utils.logD
import com.garsafen.chat.bean.SubscribeBean
import com.garsafen.network.WZHttp
import com.garsafen.network.cache.model.CacheMode
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException

class SubscribeModel : BaseModel() {


    fun getSubscribeData(isInstallAlipay: Int): MutableLiveData<SubscribeBean> {
        val data = MutableLiveData<SubscribeBean>()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        // is_new is 1 only when key_is_first_open reads as true; a missing key falls back to false
        // and sends 0.
        jsonObject.put("is_new", if(MMKVUtil.getInformation("key_is_first_open", false)) 1 else 0)
        jsonObject.put("is_install_alipay", isInstallAlipay)

        WZHttp.post("https://keyboard.example/keyboard/member/config")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<SubscribeBean>() {
                override fun onSuccess(response: SubscribeBean?) {
                    // A null body posts nothing, unlike an error, which posts null.
                    response?.let {
                        data.postValue(response)
                        ThreadUtils.executor.execute(Runnable {
                            saveSubscribeDataToCache(response)
                        })
                    }
                }

                // Errors are logged as the code followed by the message and surface as a null
                // value, so observers must treat null as failure.
                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    data.postValue(null)
                }
            })

        return data
    }

    //存储到缓存中
    private fun saveSubscribeDataToCache(config: SubscribeBean) {
        MMKVUtil.setInformation("cache_key_subscribe_data", config)
    }
}
