package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * One picture of an article's carousel (TutorialsViewPageBean.banners).
 */
class BannerBean : BaseBean(), Serializable {

    /**
     * The picture address; null when the answer has no url key.
     */
    @SerializedName("url")
    var url: String? = null
}
