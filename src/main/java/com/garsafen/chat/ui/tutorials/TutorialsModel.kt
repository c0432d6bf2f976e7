/*
 * Fetches the tutorial category list by posting the common parameters as JSON, and returns a new
 * LiveData on each call. The caller gets the LiveData right away. Results arrive later through
 * postValue, which is used so the callbacks may run off the main thread.
 */
package com.garsafen.chat.ui.tutorials

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.logD
import com.garsafen.chat.bean.TutorialsBean
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException

class TutorialsModel : BaseModel() {
    fun getTutorialsList(): MutableLiveData<List<TutorialsBean>> {
        val data = MutableLiveData<List<TutorialsBean>>()
        val params = JsonUtils.getCommonParamJSONObject()
        WZHttp.post("https://api.example/keyboard/course/list")
            .upJson(params.toString())
            .execute(object : HttpCallBack<List<TutorialsBean>>() {
                override fun onSuccess(tRequest: List<TutorialsBean>?) {
                    // A null success body posts nothing.
                    tRequest?.let {
                        data.postValue(it)
                    }
                }

                override fun onError(exception: HttpResponseException) {
                    logD("${exception.code}${exception.message}")
                    ToastUtils.showShort(exception.msg ?: "数据出错，请稍后再试")
                    // Posts null as the failure signal, after a toast showing the server message
                    // or a fixed fallback text.
                    data.postValue(null)
                }

                override fun onCompleteOk() {
                    super.onCompleteOk()
                    // Posts an empty list when the call completes, and observers treat an empty
                    // list as no data.
                    data.postValue(mutableListOf())
                }
            })
        return data
    }
}
