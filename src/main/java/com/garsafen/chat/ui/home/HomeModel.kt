/*
 * Fetches the home screen data by posting the common request parameters plus the user's gender and
 * the Alipay install flag, and hands the parsed result back through a LiveData that the caller
 * observes.
 */
package com.garsafen.chat.ui.home

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.chat.bean.HomeBean
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException

class HomeModel: BaseModel() {

    /**
     * Returns a fresh LiveData at once; the callback fills it later, with null on error and
     * nothing posted when a success carries no body.
     */
    fun getHomeData(isInstallAlipay: Int): MutableLiveData<HomeBean> {
        val data = MutableLiveData<HomeBean>()

        val jsonParam = JsonUtils.getCommonParamJSONObject()
        val gender = GlobalConfig.getUserBean()?.extra?.gender
        jsonParam.put("gender", gender)
        jsonParam.put("is_install_alipay", isInstallAlipay)
        WZHttp.post("https://api.keyboard.example/keyboard/home/info")
            .upJson(jsonParam.toString())
            .execute(object : HttpCallBack<HomeBean>() {
                override fun onSuccess(bean: HomeBean?) {
                    bean?.let { data.postValue(it) }
                }

                override fun onError(e: HttpResponseException) {
                    data.postValue(null)
                }

            })

        return data
    }
}
