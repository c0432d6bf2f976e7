/*
 * Sends the tutorial-article requests for the keyboard: category list and update, per-category
 * pages, detail, collect, like, page turning, the user's collected or liked lists, search config
 * and search. Each method starts from JsonUtils' common parameters, adds its own fields, posts the
 * JSON with WZHttp, and at once returns a new MutableLiveData that the HttpCallBack fills later.
 * On failure the code is logged, most methods show a toast, and null is posted so observers can
 * tell failure from data; pageTurn posts a code/bean pair instead. The class holds no state, so
 * callers must observe the LiveData each call returns.
 */
package com.garsafen.chat.ui.newtutorials

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.logD
import com.garsafen.chat.bean.SearchConfigBean
import com.garsafen.chat.bean.TutorialsCategoryBean
import com.garsafen.chat.bean.TutorialsViewPageBean
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Has no fields: every call builds its own parameters and LiveData, so separate calls share
 * nothing through this class.
 */
class NewTutorialsModel : BaseModel() {
    /**
     * Posts the article id to the collect endpoint and parses the reply as a
     * TutorialsViewPageBean. A null id is passed to JSONObject.put as an object, and Android's
     * JSONObject removes the key for a null value, so the body then has no "id".
     */
    fun collectArticle(id: Int?): MutableLiveData<TutorialsViewPageBean> {
        val data = MutableLiveData<TutorialsViewPageBean>()
        val params: JSONObject = JsonUtils.getCommonParamJSONObject()
        params.put("id", id)
        WZHttp.post("https://api.chatapp.example/keyboard/article/col")
            .upJson(params.toString())
            .execute(object : HttpCallBack<TutorialsViewPageBean>() {
                // Logs code plus message, then toasts the server's msg, or a fixed fallback text
                // when msg is null. Posting null gives observers an explicit failure value.
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    if (e.msg != null) {
                        ToastUtils.showShort(e.msg)
                    } else {
                        ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                    }
                    data.postValue(null)
                }

                // A null body posts nothing, so the LiveData keeps no value and its observers are
                // never called for this request.
                override fun onSuccess(bean: TutorialsViewPageBean?) {
                    if (bean != null) {
                        data.postValue(bean)
                    }
                }

            })
        // Returned before the network reply arrives. postValue hands the value to the main thread,
        // so it works whichever thread the callback runs on.
        return data
    }

    /**
     * Same request shape as collectArticle, but against the detail endpoint; the bean posted is
     * the full article the server returns for that id.
     */
    fun getArticleDetail(id: Int?): MutableLiveData<TutorialsViewPageBean> {
        val data = MutableLiveData<TutorialsViewPageBean>()
        val params: JSONObject = JsonUtils.getCommonParamJSONObject()
        params.put("id", id)
        WZHttp.post("https://api.chatapp.example/keyboard/article/detail")
            .upJson(params.toString())
            .execute(object : HttpCallBack<TutorialsViewPageBean>() {
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    if (e.msg != null) {
                        ToastUtils.showShort(e.msg)
                    } else {
                        ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                    }
                    // Observers of the detail must treat null as "load failed", because the error
                    // path always posts it after the toast.
                    data.postValue(null)
                }

                override fun onSuccess(bean: TutorialsViewPageBean?) {
                    if (bean != null) {
                        data.postValue(bean)
                    }
                }

            })
        return data
    }

    /**
     * Sends only the common parameters and expects the category list back in one
     * TutorialsCategoryBean.
     */
    fun getTutorialsData(): MutableLiveData<TutorialsCategoryBean> {
        val data = MutableLiveData<TutorialsCategoryBean>()
        val commonParamJSONObject: JSONObject = JsonUtils.getCommonParamJSONObject()
        WZHttp.post("https://api.chatapp.example/keyboard/article/cat/list")
            .upJson(commonParamJSONObject.toString())
            .execute(object : HttpCallBack<TutorialsCategoryBean>() {
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    if (e.msg != null) {
                        ToastUtils.showShort(e.msg)
                    } else {
                        ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                    }
                    data.postValue(null)
                }

                override fun onSuccess(bean: TutorialsCategoryBean?) {
                    if (bean != null) {
                        data.postValue(bean)
                    }
                }

            })
        return data
    }


    /**
     * Requests one page of articles in a category. The paging values are sent unchecked; for
     * example page_num 2 and page_size 10 add "page_num":2 and "page_size":10 to the common
     * fields. A null category leaves its key out.
     */
    fun getTutorialsPageData(category: String?, page_num: Int, page_size: Int): MutableLiveData<List<TutorialsViewPageBean>> {
        val data = MutableLiveData<List<TutorialsViewPageBean>>()
        val params: JSONObject = JsonUtils.getCommonParamJSONObject()
        params.put("category", category)
        params.put("page_num", page_num)
        params.put("page_size", page_size)
        WZHttp.post("https://api.chatapp.example/keyboard/article/cat/info")
            .upJson(params.toString())
            .execute(object : HttpCallBack<List<TutorialsViewPageBean>>() {
                // Also posts an empty list when HttpCallBack reports onCompleteOk. LiveData
                // delivers only the latest pending value, so if this and onSuccess both post
                // before the main thread runs, observers see only the later one. Which comes first
                // is decided by HttpCallBack.
                override fun onCompleteOk() {
                    super.onCompleteOk()
                    data.postValue(arrayListOf())
                }

                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    if (e.msg != null) {
                        ToastUtils.showShort(e.msg)
                    } else {
                        ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                    }
                    // Observers can see three outcomes: null for an error, an empty list from
                    // onCompleteOk, or the parsed page.
                    data.postValue(null)
                }

                override fun onSuccess(bean: List<TutorialsViewPageBean>?) {
                    if (bean != null) {
                        data.postValue(bean)
                    }
                }

            })
        return data
    }

    /**
     * Posts the id to the like endpoint. The reply is parsed as the same article bean as detail
     * and collect, so observers can refresh from it.
     */
    fun likeArticle(id: Int?): MutableLiveData<TutorialsViewPageBean> {
        val data = MutableLiveData<TutorialsViewPageBean>()
        val params: JSONObject = JsonUtils.getCommonParamJSONObject()
        params.put("id", id)
        WZHttp.post("https://api.chatapp.example/keyboard/article/like")
            .upJson(params.toString())
            .execute(object : HttpCallBack<TutorialsViewPageBean>() {
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    if (e.msg != null) {
                        ToastUtils.showShort(e.msg)
                    } else {
                        ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                    }
                    data.postValue(null)
                }

                override fun onSuccess(bean: TutorialsViewPageBean?) {
                    if (bean != null) {
                        data.postValue(bean)
                    }
                }

            })
        return data
    }

    /**
     * isCollect chooses the list: true asks for the user's collected articles, false for the liked
     * ones. Both send only page_num and page_size on top of the common parameters.
     */
    fun mineCollectArticle(isCollect: Boolean, page_num: Int, page_size: Int): MutableLiveData<List<TutorialsViewPageBean>> {
        val data = MutableLiveData<List<TutorialsViewPageBean>>()
        val params: JSONObject = JsonUtils.getCommonParamJSONObject()
        params.put("page_num", page_num)
        params.put("page_size", page_size)
        WZHttp.post(if (isCollect) "https://api.chatapp.example/keyboard/user/col/list" else "https://api.chatapp.example/keyboard/user/like/list")
            .upJson(params.toString())
            .execute(object : HttpCallBack<List<TutorialsViewPageBean>>() {
                // Unlike the other handlers, a null msg gives no toast here, but null is still
                // posted so the list screen learns of the failure.
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    if (e.msg != null) {
                        if (e.msg!!.contains("IllegalStateException")) {
                            ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                        } else {
                            ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                        }
                    }
                    data.postValue(null)
                }

                override fun onSuccess(bean: List<TutorialsViewPageBean>?) {
                    if (bean != null) {
                        data.postValue(bean)
                    }
                }

            })
        return data
    }

    /**
     * Asks for the next or previous article relative to id, as named by action. The result is
     * wrapped in a pair whose first element is 0 on success or the error's code on failure, and
     * this method shows no toast, so the caller decides what to tell the user.
     */
    fun pageTurn(id: Int?, action: String?, isCollect: Boolean): MutableLiveData<Pair<Int, TutorialsViewPageBean?>> {
        val data = MutableLiveData<Pair<Int, TutorialsViewPageBean?>>()
        val params: JSONObject = JsonUtils.getCommonParamJSONObject()
        params.put("id", id)
        params.put("action", action)
        WZHttp.post("https://api.chatapp.example/keyboard/article/page")
            .upJson(params.toString())
            .execute(object : HttpCallBack<TutorialsViewPageBean>() {
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    // For example, an error with code 1001 posts Pair(1001, null). The caller
                    // branches on that code rather than on a null LiveData value.
                    data.postValue(Pair(e.code, null))
                }

                // A null bean posts no pair at all, so the observer then gets no call for this
                // turn.
                override fun onSuccess(bean: TutorialsViewPageBean?) {
                    if (bean != null) {
                        data.postValue(Pair(0, bean))
                    }
                }

            })
        return data
    }

    /**
     * Fetches the search setup with only the common parameters. On error it posts null after the
     * toast, like the other single-bean requests.
     */
    fun searchConfig(): MutableLiveData<SearchConfigBean> {
        val data = MutableLiveData<SearchConfigBean>()
        val commonParamJSONObject: JSONObject = JsonUtils.getCommonParamJSONObject()
        WZHttp.post("https://api.chatapp.example/keyboard/article/search/config")
            .upJson(commonParamJSONObject.toString())
            .execute(object : HttpCallBack<SearchConfigBean>() {
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    if (e.msg != null) {
                        ToastUtils.showShort(e.msg)
                    } else {
                        ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                    }
                    data.postValue(null)
                }

                override fun onSuccess(bean: SearchConfigBean?) {
                    if (bean != null) {
                        data.postValue(bean)
                    }
                }

            })
        return data
    }

    /**
     * fuzzy is the search text, sent with the paging values. A null fuzzy leaves its key out, and
     * an empty result list from the server is posted as is.
     */
    fun searchResult(fuzzy: String?, page_num: Int, page_size: Int): MutableLiveData<List<TutorialsViewPageBean>> {
        val data = MutableLiveData<List<TutorialsViewPageBean>>()
        val params: JSONObject = JsonUtils.getCommonParamJSONObject()
        params.put("fuzzy", fuzzy)
        params.put("page_num", page_num)
        params.put("page_size", page_size)
        WZHttp.post("https://api.chatapp.example/keyboard/article/search")
            .upJson(params.toString())
            .execute(object : HttpCallBack<List<TutorialsViewPageBean>>() {
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    if (e.msg != null) {
                        ToastUtils.showShort(e.msg)
                    } else {
                        ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                    }
                    data.postValue(null)
                }

                override fun onSuccess(bean: List<TutorialsViewPageBean>?) {
                    if (bean != null) {
                        data.postValue(bean)
                    }
                }

            })
        return data
    }

    /**
     * Turns the id list into a JSON array under "ids", keeping its order. For example listOf(3, 7)
     * sends "ids":[3,7], and a null or empty list sends "ids":[].
     */
    fun updateCategory(list: List<Int>?): MutableLiveData<TutorialsCategoryBean> {
        val data = MutableLiveData<TutorialsCategoryBean>()
        val params: JSONObject = JsonUtils.getCommonParamJSONObject()
        val jsonArray = JSONArray()
        list?.forEach {
            jsonArray.put(it)
        }
        // The key is set even when the array is empty, so the body always carries "ids".
        params.put("ids", jsonArray)
        WZHttp.post("https://api.chatapp.example/keyboard/article/cat/update")
            .upJson(params.toString())
            .execute(object : HttpCallBack<TutorialsCategoryBean>() {
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    if (e.msg != null) {
                        ToastUtils.showShort(e.msg)
                    } else {
                        ToastUtils.showShort("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                    }
                    data.postValue(null)
                }

                // The reply is parsed as a TutorialsCategoryBean, the same type getTutorialsData
                // returns, so observers can redraw the categories from it.
                override fun onSuccess(bean: TutorialsCategoryBean?) {
                    if (bean != null) {
                        data.postValue(bean)
                    }
                }

            })
        return data
    }
}
