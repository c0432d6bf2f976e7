/*
 * Wraps the picture-chat backend calls and hands each result back as a fresh MutableLiveData that
 * the caller must observe. Each JSON call starts from the common parameter object from JsonUtils,
 * adds its own fields, posts through WZHttp and registers the request with addRequest from
 * BaseModel. The upload instead builds a MultipartRequest and runs it on its own VolleyHttp
 * instance. Callbacks write results with postValue, which may be called from any thread and
 * reaches observers on the main thread. No state is kept between calls, so every call yields an
 * independent LiveData.
 */
package com.garsafen.chat.ui.picturechat

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.GsonUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.chat.bean.UploadFileResultBean
import com.garsafen.network.Response
import com.garsafen.network.VolleyHttp
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.entity.FileUploadEntity
import com.garsafen.network.error.ResponseError
import com.garsafen.network.exception.HttpResponseException
import com.garsafen.network.request.MultipartRequest
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import unnamed.StringUtils

class PictureModel : BaseModel() {

    /**
     * 图片聊天结果分析
     */
    fun analysisResult(id: Int, img: String?): MutableLiveData<PictureChatResultBean> {
        val data = MutableLiveData<PictureChatResultBean>()
        // A null or empty image returns a LiveData that never emits, so observers simply see no
        // value.
        if (isNullOrEmpty(img)) {
            return data
        }
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        jsonObject.put("id", id)
        jsonObject.put("img", img)

        // The connect timeout is raised to 120 seconds for this call only; the other JSON calls
        // keep the client default.
        addRequest(WZHttp.post("https://picture.example/keyboard/picture/chat")
            .upJson(jsonObject.toString())
            .connectTimeout(120 * 1000L)
            .execute(object : HttpCallBack<PictureChatResultBean?>() {
                override fun onError(e: HttpResponseException) {
                    // On failure a placeholder bean is still posted, carrying the HTTP error code
                    // and message, so an observer can tell a failed analysis from a missing one
                    // instead of receiving null.
                    val pictureChatResultBean = PictureChatResultBean(0);
                    pictureChatResultBean.responseCode = e.code;
                    pictureChatResultBean.responseMsg = e.msg;
                    data.postValue(pictureChatResultBean)
                    logD(e.toString())
                }

                override fun onSuccess(pictureChatBean: PictureChatResultBean?) {
                    data.postValue(pictureChatBean)
                }
            })
        )
        return data
    }

    /**
     * 删除图片聊天记录
     */
    fun delPictureChatResults(ids: Array<Int>): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        val jsonParam = JsonUtils.getCommonParamJSONObject()
        // Ids are copied in array order into a JSON array under the key "ids"; an empty array
        // still sends the request with an empty list.
        val jsonArray = JSONArray()
        for (id in ids) {
            jsonArray.put(id)
        }
        jsonParam.put("ids", jsonArray)
        addRequest(
            WZHttp.post("https://picture.example/keyboard/picture/msg/del")
                .upJson(jsonParam.toString())
                .execute(object : HttpCallBack<Any?>() {
                    override fun onSuccess(pictureChatResultBean: Any?) {
                        data.postValue(pictureChatResultBean)
                    }

                    override fun onError(e: HttpResponseException) {
                        // Null signals failure to the observer, in contrast to the raw response
                        // body posted on success.
                        data.postValue(null)
                    }

                    override fun onCompleteOk() {
                        super.onCompleteOk()
                        // Whenever the callback base class invokes onCompleteOk, this replaces any
                        // value posted earlier with 0, so the observer may see the response body
                        // followed by 0.
                        data.postValue(0)
                    }
                })
        )
        return data
    }


    /**
     * 获取自己的图片列表
     */
    fun getPictureChatResultList(pageNum: Int, pageSize: Int): MutableLiveData<List<PictureChatResultBean>> {
        val data = MutableLiveData<List<PictureChatResultBean>>()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        jsonObject.put("page_num", pageNum)
        jsonObject.put("page_size", pageSize)

        addRequest(WZHttp.post("https://picture.example/keyboard/picture/msg/info")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<List<PictureChatResultBean>?>() {
                override fun onError(e: HttpResponseException) {
                    // Null on error lets the observer distinguish a failed page load from an empty
                    // list returned by the server.
                    data.postValue(null)
                }

                override fun onSuccess(pictureChatResultBeans: List<PictureChatResultBean>?) {
                    data.postValue(pictureChatResultBeans)
                }
            })
        )
        return data
    }


    /**
     * 获取图片聊天列表
     */
    fun getPictureList(pageNum: Int, pageSize: Int): MutableLiveData<List<PictureChatBean>> {
        val data = MutableLiveData<List<PictureChatBean>>()
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        jsonObject.put("page_num", pageNum)
        jsonObject.put("page_size", pageSize)

        addRequest(WZHttp.post("https://picture.example/keyboard/picture/home")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<List<PictureChatBean>?>() {
                override fun onError(e: HttpResponseException) {
                    data.postValue(null)
                }

                override fun onSuccess(pictureChatBeans: List<PictureChatBean>?) {
                    data.postValue(pictureChatBeans)
                }
            })
        )
        return data
    }

    /**
     * 图片上传
     */
    fun uploadImage(path: String?): MutableLiveData<UploadFileResultBean> {
        val data = MutableLiveData<UploadFileResultBean>()
        if (isNullOrEmpty(path)) {
            return data
        }
        // The non-null assertion holds because the empty check above already returned for null.
        val file = File(path!!)
        val fileUploadEntity = FileUploadEntity()
        // The multipart part is named "file" and the file's own name is sent as its filename.
        fileUploadEntity.mName = "file"
        fileUploadEntity.mFileName = file.name
        fileUploadEntity.mFile = file

        val request =
            MultipartRequest("https://picture.example/keyboard/picture/upload", null, true, fileUploadEntity, object :
                Response.FileUploadListener {
                // A null error still produces an empty result bean, with code and msg left at
                // their defaults.
                override fun onError(e: ResponseError?) {
                    logD("onError : ");
                    val uploadFileResultBean = UploadFileResultBean()
                    e?.let { error ->
                        uploadFileResultBean.code = error.code
                        uploadFileResultBean.msg = error.message
                    }
                    data.postValue(uploadFileResultBean)
                }

                override fun onSuccess(s: String?) {
                    // A null or blank body is reported as an empty bean rather than being passed
                    // to Gson.
                    if (s == null || StringUtils.isBlank(s)) {
                        data.postValue(UploadFileResultBean())
                    } else {
                        val uploadBean =
                            GsonUtil.getGson().fromJson(s, UploadFileResultBean::class.java)
                        data.postValue(uploadBean)
                    }
                }
            })
        // This request runs on a separately built VolleyHttp client with a 60-second read timeout
        // and is not passed to addRequest.
        val volleyHttp = VolleyHttp.Builder().readTimeout(60, TimeUnit.SECONDS).build()
        volleyHttp.execute(request)

        return data
    }
}
