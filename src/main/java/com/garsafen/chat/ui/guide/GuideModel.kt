/*
 * Wraps four JSON POST requests for the onboarding screens, and each one returns a new
 * MutableLiveData that the caller observes for the asynchronous answer. Every request starts from
 * JsonUtils' common parameter object and adds that screen's fields. Results are delivered with
 * postValue, so they reach observers on the main thread whichever thread the callback runs on.
 * getCreateUserInfo and getTraitList post the decoded bean, or null on error. modifyUserExtras and
 * skipSetInfo post an Int status instead: 0 for success, 1 for error. On success they first cache
 * the returned user and call UserInfoManage.getKeyboardInfo.
 */
package com.garsafen.chat.ui.guide

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.logD
import com.garsafen.base.utils.ToastUtils
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException
import org.json.JSONArray

class GuideModel : BaseModel() {

    /**
     * Sends the chosen profile and the selected trait ids, then emits the server's UserBean. On
     * error it shows a toast and posts null, so observers must treat null as failure. A successful
     * response with a null body posts nothing, and the LiveData then never receives a value.
     */
    fun getCreateUserInfo(
        gender: String?,
        birthday: String?,
        age: Int?,
        starSign: String?,
        feature: String?,
        ids: IntArray?
    ): MutableLiveData<UserBean> {
        val data: MutableLiveData<UserBean> = MutableLiveData<UserBean>()
        val commonParamJSONObject = JsonUtils.getCommonParamJSONObject()
        commonParamJSONObject.put("gender", gender)
        commonParamJSONObject.put("birthday", birthday)
        commonParamJSONObject.put("age", age)
        commonParamJSONObject.put("star_sign", starSign)
        commonParamJSONObject.put("feature", feature)
        // The array is built even when ids is null, so the request always carries an "ids" key;
        // that array is empty when no ids are given.
        val array = JSONArray()
        if (ids != null) {
            for (i in ids) {
                array.put(i)
            }
        }
        commonParamJSONObject.put("ids", array)

        WZHttp.post("https://service.example/keyboard/user/preset/v2")
            .upJson(commonParamJSONObject.toString())
            .execute(object : HttpCallBack<UserBean>() {
                override fun onError(e: HttpResponseException) {
                    // Falls back to a fixed toast text when the exception has no msg.
                    ToastUtils.showShort(e.msg ?: "数据出错，请稍后重试")
                    data.postValue(null)
                }

                override fun onSuccess(bean: UserBean?) {
                    bean?.let {
                        data.postValue(bean)
                    }
                }

            })
        return data
    }

    /**
     * Fetches the trait categories for the given gender. Errors are only logged, with no toast,
     * and null is posted, so the observing screen decides how to handle a missing list.
     */
    fun getTraitList(gender: String?): MutableLiveData<List<CategoryInfoBean>> {
        val data: MutableLiveData<List<CategoryInfoBean>> = MutableLiveData<List<CategoryInfoBean>>()

        val json = JsonUtils.getCommonParamJSONObject()
        json.put("gender", gender)
        WZHttp.post("https://service.example/keyboard/user/feature/list")
            .upJson(json.toString())
            .execute(object : HttpCallBack<List<CategoryInfoBean>?>() {
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    data.postValue(null)
                }

                override fun onSuccess(list: List<CategoryInfoBean>?) {
                    list?.let {
                        data.postValue(list)
                    }
                }
            })
        return data
    }

    /**
     * Updates the profile fields and reports the outcome through the LiveData: 1 on error, 0 after
     * a non-null user comes back.
     */
    fun modifyUserExtras(
        gender: String?,
        birthday: String?,
        age: Int?,
        starSign: String?
    ): MutableLiveData<Int> {
        val data: MutableLiveData<Int> = MutableLiveData<Int>()
        val commonParamJSONObject = JsonUtils.getCommonParamJSONObject()
        commonParamJSONObject.put("gender", gender)
        commonParamJSONObject.put("birthday", birthday)
        commonParamJSONObject.put("age", age)
        commonParamJSONObject.put("star_sign", starSign)
        // The feature value is not a parameter here; the currently cached user's feature is
        // resent, and it becomes null when there is no cached user or extra.
        val userBean = GlobalConfig.getUserBean()
        commonParamJSONObject.put("feature", userBean?.extra?.feature)
        WZHttp.post("https://service.example/keyboard/user/preset/upd")
            .upJson(commonParamJSONObject.toString())
            .execute(object : HttpCallBack<UserBean>() {
                override fun onError(e: HttpResponseException) {
                    ToastUtils.showShort(e.msg ?: "数据出错，请稍后重试")
                    data.postValue(1)
                }

                override fun onSuccess(bean: UserBean?) {
                    bean?.let {
                        // The returned user is cached before 0 is posted, so observers reacting to
                        // 0 see the refreshed cache.
                        UserInfoManage.cacheUserInfo(bean)
                        UserInfoManage.getKeyboardInfo()
                        data.postValue(0)
                    }
                }

            })
        return data
    }

    /**
     * Same flow and status codes as modifyUserExtras, but it sends the caller's feature and trait
     * ids to the skip endpoint.
     */
    fun skipSetInfo(
        gender: String?,
        age: Int?,
        starSign: String?,
        birthday: String?,
        feature: String?,
        ids: IntArray?
    ): MutableLiveData<Int> {
        val data: MutableLiveData<Int> = MutableLiveData<Int>()
        val commonParamJSONObject = JsonUtils.getCommonParamJSONObject()
        commonParamJSONObject.put("gender", gender)
        commonParamJSONObject.put("birthday", birthday)
        // An age of 0 is left out of the request: age 0 sends no "age" key, while 25 sends 25. A
        // null age also passes this check and is put as null.
        if (age != 0) {
            commonParamJSONObject.put("age", age)
        }
        commonParamJSONObject.put("star_sign", starSign)
        commonParamJSONObject.put("feature", feature)
        val array = JSONArray()
        ids?.let {
            for (i in ids) {
                array.put(i)
            }
        }
        commonParamJSONObject.put("ids", array)

        WZHttp.post("https://service.example/keyboard/user/skip")
            .upJson(commonParamJSONObject.toString())
            .execute(object : HttpCallBack<UserBean>() {
                override fun onError(e: HttpResponseException) {
                    ToastUtils.showShort(e.msg ?: "数据出错，请稍后重试")
                    data.postValue(1)
                }

                override fun onSuccess(bean: UserBean?) {
                    bean?.let {
                        UserInfoManage.cacheUserInfo(bean)
                        UserInfoManage.getKeyboardInfo()
                        data.postValue(0)
                    }
                }

            })
        return data
    }
}
