/*
 * Fetches the app-wide config from the server with an uncached POST and reports the outcome
 * through a LiveData: 1 when a config arrived, -1 on error. A received config is put into
 * GlobalConfig at once. It is then stored through MMKVUtil as a task handed to
 * ThreadUtils.executor.
 */
package com.garsafen.chat.ui.splash

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.chat.bean.GlobalConfigBean
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.network.WZHttp
import com.garsafen.network.cache.model.CacheMode
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException

class SplashModel : BaseModel() {

    /**
     * isNew goes into the request body as is_new. Each call returns a new LiveData, which gets a
     * value only after its request finishes.
     */
    fun getGlobalConfig(isNew: Int? = 0): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        jsonObject.put("is_new", isNew)
        WZHttp.post("https://keyboard.example/keyboard/common/config")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<GlobalConfigBean>() {
                override fun onSuccess(response: GlobalConfigBean?) {
                    // A null body posts nothing, so observers then see neither 1 nor -1.
                    response?.let {
                        // This is set before postValue, so an observer reacting to 1 already finds
                        // the new config in GlobalConfig.
                        GlobalConfig.configBean = response
                        data.postValue(1)
                        ThreadUtils.executor.execute(Runnable {
                            saveGlobalConfigToCache(response)
                        })
                    }
                }

                override fun onError(e: HttpResponseException) {
                    data.postValue(-1)
                }
            })

        return data
    }

    //存储到缓存中
    private fun saveGlobalConfigToCache(config: GlobalConfigBean) {
        MMKVUtil.setInformation("key_mm_cache_global_config", config)
    }

}
