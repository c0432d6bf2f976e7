/*
 * Wraps each custom-persona and avatar request in a LiveData so the UI can observe the result.
 * Every method follows the same path: copy the common request fields from JsonUtils, add its own
 * fields, post the JSON with WZHttp, and hand back a fresh MutableLiveData before the network
 * reply arrives. The callbacks fill that LiveData later with postValue, which is safe from any
 * thread. A failed call posts null, so observers must treat null as an error. The write methods
 * (modifyPersonal, saveCustomPersonal, updateStatus) also show a toast when a request fails.
 */
package com.garsafen.chat.ui.custom

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.logD
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.bean.CustomPersonalBean
import com.garsafen.chat.bean.GenerateInfoAvatarBean
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own; the only shared input is GlobalConfig.userBean, read when a request
 * is built, so a profile change only affects requests made after it.
 */
class CustomModel : BaseModel() {
    // 头像搭配
    fun getAvatarList(): MutableLiveData<MutableList<GenerateInfoAvatarBean>> {
        // A new LiveData is made on each call, so callers must observe the returned object;
        // observing an earlier one will not see this reply.
        val data: MutableLiveData<MutableList<GenerateInfoAvatarBean>> = MutableLiveData()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        WZHttp.post("https://keyboard.example/keyboard/custom/avatar/list")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<MutableList<GenerateInfoAvatarBean>>() {
                override fun onSuccess(t: MutableList<GenerateInfoAvatarBean>?) {
                    // A successful reply with a null body posts nothing, so the observer gets no
                    // value at all rather than null.
                    t?.let {
                        data.postValue(it)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    // Null here is how observers tell failure apart from an empty list.
                    data.postValue(null)
                }

            })
        return data
    }

    // 获取过往创建
    fun getHistoryList(pageNum: Int, pageSize: Int): MutableLiveData<MutableList<CustomPersonalBean>> {
        val data: MutableLiveData<MutableList<CustomPersonalBean>> = MutableLiveData()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        // The page values are sent unchecked; the server decides what zero or negative values
        // mean.
        jsonObject.put("page_num", pageNum)
        jsonObject.put("page_size", pageSize)
        WZHttp.post("https://keyboard.example/keyboard/custom/info")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<MutableList<CustomPersonalBean>>() {
                override fun onCompleteOk() {
                    super.onCompleteOk()
                    // Both this and onSuccess may post to the same LiveData. Because postValue
                    // keeps only the latest pending value, an observer may see the empty list, the
                    // real list, or just the later of the two, depending on callback order and
                    // timing.
                    data.postValue(arrayListOf())
                }

                override fun onSuccess(t: MutableList<CustomPersonalBean>?) {
                    t?.let {
                        data.postValue(it)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    data.postValue(null)
                }

            })
        return data
    }

    // 兴趣爱好
    fun getHobbyList(): MutableLiveData<MutableList<CategoryInfoBean>> {
        val data: MutableLiveData<MutableList<CategoryInfoBean>> = MutableLiveData()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        WZHttp.post("https://keyboard.example/keyboard/hobby/list")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<MutableList<CategoryInfoBean>>() {
                override fun onSuccess(t: MutableList<CategoryInfoBean>?) {
                    t?.let {
                        data.postValue(it)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    data.postValue(null)
                }

            })
        return data
    }

    // 性格特点
    fun getTraitList(): MutableLiveData<MutableList<CategoryInfoBean>> {
        val data: MutableLiveData<MutableList<CategoryInfoBean>> = MutableLiveData()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        // If there is no user or no gender, the value is null, and org.json's put with null
        // removes the key, so the request carries no gender field.
        val gender = GlobalConfig.userBean?.extra?.gender
        jsonObject.put("gender", gender)
        WZHttp.post("https://keyboard.example/keyboard/feature/list")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<MutableList<CategoryInfoBean>>() {
                override fun onSuccess(t: MutableList<CategoryInfoBean>?) {
                    t?.let {
                        data.postValue(it)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    data.postValue(null)
                }

            })
        return data
    }

    /**
     * id	对应表id
     * avatar	头像
     * call	称呼
     * work	职业
     * hobby	爱好
     * feature	特征
     * name	名称
     * age	年龄
     * gender	性别（为空时取当前用户资料）
     * star_sign	星座（为空时取当前用户资料）
     * birthday	生日（为空时取当前用户资料）
     * status 状态
     */

    fun modifyPersonal(
        id: Int?,
        avatar: String?,
        call: String?,
        work: String?,
        hobby: List<String?>?,
        feature: List<String?>?,
        name: String?,
        age: Int?,
        gender: String?,
        starSign: String?,
        birthday: String?,
        status: Int = 0,
    ): MutableLiveData<CustomPersonalBean> {
        val data: MutableLiveData<CustomPersonalBean> = MutableLiveData()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        // A null id likewise drops the "id" key instead of sending JSON null; the same holds for
        // avatar, call, work and name.
        jsonObject.put("id", id)
        jsonObject.put("avatar", avatar)
        jsonObject.put("call", call)
        jsonObject.put("work", work)
        jsonObject.put("name", name)
        // The items are appended in their given order. A null list still yields an empty array, so
        // "hobby" and "feature" are always in the body.
        val hobbyArray=JSONArray()
        hobby?.forEach {
            hobbyArray.put(it)
        }
        jsonObject.put("hobby",hobbyArray)
        val featureArray=JSONArray()
        feature?.forEach {
            featureArray.put(it)
        }
        jsonObject.put("feature",featureArray)
        // Gender, star_sign, birthday and age are written only when a user is loaded; with no
        // user, all four keys are missing, even age passed in by the caller.
        GlobalConfig.userBean?.let {
            // Each of the three profile fields has three cases. With null, the key is dropped.
            // With an empty string, the current user's value is used: gender "" and a profile
            // gender of "female" sends "female". Any other string is sent as given.
            jsonObject.put(
                "gender",
                gender?.let { value ->
                    if (value.isEmpty()) {
                        it.extra?.gender
                    } else
                        value
                }
            )
            jsonObject.put(
                "star_sign", starSign?.let { value ->
                    if (value.isEmpty()) {
                        it.extra?.starSign
                    } else value
                }
            )
            jsonObject.put("birthday", birthday?.let { value ->
                if (value.isEmpty()) {
                    it.extra?.birthday
                } else value
            })
            // Age does not fall back to the profile; a null age removes the key.
            jsonObject.put("age", age)
        }
        // Status defaults to 0 when the caller leaves it out.
        jsonObject.put("status", status)

        WZHttp.post("https://keyboard.example/keyboard/custom/upd")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<CustomPersonalBean>() {
                override fun onSuccess(t: CustomPersonalBean?) {
                    t?.let {
                        data.postValue(it)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    // Shows the server's msg when there is one, or a fixed fallback text, and then
                    // still posts null so observers can reset their state.
                    ToastUtils.showShort(e.msg ?: "数据出错，请稍后重试")
                    data.postValue(null)
                }

            })
        return data
    }

    /**
     * call	称呼
     * work	职业
     * hobby	爱好
     * feature	特征
     * name	名称
     * gender、star_sign、birthday、age 取自当前用户资料
     * status 状态
     */

    fun saveCustomPersonal(
        call: String?,
        work: String?,
        hobby: List<String>?,
        feature: List<String>?,
        name: String?,
        status: Int = 0,
    ): MutableLiveData<CustomPersonalBean> {
        // Unlike modifyPersonal, no id or avatar is sent, and the caller cannot override the
        // profile fields.
        val data: MutableLiveData<CustomPersonalBean> = MutableLiveData()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        jsonObject.put("call", call)
        jsonObject.put("work", work)
        jsonObject.put("name", name)
        val hobbyArray=JSONArray()
        hobby?.forEach {
            hobbyArray.put(it)
        }
        jsonObject.put("hobby",hobbyArray)
        val featureArray=JSONArray()
        feature?.forEach {
            featureArray.put(it)
        }
        jsonObject.put("feature",featureArray)
        // All four profile fields come straight from the loaded user. If no user is loaded, they
        // are left out; if the user has no extra, each value is null and its key is dropped.
        GlobalConfig.userBean?.let {
            jsonObject.put("gender", it.extra?.gender)
            jsonObject.put("star_sign", it.extra?.starSign)
            jsonObject.put("birthday", it.extra?.birthday)
            jsonObject.put("age", it.extra?.age)
        }
        jsonObject.put("status", status)

        WZHttp.post("https://keyboard.example/keyboard/custom/save")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<CustomPersonalBean>() {
                override fun onSuccess(t: CustomPersonalBean?) {
                    t?.let {
                        data.postValue(it)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    // Same failure handling as modifyPersonal: toast, then null.
                    ToastUtils.showShort(e.msg ?: "数据出错，请稍后重试")
                    data.postValue(null)
                }

            })
        return data
    }

    /**
     * Sends only the id and the new status, on top of the common fields, so no other persona data
     * is changed by this request.
     */
    fun updateStatus(id: Int?, status: Int): MutableLiveData<CustomPersonalBean> {
        val data: MutableLiveData<CustomPersonalBean> = MutableLiveData()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        jsonObject.put("id", id)
        jsonObject.put("status", status)
        // A null id drops the key, so the server receives a status with no id.
        WZHttp.post("https://keyboard.example/keyboard/custom/status/upd/v2")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<CustomPersonalBean>() {
                override fun onSuccess(t: CustomPersonalBean?) {
                    t?.let {
                        data.postValue(it)
                    }
                }

                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    // A failure here shows the toast and posts null, the same as the other two
                    // write methods.
                    ToastUtils.showShort(e.msg ?: "数据出错，请稍后重试")
                    data.postValue(null)
                }

            })
        return data
    }
}
