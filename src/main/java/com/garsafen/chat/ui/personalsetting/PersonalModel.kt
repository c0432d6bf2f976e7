/*
 * Wraps two POST requests to the keyboard backend and hands each result back through a new
 * MutableLiveData created per call. Both requests start from the shared common-parameter object
 * and add the current user's gender. Callbacks turn the response into postValue calls, so results
 * arrive asynchronously and callers must observe the returned instance.
 */
package com.garsafen.chat.ui.personalsetting

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.logD
import com.garsafen.chat.bean.CategoryBean
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.network.WZHttp
import com.garsafen.network.cache.model.CacheMode
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException
import org.json.JSONObject

class PersonalModel : BaseModel() {
    /**
     * 加入键盘
     */
    fun addToKeyboard(id: Int): MutableLiveData<Int> {
        // A new LiveData per call: observers of this instance receive 0 when the keyboard was
        // added and 1 on failure.
        val data = MutableLiveData<Int>()

        val jsonObject = JsonUtils.getCommonParamJSONObject()
        jsonObject.put("id", id)
        // If the user bean, its extra or gender is null, org.json's put with a null value drops
        // the key, so the request is sent without gender.
        jsonObject.put("gender", GlobalConfig.getUserBean()?.extra?.gender)

        val callBack = object : HttpCallBack<Int>() {
            override fun onSuccess(integer: Int?) {
                // Asks UserInfoManage to reload keyboard info before the observer is told the add
                // succeeded.
                UserInfoManage.getKeyboardInfo()
                data.postValue(0)
                ToastUtils.showShort("添加成功")
            }

            override fun onError(e: HttpResponseException) {
                logD("${e.code}${e.message}")
                data.postValue(1)
                ToastUtils.showShort(e.msg ?: "数据出错，请稍后重试")
            }

            override fun onCompleteOk() {
                super.onCompleteOk()
                UserInfoManage.getKeyboardInfo()
                data.postValue(0)
                ToastUtils.showShort("添加成功")
            }
        }

        WZHttp.post("https://api.example/keyboard/user/keyboard/add")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(callBack)

        return data
    }


    /**
     * 获取个性化设置信息
     */
    fun getPersonalSettingInfo(): MutableLiveData<List<CategoryBean>> {
        // Observers see the category list on success, null after an error and an empty list from
        // onCompleteOk; a null body in onSuccess posts nothing.
        val data = MutableLiveData<List<CategoryBean>>()

        val jsonObject = JsonUtils.getCommonParamJSONObject()
        jsonObject.put("gender", GlobalConfig.getUserBean()?.extra?.gender)

        val callBack = object : HttpCallBack<List<CategoryBean>>() {
            override fun onSuccess(categoryBean: List<CategoryBean>?) {
                if (categoryBean != null) {
                    data.postValue(categoryBean)
                }
            }

            override fun onError(e: HttpResponseException) {
                logD("${e.code}${e.message}")
                data.postValue(null)
            }

            override fun onCompleteOk() {
                super.onCompleteOk()
                data.postValue(mutableListOf())
            }
        }

        WZHttp.post("https://api.example/keyboard/persona/info")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(callBack)

        return data
    }
}
